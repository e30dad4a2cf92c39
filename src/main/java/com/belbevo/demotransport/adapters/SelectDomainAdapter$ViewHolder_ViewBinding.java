/*
 * Binds a SelectDomainAdapter.ViewHolder to its row views and releases them. Both image views are
 * looked up as optional and stay null when the inflated layout lacks them, while the school name
 * text is required and its absence fails the lookup. unbind nulls all three fields and throws
 * IllegalStateException if called twice.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class SelectDomainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectDomainAdapter.ViewHolder target;

  @UiThread
  public SelectDomainAdapter$ViewHolder_ViewBinding(SelectDomainAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.schoolImage = Utils.findOptionalViewAsType(source, R.id.schoolImage, "field 'schoolImage'", ImageView.class);
    target.iv_school = Utils.findOptionalViewAsType(source, R.id.iv_school, "field 'iv_school'", ImageView.class);
    target.tv_schoolName = Utils.findRequiredViewAsType(source, R.id.tv_schoolName, "field 'tv_schoolName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectDomainAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schoolImage = null;
    target.iv_school = null;
    target.tv_schoolName = null;
  }
}
