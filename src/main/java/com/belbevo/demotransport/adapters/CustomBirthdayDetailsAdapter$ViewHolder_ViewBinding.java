package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Looks up each ViewHolder field by view id in the inflated row and assigns it.
 */
public class CustomBirthdayDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomBirthdayDetailsAdapter.ViewHolder target;

  @UiThread
  public CustomBirthdayDetailsAdapter$ViewHolder_ViewBinding(
      CustomBirthdayDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the text, so an id missing from the layout fails here naming
    // that field.
    target.iv_imgVw = Utils.b(source, R.id.iv_imgVw, "field 'iv_imgVw'", ImageView.class);
    target.tv_nameValue = Utils.b(source, R.id.tv_nameValue, "field 'tv_nameValue'", TextView.class);
    target.tv_classFieldBday = Utils.b(source, R.id.tv_classFieldBday, "field 'tv_classFieldBday'", TextView.class);
    target.tv_classt = Utils.b(source, R.id.tv_classt, "field 'tv_classt'", TextView.class);
    target.tv_name = Utils.b(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_classLayout = Utils.b(source, R.id.ll_classLayout, "field 'll_classLayout'", LinearLayout.class);
  }
}
