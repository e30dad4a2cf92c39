/*
 * Shows one visitor record, passed in through the launching intent, as a read-only details screen
 * whose mobile number can be tapped to open the phone dialer. onCreate binds the views and then
 * calls readIntent, applyTextStyles and populateViews in that order. readIntent must come before
 * populateViews, because populateViews only reads the visitorData field that readIntent sets.
 * Blank values are shown as the N/A string, and onMobileNoClick compares against that same text to
 * decide whether a number is present.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.AdminVisitorBean;
import com.belbevo.demotransport.utils.AppUtil;

public class AdminVisitorDetailsActivity extends BaseActivity {


    /**
     * Label views, the ones without the Data suffix, get the secondary text style in
     * applyTextStyles.
     */
    @BindView(R.id.tvMeetingTo)
    TextView tvMeetingTo;
    @BindView(R.id.tvVisitorName)
    TextView tvVisitorName;
    @BindView(R.id.tvVisitorDetails)
    TextView tvVisitorDetails;
    @BindView(R.id.tvVisitorPass)
    TextView tvVisitorPass;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvRelation)
    TextView tvRelation;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvMobileNo)
    TextView tvMobileNo;
    @BindView(R.id.tvInTime)
    TextView tvInTime;
    @BindView(R.id.tvOutTime)
    TextView tvOutTime;
    @BindView(R.id.tvPurpose)
    TextView tvPurpose;

    /**
     * Value views that populateViews fills and that get the primary text style.
     */
    @BindView(R.id.tvVisitorPassData)
    TextView tvVisitorPassData;
    @BindView(R.id.tvStudentNameData)
    TextView tvStudentNameData;
    @BindView(R.id.tvRelationData)
    TextView tvRelationData;
    @BindView(R.id.tvAddressData)
    TextView tvAddressData;
    @BindView(R.id.tvMobileNoData)
    TextView tvMobileNoData;
    @BindView(R.id.tvInTimeData)
    TextView tvInTimeData;
    @BindView(R.id.tvOutTimeData)
    TextView tvOutTimeData;
    @BindView(R.id.tvPurposeData)
    TextView tvPurposeData;
    /**
     * These two rows are hidden when the visitor type is otherVisitor and shown for every other
     * type.
     */
    @BindView(R.id.ll_studentName)
    LinearLayout ll_studentName;
    @BindView(R.id.ll_relation)
    LinearLayout ll_relation;
    /**
     * Starts as the empty string, so when the TYPE extra is absent the comparison in readIntent
     * still runs and both rows stay visible.
     */
    String visitorType = "";
    /**
     * Stays null when the intent carries no DATA extra, and then populateViews leaves every view
     * with its layout text.
     */
    private AdminVisitorBean.AdminVisitorData visitorData;

    private void populateViews() {
        if (visitorData != null) {
            String name = visitorData.getVisitorName();
            String meetingToName = visitorData.getMeetingTo();
            String purpose = visitorData.getPurpose();
            String inTime = visitorData.getInTime();
            String outTime = visitorData.getOutTime();
            String visitorPass = visitorData.getVisitorPass();
            String studentNameData = visitorData.getStudentName();
            String relationData = visitorData.getRelation();
            String mobileNoData = visitorData.getMobileNo();
            String addressData = visitorData.getAddress();

            // The name falls back to an empty string, while meeting-to falls back to the literal
            // N/A, so a missing meetingTo becomes "Meeting To : N/A". All the Data views below use
            // the R.string.na resource instead.
            name = "Visitor Name : " + ((name == null || TextUtils.isEmpty(name)) ? "" : name);
            meetingToName = "Meeting To : " + ((meetingToName == null || TextUtils.isEmpty(meetingToName)) ? "N/A" : meetingToName);

            tvMeetingTo.setText(meetingToName);
            tvVisitorName.setText(name);
            tvVisitorPassData.setText((visitorPass == null || TextUtils.isEmpty(visitorPass)) ? getString(R.string.na) : visitorPass );
            tvStudentNameData.setText((studentNameData == null || TextUtils.isEmpty(studentNameData)) ? getString(R.string.na) : studentNameData);
            tvRelationData.setText((relationData == null || TextUtils.isEmpty(relationData)) ? getString(R.string.na) : relationData);
            tvAddressData.setText((addressData == null || TextUtils.isEmpty(addressData)) ? getString(R.string.na) : addressData);
            tvMobileNoData.setText((mobileNoData == null || TextUtils.isEmpty(mobileNoData)) ? getString(R.string.na) : mobileNoData);
            tvInTimeData.setText((inTime == null || TextUtils.isEmpty(inTime)) ? getString(R.string.na) : inTime);
            tvOutTimeData.setText((outTime == null || TextUtils.isEmpty(outTime)) ? getString(R.string.na) : outTime );
            tvPurposeData.setText((purpose == null || TextUtils.isEmpty(purpose)) ? getString(R.string.na) : purpose);
            // A present number is drawn in blue and a missing one in gray, which tells the user
            // whether tapping will dial.
            int textColor = ((mobileNoData != null && !TextUtils.isEmpty(mobileNoData)) ? R.color.blue_800 : R.color.text_gray);
            tvMobileNoData.setTextColor(ResourcesCompat.getColor(getResources(), textColor, null));
        }
    }

    /**
     * Reads intent
     */
    private void readIntent() {
        Intent intent = getIntent();
        // When TYPE is missing, visitorType keeps its previous value, which is the empty string on
        // a fresh activity.
        if (intent.hasExtra("TYPE")) {
            visitorType = intent.getStringExtra("TYPE");
        }
        // The match ignores case, so "OtherVisitor" also hides the rows; any other value,
        // including empty, shows them.
        if(visitorType.equalsIgnoreCase("otherVisitor"))
        {
            ll_relation.setVisibility(View.GONE);
            ll_studentName.setVisibility(View.GONE);
        }
        else {
            ll_relation.setVisibility(View.VISIBLE);
            ll_studentName.setVisibility(View.VISIBLE);
        }
        // The record must be Parcelable under the key DATA; otherwise visitorData stays null.
        if (intent.hasExtra("DATA")) {
            visitorData = intent.getParcelableExtra("DATA");
        }
    }

    private void applyTextStyles() {
        AppUtil.setPrimaryTextStyle(tvVisitorName, this);
        AppUtil.setPrimaryTextStyle(tvVisitorPassData, this);
        AppUtil.setPrimaryTextStyle(tvStudentNameData, this);
        AppUtil.setPrimaryTextStyle(tvRelationData, this);
        AppUtil.setPrimaryTextStyle(tvAddressData, this);
        AppUtil.setPrimaryTextStyle(tvAddressData, this);
        AppUtil.setPrimaryTextStyle(tvMobileNoData, this);
        AppUtil.setPrimaryTextStyle(tvInTimeData, this);
        AppUtil.setPrimaryTextStyle(tvOutTimeData, this);
        AppUtil.setPrimaryTextStyle(tvPurposeData, this);
        AppUtil.setSecondaryTextStyle(tvMeetingTo, this);
        AppUtil.setSecondaryTextStyle(tvVisitorDetails, this);
        AppUtil.setSecondaryTextStyle(tvVisitorPass, this);
        AppUtil.setSecondaryTextStyle(tvStudentName, this);
        AppUtil.setSecondaryTextStyle(tvRelation, this);
        AppUtil.setSecondaryTextStyle(tvAddress, this);
        AppUtil.setSecondaryTextStyle(tvMobileNo, this);
        AppUtil.setSecondaryTextStyle(tvInTime, this);
        AppUtil.setSecondaryTextStyle(tvOutTime, this);
        AppUtil.setSecondaryTextStyle(tvPurpose, this);
    }

    @RequiresApi
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before any method that touches the
        // bound views, or those fields are still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_visitor_details);

        ButterKnife.bind(this);
        setupToolbar();

        readIntent();
        applyTextStyles();
        populateViews();
    }

    @OnClick(R.id.tvMobileNoData)
    void onMobileNoClick() {
        // Reads the text on screen rather than visitorData, so the N/A placeholder has to be
        // filtered out. For example, " 12345 " is trimmed and dialed as tel:12345.
        String mobileNumber = tvMobileNoData.getText().toString().trim();
        if (!TextUtils.isEmpty(mobileNumber)
                && !mobileNumber.equalsIgnoreCase(getString(R.string.na))) {

            // startActivity throws ActivityNotFoundException when no app handles ACTION_DIAL; the
            // catch stops that from crashing the screen.
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mobileNumber));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // The toolbar's up arrow finishes the screen and returns true to consume the event;
            // every other item goes to the superclass.
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
