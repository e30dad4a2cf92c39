/*
 * Wires GuestUserLoginActivity to its layout. Each bound field is looked up by id in the source
 * view and cast to its declared type, and the three buttons get click listeners that call login,
 * signIn and fbLogin. The superclass constructor runs first, so the base activity's views are
 * bound before these.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.google.android.gms.common.SignInButton;

public class GuestUserLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuestUserLoginActivity target;

  private View btnLoginView;

  private View googleSignInView;

  private View fbLoginView;

  @UiThread
  public GuestUserLoginActivity_ViewBinding(final GuestUserLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent from the layout or the
    // view has another type, so layout ids and field types must match.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.interest = Utils.findRequiredViewAsType(source, R.id.interest, "field 'interest'", TextView.class);
    // The same view object serves as both the btnLogin field and the login click source; the
    // description names both for the error message if it is missing.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops a click that arrives right after another, so quick repeated
    // taps run login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoogle, "field 'googleSignInButton' and method 'signIn'");
    target.googleSignInButton = Utils.castView(view, R.id.btnGoogle, "field 'googleSignInButton'", SignInButton.class);
    googleSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fbLogin, "field 'btn_fbLogin' and method 'fbLogin'");
    target.btn_fbLogin = Utils.castView(view, R.id.btn_fbLogin, "field 'btn_fbLogin'", Button.class);
    fbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fbLogin();
      }
    });
  }
}
