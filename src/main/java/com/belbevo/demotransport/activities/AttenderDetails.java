/*
 * Shows one attender's details under a header about the student. The attender arrives as JSON in
 * the "attender_data" extra and fills the name, relation, mobile, email and photo views. The
 * student header comes from a local user query whose result reaches onDataLoaded and is read from
 * its first row. Missing values show as N/A, a missing relation shows as Others, and tapping the
 * mobile number opens the dialer.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.StudentAttender;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CircularImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AttenderDetails extends BaseActivity implements DatabaseOperations.LocalDatabase {

    @BindView(R.id.admission_no)
    TextView admission_no;
    @BindView(R.id.class_sec)
    TextView class_sec;
    @BindView(R.id.attenderImage)
    ImageView attenderImg;
    @BindView(R.id.attenderName)
    TextView attenderName;
    @BindView(R.id.attenderRelation)
    TextView attenderRelation;
    @BindView(R.id.attenderMobile)
    TextView attenderMobile;
    @BindView(R.id.attenderEmail)
    TextView attenderEmail;
    @BindView(R.id.tv_powered)
    TextView tv_powered;
    @BindView(R.id.stu_img)
    CircularImageView stuImage;
    /**
     * Null when the extra is absent, since Gson returns null for null input; populateViews is then
     * skipped.
     */
    StudentAttender.StudentAttenderData attender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attender_details);
        ButterKnife.bind(this);

        setupToolbar();
        loadAttenderFromIntent();
        setupUserData();

        if (attender != null) {
            populateViews();
        }
    }

    /**
     * Uses only the first user; onDataLoaded calls this only when the list has at least one entry.
     */
    private void bindUserDetails(ArrayList<User> users) {
        assert getSupportActionBar() != null;
        getSupportActionBar().setTitle(users.get(0).getStudentName());

        String strAdmissionNo = users.get(0).getEnrollmentNo();
        String imageURL = users.get(0).getImagePath();
        String strClassName = users.get(0).getClassName();
        String strSectionName = users.get(0).getSectionName();

        String TextAdmissionNo = getString(R.string.text_admission_no);
        String TextClassName = getString(R.string.text_class_name);
        // Gives the admission label, a space and the number, or the label followed by " N/A" when
        // the number is null or empty.
        if (strAdmissionNo != null && strAdmissionNo.length() > 0) {
            strAdmissionNo = TextAdmissionNo + " " + strAdmissionNo;
        } else {
            strAdmissionNo = TextAdmissionNo + " N/A";
        }
        admission_no.setText(strAdmissionNo);

        // Both class and section are needed; class "5" with section "B" gives the label followed
        // by " 5-B", and if either is missing the line shows N/A.
        if (strClassName != null && strSectionName != null && strClassName.length() > 0 && strSectionName.length() > 0) {
            strClassName = TextClassName + " " + strClassName + "-" + strSectionName;
        } else {
            strClassName = TextClassName + " N/A";
        }
        class_sec.setText(strClassName);

        // Glide shows the user drawable as a placeholder until the photo loads; with no URL the
        // blank_user image is set instead.
        if (imageURL != null && imageURL.length() > 0)
            Glide.with(this).setDefaultRequestOptions(new RequestOptions().placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.user, null))).load(imageURL)
                    .into(stuImage);
        else
            stuImage.setImageResource(R.drawable.blank_user);


    }

    private void setupUserData() {
        // The user rows arrive later through onDataLoaded, which fills the student header.
        DatabaseOperations.runQuery(this, Integer.valueOf(R.string.getUser), "");
        AppUtil.styleText(tv_powered, this);
        AppUtil.styleText(admission_no, this);
        AppUtil.styleText(class_sec, this);
        AppUtil.styleText(attenderName, this);
        AppUtil.styleText(attenderRelation, this);
        AppUtil.styleText(attenderMobile, this);
        AppUtil.styleText(attenderEmail, this);

    }


    @Override
    public void onDataLoaded(List<?> objects) {
        // The cast assumes the query returns an ArrayList of User; a null or empty result leaves
        // the header as laid out.
        ArrayList<User> users = (ArrayList<User>) objects;
        if (users != null && users.size() > 0) {
            bindUserDetails(users);
        }
    }

    @OnClick(R.id.comp_logo)
    public void callEdunexturl() {
        Uri uri = Uri.parse("http://www.vendor.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void loadAttenderFromIntent() {
        attender = new Gson().fromJson(getIntent().getStringExtra("attender_data"), StudentAttender.StudentAttenderData.class);

    }

    public void populateViews() {
        String strName = attender.getName();
        String strRelName = attender.getRelationTypeName();
        final String strMobile = attender.getMobileNo();
        String strEmail = attender.getEmailId();
        String imgUrl = attender.getImagePath();

        String name = getString(R.string.name);
        String relation = getString(R.string.text_relation);
        String mobile = getString(R.string.mobile);
        String email = getString(R.string.email);


        if (strName != null && !strName.equals("")) {
            strName = name + " : " + strName;
        } else {
            strName = name + " : " + getString(R.string.na);
        }
        attenderName.setText(strName);
        // A null or empty relation name is shown as "Others".
        String relName = strRelName != null && !strRelName.equalsIgnoreCase("") ? relation + " " + strRelName : relation + " " + "Others";
        attenderRelation.setText(relName);
        String mobileText;
        if (strMobile != null && !strMobile.equals("")) {
            mobileText = mobile + "   : " + strMobile;
        } else {
            mobileText = mobile + "   : N/A";
        }
        attenderMobile.setText(mobileText);
        // The dialer gets the raw stored number, not the labeled text shown in the view.
        attenderMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + strMobile));
                startActivity(intent);
            }
        });
        if (strEmail != null && !strEmail.equals(""))
            strEmail =email + "  : " + strEmail;
        else
            strEmail = email + "  : N/A";
        attenderEmail.setText(strEmail);

        // An empty or null image path shows the blank_user image instead of loading from the
        // network.
        if (imgUrl != null && !imgUrl.equalsIgnoreCase(""))
            Glide.with(AttenderDetails.this).load(imgUrl).into(attenderImg);
        else
            attenderImg.setImageResource(R.drawable.blank_user);

    }
}
