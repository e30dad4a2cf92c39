/*
 * Binds FilterActivity's views by id into its fields and routes clicks on the Apply and Cancel
 * buttons to onSubmit and onCancel. It does this in a single constructor pass after the base class
 * has bound the views it shares.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class FilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FilterActivity target;

  private View btnApply;
  private View btnCancel;

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tvSelected, "field 'tvSelected'", TextView.class);
    target.llSelectedText = Utils.findRequiredViewAsType(source, R.id.llSelectedText, "field 'llSelectedText'", LinearLayout.class);
    View view;
    // One lookup serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onSubmit'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", Button.class);
    btnApply = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one is
    // released, so a double tap does not run onSubmit twice in quick succession.
    btnApply.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancel = view;
    // Routed the same way as Apply; onCancel clears the selection and finishes.
    btnCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
  }
}
