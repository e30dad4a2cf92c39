/*
 * Binds the vehicle selection screen's label, Find Location view and multi-select spinner into
 * VehicleLocationAdminActivity. Each id must be present in source with its declared type, and
 * debounced taps on tvFindLocation go to findLocation.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;

public class VehicleLocationAdminActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VehicleLocationAdminActivity target;

  private View findLocationView;

  @UiThread
  public VehicleLocationAdminActivity_ViewBinding(final VehicleLocationAdminActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvSelectVehicle = Utils.findRequiredViewAsType(source, R.id.tvSelectVehicle, "field 'tvSelectVehicle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFindLocation, "field 'tvFindLocation' and method 'findLocation'");
    target.tvFindLocation = Utils.castView(view, R.id.tvFindLocation, "field 'tvFindLocation'", TextView.class);
    findLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findLocation();
      }
    });
    // The spinner is cast to the app's MultiSelectionSpinner, so the layout must declare that
    // class for R.id.spVehicle or castView throws.
    target.spVehicle = Utils.findRequiredViewAsType(source, R.id.spVehicle, "field 'spVehicle'", MultiSelectionSpinner.class);
  }
}
