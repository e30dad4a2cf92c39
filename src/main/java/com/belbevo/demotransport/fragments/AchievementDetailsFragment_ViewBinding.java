/*
 * Connects the achievement details fragment to its layout. The constructor looks up each of the
 * twelve views by id and stores it in the matching fragment field, and unbind clears those fields
 * again. ButterKnife.bind in the fragment's onCreateView is what creates this object.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class AchievementDetailsFragment_ViewBinding implements Unbinder {
  private AchievementDetailsFragment target;

  /**
   * Each lookup is a required one. A layout that lacks an id, or holds a view of another type,
   * fails here instead of leaving a null field, and the description string names the field in that
   * error.
   */
  @UiThread
  public AchievementDetailsFragment_ViewBinding(AchievementDetailsFragment target, View source) {
    this.target = target;

    target.tv_activity_name = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tv_activity_name'", TextView.class);
    target.iv_imgView = Utils.findRequiredViewAsType(source, R.id.iv_imgView, "field 'iv_imgView'", ImageView.class);
    target.tv_stuNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_stuNameTxt, "field 'tv_stuNameTxt'", TextView.class);
    target.tv_achivStuName = Utils.findRequiredViewAsType(source, R.id.tv_achivStuName, "field 'tv_achivStuName'", TextView.class);
    target.tv_dateName = Utils.findRequiredViewAsType(source, R.id.tv_dateName, "field 'tv_dateName'", TextView.class);
    target.tv_achivDate = Utils.findRequiredViewAsType(source, R.id.tv_achivDate, "field 'tv_achivDate'", TextView.class);
    target.tv_levelName = Utils.findRequiredViewAsType(source, R.id.tv_levelName, "field 'tv_levelName'", TextView.class);
    target.tv_levelVal = Utils.findRequiredViewAsType(source, R.id.tv_levelVal, "field 'tv_levelVal'", TextView.class);
    target.tv_positionName = Utils.findRequiredViewAsType(source, R.id.tv_positionName, "field 'tv_positionName'", TextView.class);
    target.tv_positionVal = Utils.findRequiredViewAsType(source, R.id.tv_positionVal, "field 'tv_positionVal'", TextView.class);
    target.tv_achivDesc = Utils.findRequiredViewAsType(source, R.id.tv_achivDesc, "field 'tv_achivDesc'", TextView.class);
    target.tv_achivDescView = Utils.findRequiredViewAsType(source, R.id.tv_achivDescView, "field 'tv_achivDescView'", TextView.class);
  }

  /**
   * Unbinding drops the target first and then nulls every view field, so the fragment holds no
   * views afterwards.
   */
  @Override
  public void unbind() {
    AchievementDetailsFragment target = this.target;
    // A second call finds the target already cleared and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_activity_name = null;
    target.iv_imgView = null;
    target.tv_stuNameTxt = null;
    target.tv_achivStuName = null;
    target.tv_dateName = null;
    target.tv_achivDate = null;
    target.tv_levelName = null;
    target.tv_levelVal = null;
    target.tv_positionName = null;
    target.tv_positionVal = null;
    target.tv_achivDesc = null;
    target.tv_achivDescView = null;
  }
}
