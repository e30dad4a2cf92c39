/*
 * Binds AchievementActivity's four views by id after the base class binds its own. Each lookup is
 * required: a missing id, or a view of another type, throws with a message naming the field. Any
 * change to activity_achivement must therefore keep these ids and view types.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.CustomCircleIndicator;

public class AchievementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AchievementActivity target;

  @UiThread
  public AchievementActivity_ViewBinding(AchievementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_poweredby = Utils.findRequiredViewAsType(source, R.id.tv_poweredby, "field 'tv_poweredby'", TextView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.vp_container = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp_container'", ViewPager.class);
    target.ci_circleIndicator = Utils.findRequiredViewAsType(source, R.id.ci_circleIndicator, "field 'ci_circleIndicator'", CustomCircleIndicator.class);
  }
}
