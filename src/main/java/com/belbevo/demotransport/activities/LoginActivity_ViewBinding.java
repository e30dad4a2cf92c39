/*
 * Binds LoginActivity's logo, credential inputs, login button, text links, version label and
 * social icon views by id. No click listeners are set here. Each lookup except one is required and
 * throws when the id is missing from source or the view has another type. The view at R.id.layout
 * is optional and becomes null when the layout lacks it, so code that reads target.layout must
 * handle null. It runs on the UI thread after the layout exists.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups cast to the field's widget type, for example ImageView for the logo and
    // EditText for the name and password inputs.
    target.schoolLogo = Utils.findRequiredViewAsType(source,R.id.schoolLogo, "field 'schoolLogo'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source,R.id.userName, "field 'userName'", EditText.class);
    target.userPassword = Utils.findRequiredViewAsType(source,R.id.userPassword, "field 'userPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source,R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.changeSchoolCode = Utils.findRequiredViewAsType(source,R.id.changeSchoolCode, "field 'changeSchoolCode'", TextView.class);
    // Here the field name differs from the id: changeBranch is read from R.id.tv_changeBranch.
    target.changeBranch = Utils.findRequiredViewAsType(source,R.id.tv_changeBranch, "field 'changeBranch'", TextView.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source,R.id.forgotPassword, "field 'forgotPassword'", TextView.class);
    target.guestUser = Utils.findRequiredViewAsType(source,R.id.guestUser, "field 'guestUser'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source,R.id.textName, "field 'textName'", TextView.class);
    target.textPassword = Utils.findRequiredViewAsType(source,R.id.textPassword, "field 'textPassword'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source,R.id.version, "field 'version'", TextView.class);
    target.socialMediaLayout = Utils.findRequiredViewAsType(source,R.id.socialMediaLayout, "field 'socialMediaLayout'", RelativeLayout.class);
    target.internetIcon = Utils.findRequiredViewAsType(source,R.id.internetIcon, "field 'internetIcon'", ImageView.class);
    target.locationIcon = Utils.findRequiredViewAsType(source,R.id.locationIcon, "field 'locationIcon'", ImageView.class);
    target.fbIcon = Utils.findRequiredViewAsType(source,R.id.fbIcon, "field 'fbIcon'", ImageView.class);
    target.socialLayoutManthan = Utils.findRequiredViewAsType(source,R.id.socialLayoutManthan, "field 'socialLayoutManthan'", LinearLayout.class);
    target.infoIconManthan = Utils.findRequiredViewAsType(source,R.id.infoIconManthan, "field 'infoIconManthan'", ImageView.class);
    target.locationIconManthan = Utils.findRequiredViewAsType(source,R.id.locationIconManthan, "field 'locationIconManthan'", ImageView.class);
    target.fbIconManthan = Utils.findRequiredViewAsType(source,R.id.fbIconManthan, "field 'fbIconManthan'", ImageView.class);
    target.twitterIconManthan = Utils.findRequiredViewAsType(source,R.id.twitterIconManthan, "field 'twitterIconManthan'", ImageView.class);
    // Only this lookup is optional. It accepts any View type and leaves the field null when the id
    // is absent.
    target.layout = Utils.findOptionalViewAsType(source, R.id.layout, "field 'layout'", View.class);
    target.instaIconManthan = Utils.findRequiredViewAsType(source,R.id.instaIconManthan, "field 'instaIconManthan'", ImageView.class);
  }
}
