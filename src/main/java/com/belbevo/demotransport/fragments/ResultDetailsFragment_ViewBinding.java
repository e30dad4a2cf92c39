/*
 * Finds the result fragment's single text view by id under the given root and stores it in
 * tv_resultName. unbind nulls that field and the target, and throws IllegalStateException if it is
 * called a second time.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class ResultDetailsFragment_ViewBinding implements Unbinder {
  private ResultDetailsFragment target;

  @UiThread
  public ResultDetailsFragment_ViewBinding(ResultDetailsFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView; the quoted text names the field in that
    // error.
    target.tv_resultName = Utils.findRequiredViewAsType(source, R.id.tv_resultName, "field 'tv_resultName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_resultName = null;
  }
}
