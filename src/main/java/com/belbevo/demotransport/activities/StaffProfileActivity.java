/*
 * Shows one staff member's profile, passed as a Parcelable "DATA" extra: name, designation,
 * contact and date fields, a photo and a list of subjects. onCreate sets up the toolbar, reads the
 * extra, builds the empty subject list and its adapter, styles the texts and then fills the views.
 * bindData relies on everything before it being in place. Blank contact and date fields show the
 * na text. Without the extra, a toast and the empty-subjects text appear.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.StaffSubjectsAdapter;
import com.belbevo.demotransport.domains.StaffInfoBean;
import com.belbevo.demotransport.domains.StaffInfoBeanSubData;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class StaffProfileActivity extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDesignation)
    TextView tvDesignation;
    @BindView(R.id.tv_familyDetail)
    TextView tv_familyDetail;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvEmployeeCode)
    TextView tvEmployeeCode;
    @BindView(R.id.tvEmployeeCodeData)
    TextView tvEmployeeCodeData;
    @BindView(R.id.tvEmailId)
    TextView tvEmailId;
    @BindView(R.id.tvEmailIdData)
    TextView tvEmailIdData;
    @BindView(R.id.tvPhoneNo)
    TextView tvPhoneNo;
    @BindView(R.id.tvPhoneNoData)
    TextView tvPhoneNoData;
    @BindView(R.id.tvMobileNo)
    TextView tvMobileNo;
    @BindView(R.id.tvMobileNoData)
    TextView tvMobileNoData;

    @BindView(R.id.tvJoiningDate)
    TextView tvJoiningDate;
    @BindView(R.id.tvJoiningDateData)
    TextView tvJoiningDateData;
    @BindView(R.id.tvDob)
    TextView tvDob;
    @BindView(R.id.tvDobData)
    TextView tvDobData;
    @BindView(R.id.tvTeacherSubject)
    TextView tvTeacherSubject;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_noData)
    TextView tv_noData;

    /**
     * Set from the "DATA" extra; it stays null without one, and bindData then shows a toast and
     * the empty-subjects state.
     */
    private StaffInfoBean.StaffInfoBeanData staffInfo;
    private StaffSubjectsAdapter subjectsAdapter;
    /**
     * This is the list handed to the adapter at setup; bindData clears and refills this same
     * instance before notifying the adapter.
     */
    private List<StaffInfoBeanSubData> subjects;

    /**
     * setupRecyclerView must run before bindData, which clears subjects and notifies the adapter,
     * both created there. readIntentData must also run first, since bindData reads staffInfo.
     */
    @RequiresApi
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_profile);
        ButterKnife.bind(this);

        setupToolbar();
        readIntentData();
        setupRecyclerView();
        applyTextStyles();
        bindData();
    }

    private void setupRecyclerView() {
        subjects = new ArrayList<>();
        subjectsAdapter = new StaffSubjectsAdapter(this, subjects);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(subjectsAdapter);
        // With nested scrolling off, the list scrolls along with its parent rather than on its
        // own, and it is kept from taking focus.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
    }

    /**
     * Applies only label and value text styles.
     */
    private void applyTextStyles() {
        AppUtil.applyLabelStyle(tvName, this);
        AppUtil.applyLabelStyle(tv_familyDetail, this);
        AppUtil.applyLabelStyle(tvEmployeeCode, this);
        AppUtil.applyLabelStyle(tvEmailId, this);
        AppUtil.applyLabelStyle(tvPhoneNo, this);
        AppUtil.applyLabelStyle(tvMobileNo, this);
        AppUtil.applyLabelStyle(tvJoiningDate, this);
        AppUtil.applyLabelStyle(tvDob, this);
        AppUtil.applyLabelStyle(tvTeacherSubject, this);
        AppUtil.applyLabelStyle(tv_noData, this);

        // Designation and every value view use the value style, while the name, captions and
        // no-data text use the label style.
        AppUtil.applyValueStyle(tvDesignation, this);
        AppUtil.applyValueStyle(tvEmployeeCodeData, this);
        AppUtil.applyValueStyle(tvEmailIdData, this);
        AppUtil.applyValueStyle(tvPhoneNoData, this);
        AppUtil.applyValueStyle(tvMobileNoData, this);
        AppUtil.applyValueStyle(tvJoiningDateData, this);
        AppUtil.applyValueStyle(tvDobData, this);


    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent.hasExtra("DATA")) {
            staffInfo = intent.getParcelableExtra("DATA");
        }
    }

    private void bindData() {

        if (staffInfo != null) {
            subjects.clear();
            String name = staffInfo.getName();
            String designation = staffInfo.getDesignation();
            String employeeCode = staffInfo.getEmployeeCode();
            String emailId = staffInfo.getEmailId();
            String phoneNo = staffInfo.getPhoneNo();
            String mobileNo = staffInfo.getMobileNo();
            String joiningDate = staffInfo.getJoiningDate();
            String dob = staffInfo.getDob();
            String image = staffInfo.getImage();
            List<StaffInfoBeanSubData> staffInfoBeanSubDataList = staffInfo.getSubjects();

            // A blank name or designation shows empty text, while the other fields show the na
            // text; for example, an emailId of "" shows na.
            tvName.setText(name == null || TextUtils.isEmpty(name) ? "" : name);
            tvDesignation.setText(designation == null || TextUtils.isEmpty(designation) ? "" : designation);

            tvEmployeeCodeData.setText(employeeCode == null || TextUtils.isEmpty(employeeCode) ? getString(R.string.na) : employeeCode);
            tvEmailIdData.setText(emailId == null || TextUtils.isEmpty(emailId) ? getString(R.string.na) : emailId);
            tvPhoneNoData.setText(phoneNo == null || TextUtils.isEmpty(phoneNo) ? getString(R.string.na) : phoneNo);
            tvMobileNoData.setText(mobileNo == null || TextUtils.isEmpty(mobileNo) ? getString(R.string.na) : mobileNo);
            tvJoiningDateData.setText(joiningDate == null || TextUtils.isEmpty(joiningDate) ? getString(R.string.na) : joiningDate);
            tvDobData.setText(dob == null || TextUtils.isEmpty(dob) ? getString(R.string.na) : dob);

            // TextUtils.isEmpty also covers null, so a missing image shows blank_user without a
            // load.
            if (TextUtils.isEmpty(image)) {
                ivImage.setImageResource(R.drawable.blank_user);
            }
            else {
                ivImage.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                // The blank_user placeholder shows until Glide finishes loading; it is set as a
                // default option on this activity's request manager.
                options.placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.blank_user, null));
                Glide.with(this)
                        .applyDefaultRequestOptions(options)
                        .load(image)
                        .into(ivImage);
            }

            // A null subject list leaves the list empty, so the no-data text shows.
            if(staffInfoBeanSubDataList != null) subjects.addAll(staffInfoBeanSubDataList);
            subjectsAdapter.notifyDataSetChanged();
        } else
            showToast(getString(R.string.no_data_available));

        // Also reached without staffInfo, when subjects is still empty from setup, so the no-data
        // text shows and the list is hidden.
        tv_noData.setVisibility(subjects.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(subjects.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The toolbar's home button closes the screen; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
