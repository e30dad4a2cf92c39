/*
 * Binds a student row's name, class, enrollment number, photo and container views into
 * AdminStudentDetailsAdapter.ViewHolder, and nulls them on unbind, which may run only once.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class AdminStudentDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdminStudentDetailsAdapter.ViewHolder target;

  @UiThread
  public AdminStudentDetailsAdapter$ViewHolder_ViewBinding(AdminStudentDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Field names differ from the shared layout's ids: tv_studentName comes from tvName, tv_class
    // from tvText1 and iv_studentImage from ivImage, the same ids the staff list binds.
    target.tv_studentName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tv_studentName'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tv_class'", TextView.class);
    target.tv_enrollmentNo = Utils.findRequiredViewAsType(source, R.id.tv_enrollmentNo, "field 'tv_enrollmentNo'", TextView.class);
    target.iv_studentImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'iv_studentImage'", ImageView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdminStudentDetailsAdapter.ViewHolder target = this.target;
    // The holder reference is cleared first, so a repeated unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_studentName = null;
    target.tv_class = null;
    target.tv_enrollmentNo = null;
    target.iv_studentImage = null;
    target.rlMain = null;
  }
}
