/*
 * Wires the three views of a meal-menu sub-data row into the fields of
 * MealMenuSubDataAdapter.ViewHolder and later clears them. The constructor looks up each view by
 * id in the row and fails if one is missing or is not of the expected type. unbind nulls the
 * fields and throws if it is called a second time.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class MealMenuSubDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MealMenuSubDataAdapter.ViewHolder target;

  @UiThread
  public MealMenuSubDataAdapter$ViewHolder_ViewBinding(MealMenuSubDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvImageName = Utils.findRequiredViewAsType(source, R.id.tvImageName, "field 'tvImageName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealMenuSubDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.ivImage = null;
    target.tvImageName = null;
  }
}
