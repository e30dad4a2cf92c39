/*
 * Binds the three admin menu labels to the activity's fields and sends a click on each to its
 * matching handler, after the parent binding handles the shared views. Each clicked view is also
 * kept in its own field beside the target.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class VehicleTrackingAdminActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VehicleTrackingAdminActivity target;

  private View vehicleLocationView;
  private View routeDetailsView;
  private View busStopLocationView;

  @UiThread
  public VehicleTrackingAdminActivity_ViewBinding(final VehicleTrackingAdminActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing. castView then
    // checks that the view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tvVehicleLocation, "field 'tvVehicleLocation' and method 'openVehicleLocation'");
    target.tvVehicleLocation = Utils.castView(view, R.id.tvVehicleLocation, "field 'tvVehicleLocation'", TextView.class);
    vehicleLocationView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed. A quick double tap therefore starts one screen or one route request rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVehicleLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRouteDetail, "field 'tvRouteDetail' and method 'openRouteDetails'");
    target.tvRouteDetail = Utils.castView(view, R.id.tvRouteDetail, "field 'tvRouteDetail'", TextView.class);
    routeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRouteDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBusStopLocation, "field 'tvBusStopLocation' and method 'openBusStopLocation'");
    target.tvBusStopLocation = Utils.castView(view, R.id.tvBusStopLocation, "field 'tvBusStopLocation'", TextView.class);
    busStopLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBusStopLocation();
      }
    });
  }
}
