/*
 * Connects the trip history layout to TripHistoryActivity: after the base binding runs, each
 * required view is found by id and stored in the activity's fields. The history button, the
 * calendar icon and the date text also get debounced click listeners that call getHistory,
 * selectDate and selectedDate. A missing or wrongly typed view makes these required lookups throw,
 * so the layout has to provide every id used here.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * History details screen UI mapping.
 */
public class TripHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity that receives the views and the click callbacks.
     */
    private TripHistoryActivity target;

    /**
     * Views that got click listeners, kept by this binding.
     */
    private View startTripView;
    private View calenderView;
    private View dateView;

    @UiThread
    public TripHistoryActivity_ViewBinding(TripHistoryActivity target, View source) {
        // The base binding fills the inherited fields before this class binds its own.
        super(target, source);

        this.target = target;

        // The description text only appears in the exception message if the button is missing from
        // the layout.
        View view = Utils.findRequiredView(source, R.id.btn_startTrip, "field 'btn_startTrip' and method 'getHistory'");
        target.btn_startTrip = Utils.castView(view, R.id.btn_startTrip, "field 'btn_startTrip'", Button.class);
        startTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getHistory();
            }
        });

        target.spn_vehicle_name = Utils.findRequiredViewAsType(source, R.id.spn_vehicle_name, "field 'spn_vehicle_name'", Spinner.class);
        target.spn_root_no = Utils.findRequiredViewAsType(source, R.id.spn_root_no, "field 'spn_root_no'", Spinner.class);
        target.rg_radioDestination = Utils.findRequiredViewAsType(source, R.id.rg_radioDestination, "field 'rg_radioDestination'", RadioGroup.class);
        target.radioPickup = Utils.findRequiredViewAsType(source, R.id.radioPickup, "field 'radioPickup'", RadioButton.class);
        target.radioDrop = Utils.findRequiredViewAsType(source, R.id.radioDrop, "field 'radioDrop'", RadioButton.class);
        target.tvRouteName = Utils.findRequiredViewAsType(source, R.id.tvRouteName, "field 'tvRouteName'", TextView.class);
        target.tvVehicleName = Utils.findRequiredViewAsType(source, R.id.tvVehicleName, "field 'tvVehicleName'", TextView.class);

        // Both the calendar icon and the date text open the date picker, because selectedDate just
        // calls selectDate.
        view = Utils.findRequiredView(source, R.id.tv_calender, "field 'tv_calender' and method 'selectDate'");
        target.tv_calender = Utils.castView(view, R.id.tv_calender, "field 'tv_calender'", TextView.class);
        calenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectDate();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'selectedDate'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectedDate();
            }
        });

        // These views are only stored in fields, with no listeners; the activity hides or shows
        // them.
        target.ll_dateLayout = Utils.findRequiredViewAsType(source, R.id.ll_dateLayout, "field 'll_dateLayout'", LinearLayout.class);
        target.ll_routeName = Utils.findRequiredViewAsType(source, R.id.ll_routeName, "field 'll_routeName'", LinearLayout.class);
        target.llVehicleName = Utils.findRequiredViewAsType(source, R.id.llVehicleName, "field 'llVehicleName'", LinearLayout.class);
        target.btn_go = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btn_go'", Button.class);
    }

}
