/*
 * Binds the four view fields of an SMS history row holder to views in its layout by resource id,
 * and sets them to null again on unbind. A second unbind throws because the holder reference is
 * cleared first.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class CommonMessageAdapter$SMSHistoryViewHolder_ViewBinding implements Unbinder {
  private CommonMessageAdapter.SMSHistoryViewHolder target;

  @UiThread
  public CommonMessageAdapter$SMSHistoryViewHolder_ViewBinding(CommonMessageAdapter.SMSHistoryViewHolder target,
      View source) {
    this.target = target;

    // These lookups are required, so a layout missing tv_to, tv_date, tv_message or rl_main fails
    // at bind time instead of leaving a null field.
    target.tv_to = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tv_to'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMessageAdapter.SMSHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a repeated call hits the check above instead of
    // touching the holder.
    this.target = null;

    target.tv_to = null;
    target.tv_date = null;
    target.tv_message = null;
    target.rl_main = null;
  }
}
