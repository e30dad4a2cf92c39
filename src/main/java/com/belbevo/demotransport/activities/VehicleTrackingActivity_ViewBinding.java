/*
 * Looks up the tracking screen's web view, map container, vehicle spinner and Google button in the
 * inflated layout and assigns them to the activity's package-visible fields, after the parent
 * binding has bound its own views.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class VehicleTrackingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VehicleTrackingActivity target;

  @UiThread
  public VehicleTrackingActivity_ViewBinding(VehicleTrackingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type, so layout and activity must stay in step.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
    target.spn_vehicle = Utils.findRequiredViewAsType(source, R.id.spn_vehicle, "field 'spn_vehicle'", Spinner.class);
    target.btnGoogle = Utils.findRequiredViewAsType(source, R.id.btnGoogle, "field 'btnGoogle'", Button.class);
  }
}
