/*
 * Fills the start-my-day activity's fields with views from its layout: the type spinner, the
 * meeting and travel sections with their labels and inputs, and the start button. The constructor
 * runs the base binding first, then looks up each view by id and casts it, so every field is set
 * by the time ButterKnife.bind returns in onCreate. A missing or wrongly typed view makes the
 * lookup throw, and the quoted field name appears in that error.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class StartMyDayActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity this binding filled; nothing in this class reads it after the
     * constructor.
     */
    private StartMyDayActivity target;

    /**
     * Touches views, so it must run on the UI thread; view is the root searched for each id.
     */
    @UiThread
    public StartMyDayActivity_ViewBinding(StartMyDayActivity startMyDayActivity, View view) {
        // Fields declared in BaseActivity are bound by the base constructor before the
        // screen-specific ones below.
        super(startMyDayActivity, view);
        this.target = startMyDayActivity;
        startMyDayActivity.tv_goingTo = Utils.findRequiredViewAsType(view, R.id.tv_goingTo, "field 'tv_goingTo'", TextView.class);
        startMyDayActivity.sp_goingTo = Utils.findRequiredViewAsType(view, R.id.sp_goingTo, "field 'sp_goingTo'", Spinner.class);
        startMyDayActivity.tv_spinner_dropdown_goingTo = Utils.findRequiredViewAsType(view, R.id.tv_spinner_dropdown_goingTo, "field 'tv_spinner_dropdown_goingTo'", TextView.class);
        // The two sections are bound as RelativeLayout because the activity shows or hides each
        // one as a whole when the spinner choice changes.
        startMyDayActivity.rl_meeting = Utils.findRequiredViewAsType(view, R.id.rl_meeting, "field 'rl_meeting'", RelativeLayout.class);
        startMyDayActivity.tv_schoolName = Utils.findRequiredViewAsType(view, R.id.tv_schoolName, "field 'tv_schoolName'", TextView.class);
        // Both autocomplete boxes must be AutoCompleteTextView, because the activity attaches
        // suggestion adapters and item-click listeners to them.
        startMyDayActivity.act_schoolName = Utils.findRequiredViewAsType(view, R.id.act_schoolName, "field 'act_schoolName'", AutoCompleteTextView.class);
        startMyDayActivity.tv_personName = Utils.findRequiredViewAsType(view, R.id.tv_personName, "field 'tv_personName'", TextView.class);
        startMyDayActivity.et_personName = Utils.findRequiredViewAsType(view, R.id.et_personName, "field 'et_personName'", EditText.class);
        startMyDayActivity.tv_mobileNo = Utils.findRequiredViewAsType(view, R.id.tv_mobileNo, "field 'tv_mobileNo'", TextView.class);
        startMyDayActivity.et_mobileNo = Utils.findRequiredViewAsType(view, R.id.et_mobileNo, "field 'et_mobileNo'", EditText.class);
        startMyDayActivity.tv_purpose = Utils.findRequiredViewAsType(view, R.id.tv_purpose, "field 'tv_purpose'", TextView.class);
        startMyDayActivity.et_purpose = Utils.findRequiredViewAsType(view, R.id.et_purpose, "field 'et_purpose'", EditText.class);
        startMyDayActivity.tv_address = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tv_address'", TextView.class);
        startMyDayActivity.et_address = Utils.findRequiredViewAsType(view, R.id.et_address, "field 'et_address'", EditText.class);
        startMyDayActivity.rl_travel = Utils.findRequiredViewAsType(view, R.id.rl_travel, "field 'rl_travel'", RelativeLayout.class);
        startMyDayActivity.tv_leadName = Utils.findRequiredViewAsType(view, R.id.tv_leadName, "field 'tv_leadName'", TextView.class);
        startMyDayActivity.act_leadName = Utils.findRequiredViewAsType(view, R.id.act_leadName, "field 'act_leadName'", AutoCompleteTextView.class);
        startMyDayActivity.tv_destination = Utils.findRequiredViewAsType(view, R.id.tv_destination, "field 'tv_destination'", TextView.class);
        startMyDayActivity.et_destination = Utils.findRequiredViewAsType(view, R.id.et_destination, "field 'et_destination'", EditText.class);
        // Bound like the rest; the activity's spinner listener decides whether it is shown.
        startMyDayActivity.btn_start = Utils.findRequiredViewAsType(view, R.id.btn_start, "field 'btn_start'", Button.class);
    }
}
