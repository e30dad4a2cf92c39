/*
 * Connects a sales row's six views to its holder: date, receipt number, item name, total, icon
 * text and the coloured frame. unbind sets them to null again. Each lookup is required, so a
 * missing id fails when the binding is built.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class SalesItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind then throws IllegalStateException.
   */
  private SalesItemAdapter.ViewHolder target;

  @UiThread
  public SalesItemAdapter$ViewHolder_ViewBinding(SalesItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_receiptNo = Utils.findRequiredViewAsType(source, R.id.tv_receiptNo, "field 'tv_receiptNo'", TextView.class);
    target.tv_itemName = Utils.findRequiredViewAsType(source, R.id.tv_itemName, "field 'tv_itemName'", TextView.class);
    target.tv_totalAmount = Utils.findRequiredViewAsType(source, R.id.tv_totalAmount, "field 'tv_totalAmount'", TextView.class);
    target.tv_image = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tv_image'", TextView.class);
    // The frame is looked up as a FrameLayout, so a view of another type under that id fails the
    // type check.
    target.fl_book_image = Utils.findRequiredViewAsType(source, R.id.fl_book_image, "field 'fl_book_image'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_receiptNo = null;
    target.tv_itemName = null;
    target.tv_totalAmount = null;
    target.tv_image = null;
    target.fl_book_image = null;
  }
}
