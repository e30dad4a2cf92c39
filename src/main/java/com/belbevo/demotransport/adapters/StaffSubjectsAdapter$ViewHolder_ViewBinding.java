/*
 * Sets the subject and class text views of a StaffSubjectsAdapter.ViewHolder from a row view and
 * nulls them on unbind. Both views are required, so a missing id fails the lookup. The holder
 * reference is cleared first, so unbinding twice throws IllegalStateException.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class StaffSubjectsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StaffSubjectsAdapter.ViewHolder target;

  @UiThread
  public StaffSubjectsAdapter$ViewHolder_ViewBinding(StaffSubjectsAdapter.ViewHolder target,
      View source) {
    // Kept only so unbind can reach the holder's fields.
    this.target = target;

    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
  }

  @Override
  public void unbind() {
    StaffSubjectsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubject = null;
    target.tvClass = null;
  }
}
