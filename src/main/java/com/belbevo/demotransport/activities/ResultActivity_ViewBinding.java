/*
 * Binds the result screen's powered-by text, pager, no-data text and circle indicator from the
 * inflated layout onto the activity's fields, after the base binding has run. Each lookup throws
 * if its id is missing or if the view is not of the stated type.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.CustomCircleIndicator;

public class ResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResultActivity target;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_poweredby = Utils.findRequiredViewAsType(source, R.id.tv_poweredby, "field 'tv_poweredby'", TextView.class);
    target.vp_container = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp_container'", ViewPager.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    // The indicator must be the app's CustomCircleIndicator type; a plain view under this id fails
    // the typed lookup.
    target.ci_circleIndicator = Utils.findRequiredViewAsType(source, R.id.ci_circleIndicator, "field 'ci_circleIndicator'", CustomCircleIndicator.class);
  }
}
