/*
 * Shows the signed-in user's profile from the local database, and fetches it from the server once
 * when the database holds nothing. onCreate reads the stored user type and asks DatabaseOperations
 * for the user rows. The rows arrive in onDataLoaded, which binds either the student/parent layout
 * or the employee layout and then restyles the labelled fields. With no rows, requestProfileData
 * logs in again with the stored credentials through the endpoint for that user type, saves the
 * returned record in place of all earlier ones and re-runs the same query 300 ms later. The users
 * list is shared with the click handlers that dial or email using its first row.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminLogin;
import com.belbevo.demotransport.domains.Employee;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.TeacherLogin;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.LoginService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomTypefaceSpan;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the LocalDatabase callback, so DatabaseOperations.runQuery hands its result back
 * through onDataLoaded.
 */
public class ProfileActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_addressDetails)
    TextView tv_addressDetails;
    @BindView(R.id.tv_powered)
    TextView tv_powered;
    @BindView(R.id.tv_fatherName)
    TextView tv_fatherName;
    @BindView(R.id.view_father)
    View view_father;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_class_teacher)
    TextView tv_class_teacher;
    @BindView(R.id.tv_motherOrTeacherInfo)
    TextView tv_motherOrTeacherInfo;
    @BindView(R.id.tv_familyInfo)
    TextView tv_familyInfo;
    @BindView(R.id.tv_admission_no)
    TextView tv_admission_no;
    @BindView(R.id.tv_class_sections)
    TextView tv_class_sections;
    @BindView(R.id.tv_dateOfBirth)
    TextView tv_dateOfBirth;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rl_familyInfo)
    RelativeLayout rl_familyInfo;
    @BindView(R.id.rl_class_info)
    RelativeLayout rl_class_info;
    @BindView(R.id.tv_house)
    TextView tv_house;
    /**
     * Role string read from preferences. "student" and "parent" select the student layout and
     * every other value selects the employee one. It must be non-null before updateTabVisibility
     * and onDataLoaded run, because both call equalsIgnoreCase on it.
     */
    private String userType;
    /**
     * Rows from the last local query; only the first element is ever read, by the binders and the
     * click handlers.
     */
    private ArrayList<User> users;
    /**
     * Limits the network fetch to once per activity: if the re-run query after a server response
     * still returns no rows, onDataLoaded stops instead of fetching again.
     */
    private boolean fetchPending = true;

    /**
     * Opens the dialer with the first user's mobile number; ACTION_DIAL only pre-fills it and
     * places no call. Nothing happens while users is empty or the number is null or empty, and
     * exceptions from startActivity are printed and swallowed.
     */
    @OnClick(R.id.tv_phone)
    public void makePhoneCall() {
        if (users != null && users.size() > 0) {
            String phone = users.get(0).getMobileNo();
            if (phone != null && phone.length() > 0) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Works like makePhoneCall but uses the class teacher's mobile number, which
     * bindStudentProfile also appends to the class-teacher text.
     */
    @OnClick(R.id.tv_class_teacher)
    public void makeTeacherPhoneCall() {
        if (users != null && users.size() > 0) {
            String phone = users.get(0).getClassTeacherMobileNo();
            if (phone != null && phone.length() > 0) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens a chooser for a mailto intent addressed to the first user's email; skipped when there
     * is no user or the address is empty.
     */
    @OnClick(R.id.tv_email)
    public void sendEmail() {
        if (users != null && users.size() > 0) {
            String email = users.get(0).getEmailId();
            if (email != null && email.length() > 0) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + email)); // only email apps should handle this
                startActivity(Intent.createChooser(intent, "Send Email Via:"));
            }
        }
    }

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // Views must be bound before the query started in loadUserType can deliver rows to
        // onDataLoaded, and before the styling calls below touch them.
        ButterKnife.bind(this);
        // Sets userType, which updateTabVisibility below depends on.
        loadUserType();
        setupToolbar();
        // Styles the layout's default texts now; onDataLoaded calls this again after binding real
        // values, because setText in the binders replaces these spans.
        applyTypefaces();
        updateTabVisibility();
    }

    /**
     * Reads the role, then starts the local user query with the getUser query string and an empty
     * argument; the result comes back through onDataLoaded.
     */
    private void loadUserType() {
        userType = PreferenceService.getInstance().getString("UserType");
        DatabaseOperations.runQuery(this, R.string.getUser, "");
    }

    /**
     * Puts the tabs in their starting state, the same as showFamilyData: family tab highlighted,
     * address panel hidden. It then shows or hides the class panel, father name, its divider and
     * the house label by role. Non-student roles get the info icon on the family tab in place of
     * the family icon.
     */
    private void updateTabVisibility() {
        tv_address.setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.white, null));
        tv_familyInfo.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        tv_familyInfo.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.white, null));
        tv_address.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.black, null));
        rl_address.setVisibility(View.GONE);
        rl_familyInfo.setVisibility(View.VISIBLE);
        if (userType.equalsIgnoreCase("student") || userType.equalsIgnoreCase("parent")) {
            rl_class_info.setVisibility(View.VISIBLE);
            tv_familyInfo.setText(getString(R.string.icon_user_friends));
            tv_fatherName.setVisibility(View.VISIBLE);
            view_father.setVisibility(View.VISIBLE);
            tv_house.setVisibility(View.VISIBLE);
        } else {
            rl_class_info.setVisibility(View.GONE);
            tv_familyInfo.setText(getString(R.string.icon_info));
            tv_fatherName.setVisibility(View.GONE);
            view_father.setVisibility(View.GONE);
            tv_house.setVisibility(View.GONE);
        }
    }

    /**
     * Splits each labelled field into a bold label and a regular value using CustomTypefaceSpan,
     * then sets fixed typefaces on the other text views and the icon font on the two tab views. A
     * span is applied only when the trimmed text contains its label.
     */
    private void applyTypefaces() {
        Typeface bold = AppUtil.getBoldTypeface(this);
        Typeface regular = AppUtil.getRegularTypeface(this);
        String admissionNo = tv_admission_no.getText().toString().trim();
        String classSection = tv_class_sections.getText().toString().trim();
        String classTeacher = tv_class_teacher.getText().toString().trim();
        String dateOfBirth = tv_dateOfBirth.getText().toString().trim();
        // label part in the bold typeface, value part after it in the regular one
        if (dateOfBirth.contains(getString(R.string.date_of_birth))) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(dateOfBirth);
            // The offsets are fixed numbers, not taken from the label's length. Bold covers
            // characters 0 to 14, character 15 gets neither span, and regular runs from 16 to the
            // end. With text built as label + "\n" + value, a 15-character label puts the newline
            // at index 15. The text must be at least 16 characters long for these setSpan calls.
            spannableString.setSpan(new CustomTypefaceSpan("", bold), 0, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan("", regular), 16, dateOfBirth.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_dateOfBirth.setText(spannableString);
        }
        if (admissionNo.contains(getString(R.string.text_admission_no))) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(admissionNo);
            // Same scheme with bold over 0 to 11 and regular from 13, so index 12, the newline
            // after a 12-character label, stays unstyled.
            spannableString.setSpan(new CustomTypefaceSpan("", bold), 0, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan("", regular), 13, admissionNo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_admission_no.setText(spannableString);
        }

        // Matches the case-sensitive literal "Class-Section", not the string resource
        // bindStudentProfile writes, so this span applies only when the shown text holds that
        // exact literal. Bold covers 0 to 13 and regular starts at 15.
        if (classSection.contains("Class-Section")) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(classSection);
            spannableString.setSpan(new CustomTypefaceSpan("", bold), 0, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan("", regular), 15, classSection.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_class_sections.setText(spannableString);
        }

        // Matches the case-sensitive literal "Class-teacher", with the same offsets as the
        // class-section field.
        if (classTeacher.contains("Class-teacher")) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(classTeacher);
            spannableString.setSpan(new CustomTypefaceSpan("", bold), 0, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan("", regular), 15, classTeacher.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_class_teacher.setText(spannableString);
        }

        AppUtil.setBoldTypeface(tv_username, this);
        AppUtil.setRegularTypeface(tv_motherOrTeacherInfo, this);
        AppUtil.setRegularTypeface(tv_fatherName, this);
        AppUtil.setRegularTypeface(tv_phone, this);
        AppUtil.setRegularTypeface(tv_email, this);
        AppUtil.setRegularTypeface(tv_addressDetails, this);
        AppUtil.setRegularTypeface(tv_powered, this);
        // The tab views show icon glyph strings set in updateTabVisibility, so they need the icon
        // typeface to render.
        tv_address.setTypeface(AppUtil.getIconTypeface(this));
        tv_familyInfo.setTypeface(AppUtil.getIconTypeface(this));
    }

    /**
     * Address tab selected: gives tv_address the colorPrimary background and white text, resets
     * the family tab to white and black, and makes the address panel the visible one.
     * showFamilyData is the exact inverse.
     */
    @OnClick(R.id.tv_address)
    public void showAddressData() {
        tv_familyInfo.setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.white, null));
        tv_address.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        tv_familyInfo.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.black, null));
        tv_address.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.white, null));
        rl_address.setVisibility(View.VISIBLE);
        rl_familyInfo.setVisibility(View.GONE);
    }

    /**
     * Family tab selected: the same colour and panel changes as the start of updateTabVisibility,
     * without the role-dependent part.
     */
    @OnClick(R.id.tv_familyInfo)
    public void showFamilyData() {
        tv_address.setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.white, null));
        tv_familyInfo.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        tv_familyInfo.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.white, null));
        tv_address.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.black, null));
        rl_address.setVisibility(View.GONE);
        rl_familyInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds a login request from the stored username, password and push token plus device
     * details, then dispatches on the role. The role is read again from preferences, not taken
     * from the field. A role missing from the switch sends nothing, and a null role would throw in
     * the string switch.
     */
    private void requestProfileData() {
        String userType = PreferenceService.getInstance().getString("UserType");
        String username = PreferenceService.getInstance().getString("username");
        String pass = PreferenceService.getInstance().getString("userPass");
        HashMap<String, Object> data = new HashMap<>();
        // A new random UUID is made on each call, so every request carries a different device id.
        data.put("deviceid", UUID.randomUUID().toString());
        data.put("username", username);
        data.put("password", pass);
        data.put("regid", PreferenceService.getInstance().getString("FirebaseToken"));
        data.put("androidOSVersion", AppUtil.getAndroidVersion());
        data.put("manufacturerName", AppUtil.getManufacturer());
        data.put("appversioncode", AppUtil.getAppVersionCode(getBaseContext()));
        data.put("deviceModelName", AppUtil.getDeviceModel().trim());
        data.put("is_new_version", "1");
        switch (userType) {
            case "student":
            case "parent":
                fetchStudentLogin(data);
                break;
            case "teacher":
            // Teachers and transport in-charges share the teacher endpoint; only the transport
            // in-charge request drops the is_new_version flag.
            case "transport_incharge":
                if (userType.equalsIgnoreCase("transport_incharge")) {
                    data.remove("is_new_version");
                }
                fetchTeacherLogin(data);
                break;
            case "admin":
                // Only the admin request also carries a type value, from the management string
                // resource.
                data.put("type", getString(R.string.management));
                fetchAdminLogin(data);
                break;
        }
    }

    /**
     * Calls the student login endpoint, stores the returned student data, then re-queries the
     * local database so onDataLoaded binds the fresh row.
     */
    private void fetchStudentLogin(HashMap<String, Object> data) {
        showProgressDialog(this);
        LoginService.getLoginApi().loginStudent(data).enqueue(new Callback<StudentLogin>() {
            @Override
            public void onFailure(Call<StudentLogin> call, Throwable t) {
                handleFailure(t, ProfileActivity.this);
                // A throwable whose message equals "timeout", ignoring case, shows the time-out
                // text; any other message, or none, shows the generic error.
                showMessage(getString((t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout"))
                        ? R.string.time_out
                        : R.string.an_error_occurred));
            }

            @Override
            public void onResponse(Call<StudentLogin> call, Response<StudentLogin> response) {
                hideProgressDialog();
                StudentLogin studentData = response.body();
                if (studentData != null) {
                    // DELETE_ALL is passed so the saved record replaces the earlier rows instead
                    // of adding to them.
                    DatabaseOperations.saveObject(studentData.getStudentData(), "DELETE_ALL");
                } else showMessage(getString(R.string.resultNull));
                // The re-query runs 300 ms later whether or not anything was saved. fetchPending
                // is already false by then, so an empty result ends the cycle without another
                // request.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DatabaseOperations.runQuery(ProfileActivity.this, R.string.getUser, "");
                    }
                }, 300);
            }
        });
    }

    /**
     * Fills the student/parent layout from the first row, showing the na string, or "No Name" for
     * the name, when a value is null or empty. Example: class "5" with section "A" shows "5-A", a
     * class alone shows "5", and no class shows na even if a section exists.
     */
    private void bindStudentProfile(ArrayList<User> studentProfile) {
        String name = studentProfile.get(0).getStudentName();
        String profile_pic = studentProfile.get(0).getImagePath();
        String phoneNo = studentProfile.get(0).getMobileNo();
        String addressDetails = studentProfile.get(0).getAddress();
        String email = studentProfile.get(0).getEmailId();
        String teacherMobile = studentProfile.get(0).getClassTeacherMobileNo();
        String dateOfBirth = studentProfile.get(0).getDob();
        String fatherName = studentProfile.get(0).getFatherName();
        String motherName = studentProfile.get(0).getMotherName();
        String houseName = studentProfile.get(0).getHouseName();
        String admissionNo = studentProfile.get(0).getEnrollmentNo();
        String classTeacher = studentProfile.get(0).getClassTeacherName();
        String section = studentProfile.get(0).getSectionName();
        String className = studentProfile.get(0).getClassName();
        String womanSal = studentProfile.get(0).getMotherSalutation();
        if (profile_pic != null && profile_pic.length() > 0) {
            // Turns a relative image key into a server file URL: "abc.jpg" becomes
            // AppUtil.buildUrl(this, "/file?key=abc.jpg"). Values that already hold "/file?key="
            // or start with "http" are kept as they are.
            if (!profile_pic.contains("/file?key=") && !profile_pic.startsWith("http")) {
                profile_pic = AppUtil.buildUrl(this, "/file?key=" + profile_pic);
            }
        }
        tv_username.setText(name != null && name.length() > 0 ? name : "No Name");
        tv_addressDetails.setText(addressDetails != null && addressDetails.length() > 0 ? addressDetails : getString(R.string.na));
        tv_fatherName.setText(fatherName != null && fatherName.length() > 0 ? "Mr. " + fatherName : getString(R.string.na));
        // Each labelled text is label, newline, value; applyTypefaces relies on this shape to
        // split the bold label from the regular value.
        String txt = getString(R.string.text_class_teacher) + "\n" + (classTeacher != null && classTeacher.length() > 0 ? classTeacher : getString(R.string.na));
        // The teacher's number is appended only when present; makeTeacherPhoneCall reads it from
        // users, not from this text.
        if (teacherMobile != null && teacherMobile.length() > 0) {
            txt += "\n" + getString(R.string.text_class_teacher_mobile) + " " + teacherMobile;
        }
        tv_class_teacher.setText(txt);
        txt = getString(R.string.text_admission_no) + "\n" + (admissionNo != null && admissionNo.length() > 0
                ? admissionNo : getString(R.string.na));
        tv_admission_no.setText(txt);
        if (phoneNo != null && phoneNo.length() > 0) {
            tv_phone.setText(phoneNo);
            // Blue marks the number as tappable for makePhoneCall; the na branch leaves the colour
            // unchanged.
            tv_phone.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.holo_blue_dark, null));
        } else tv_phone.setText(R.string.na);
        if (email != null && email.length() > 0) {
            tv_email.setText(email);
            tv_email.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.holo_blue_dark, null));
        } else tv_email.setText(R.string.na);
        String detailText = "";
        if (motherName != null && motherName.length() > 0) {
            // The stored mother salutation wins, and "Mrs. " is used only when it is null or
            // empty. With no mother name at all the field shows na.
            if (womanSal != null && womanSal.length() > 0) {
                detailText = womanSal + " " + motherName;
            } else detailText = "Mrs. " + motherName;
        }
        tv_motherOrTeacherInfo.setText(detailText.length() > 0 ? detailText : getString(R.string.na));
        // The same text view holds the mother's name here and the class-teacher note in
        // bindEmployeeProfile, so its left icon is set again on every bind.
        tv_motherOrTeacherInfo.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.woman, null), null, null, null);
        if (houseName != null && houseName.length() > 0) {
            tv_house.setVisibility(View.VISIBLE);
            tv_house.setText(houseName);
        } else tv_house.setVisibility(View.GONE);
        String sectionName = "";
        if (className != null && className.length() > 0) {
            if (section != null && section.length() > 0) {
                sectionName = className + "-" + section;
            } else sectionName = className;
        }
        txt = getString(R.string.text_class_section) + "\n" + (sectionName.length() > 0 ? sectionName : getString(R.string.na));
        tv_class_sections.setText(txt);
        txt = getString(R.string.date_of_birth) + "\n" + (dateOfBirth != null && dateOfBirth.length() > 0 ? dateOfBirth : getString(R.string.na));
        tv_dateOfBirth.setText(txt);
        int placeHolder;
        // Server id 158 selects desktop_icon as the placeholder; every other id uses the user
        // drawable.
        if (ServerData.getServerId() == 158) placeHolder = R.drawable.desktop_icon;
        else placeHolder = R.drawable.user;
        RequestBuilder<Drawable> drawableRequestBuilder;
        if (profile_pic != null && profile_pic.length() > 0) {
            // profile_pic was already prefixed above, so this check finds "/file?key=" and leaves
            // it unchanged.
            if (!profile_pic.contains("/file?key=") && !profile_pic.startsWith("http")) {
                profile_pic = AppUtil.buildUrl(this, "/file?key=" + profile_pic);
            }
            drawableRequestBuilder = Glide.with(this)
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(ResourcesCompat.getDrawable(getResources(), placeHolder, null)))
                    .load(profile_pic);
        } else {
            // With no image path the placeholder drawable itself is loaded, so the view still ends
            // up showing it.
            drawableRequestBuilder = Glide.with(this)
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(ResourcesCompat.getDrawable(getResources(), placeHolder, null)))
                    .load(ResourcesCompat.getDrawable(getResources(), placeHolder, null));
        }
        drawableRequestBuilder.into(iv_profile);
    }

    /**
     * Calls the teacher login endpoint, also used for transport in-charges. It saves the returned
     * employee in place of all earlier rows, then re-queries after 300 ms as fetchStudentLogin
     * does.
     */
    private void fetchTeacherLogin(HashMap<String, Object> data) {
        showProgressDialog(this);
        LoginService.getLoginApi().loginTeacher(data).enqueue(new Callback<TeacherLogin>() {
            @Override
            public void onFailure(Call<TeacherLogin> call, Throwable t) {
                handleFailure(t, ProfileActivity.this);
                showMessage(getString((t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout"))
                        ? R.string.time_out
                        : R.string.an_error_occurred));
            }

            @Override
            public void onResponse(Call<TeacherLogin> call, Response<TeacherLogin> response) {
                hideProgressDialog();
                TeacherLogin teacherLogin = response.body();
                if (teacherLogin != null) {
                    Employee data = teacherLogin.getEmployee();
                    if (data != null) {
                        // The school name and code come from the response's school info and are
                        // copied onto the employee before it is saved, so the stored row carries
                        // them.
                        data.setSchoolName(teacherLogin.getSchoolInfo().getSchoolName());
                        data.setSchoolCode(teacherLogin.getSchoolInfo().getSchoolCode());
                    }
                    // Runs whenever the response body is non-null, including when getEmployee
                    // returned null.
                    DatabaseOperations.saveObject(data, "DELETE_ALL");
                } else showMessage(getString(R.string.resultNull));
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DatabaseOperations.runQuery(ProfileActivity.this, R.string.getUser, "");
                    }
                }, 300);
            }
        });    }

    /**
     * Admin counterpart of fetchTeacherLogin: the same request flow and school-info copy, but
     * through the admin endpoint.
     */
    private void fetchAdminLogin(HashMap<String, Object> data) {
        showProgressDialog(this);
        LoginService.getLoginApi().loginAdmin(data).enqueue(new Callback<AdminLogin>() {
            @Override
            public void onFailure(Call<AdminLogin> call, Throwable t) {
                handleFailure(t, ProfileActivity.this);
                showMessage(getString((t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout"))
                        ? R.string.time_out
                        : R.string.an_error_occurred));
            }

            @Override
            public void onResponse(Call<AdminLogin> call, Response<AdminLogin> response) {
                hideProgressDialog();
                AdminLogin adminLogin = response.body();
                if (adminLogin != null) {
                    Employee data = adminLogin.getEmployee();
                    if (data != null) {
                        data.setSchoolName(adminLogin.getSchoolInfo().getSchoolName());
                        data.setSchoolCode(adminLogin.getSchoolInfo().getSchoolCode());
                    }
                    DatabaseOperations.saveObject(data, "DELETE_ALL");
                } else showMessage(getString(R.string.resultNull));
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DatabaseOperations.runQuery(ProfileActivity.this, R.string.getUser, "");
                    }
                }, 300);
            }
        });
    }

    /**
     * Fills the layout for employee roles from the first row. Only name, photo, phone, email,
     * address and class-section are used; the class, date-of-birth and house fields stay as
     * updateTabVisibility left them.
     */
    private void bindEmployeeProfile(ArrayList<User> employeeProfile) {
        String name = employeeProfile.get(0).getEmployeeName();
        String profile_pic = employeeProfile.get(0).getEmployeeImage();
        String phoneNo = employeeProfile.get(0).getMobileNo();
        String address = employeeProfile.get(0).getAddress();
        String email = employeeProfile.get(0).getEmailId();
        String classTeacher = employeeProfile.get(0).getClassSectionName();
        String detailText;
        tv_username.setText((name != null && name.length() > 0) ? name : "No Name");
        if (phoneNo != null && phoneNo.length() > 0) {
            tv_phone.setText(phoneNo);
            tv_phone.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.holo_blue_dark, null));
        } else tv_phone.setText(getString(R.string.na));
        if (email != null && email.length() > 0) {
            tv_email.setText(email);
            tv_email.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.holo_blue_dark, null));
        } else tv_email.setText(getString(R.string.na));
        tv_addressDetails.setText(address != null && address.length() > 0 ? address : getString(R.string.na));
        detailText = (classTeacher != null && classTeacher.length() > 0) ? "I'm the class teacher of " + classTeacher
                : getString(R.string.na);
        tv_motherOrTeacherInfo.setText(detailText);
        tv_motherOrTeacherInfo.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.teacher, null), null, null, null);
        int placeHolder;
        // Same placeholder choice and image-key prefixing as in bindStudentProfile.
        if (ServerData.getServerId() == 158) placeHolder = R.drawable.desktop_icon;
        else placeHolder = R.drawable.user;
        RequestBuilder<Drawable> drawableRequestBuilder;
        if (profile_pic != null && profile_pic.length() > 0) {
            if (!profile_pic.contains("/file?key=") && !profile_pic.startsWith("http")) {
                profile_pic = AppUtil.buildUrl(this, "/file?key=" + profile_pic);
            }
            drawableRequestBuilder = Glide.with(this)
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(ResourcesCompat.getDrawable(getResources(), placeHolder, null)))
                    .load(profile_pic);
        } else {
            drawableRequestBuilder = Glide.with(this)
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(ResourcesCompat.getDrawable(getResources(), placeHolder, null)))
                    .load(ResourcesCompat.getDrawable(getResources(), placeHolder, null));
        }
        drawableRequestBuilder.into(iv_profile);
    }

    /**
     * Receives the rows from every getUser query, both the first one from onCreate and the delayed
     * one after a server response.
     */
    @Override
    public void onDataLoaded(List<?> objects) {
        // Unchecked cast; the list is taken to be the ArrayList of User rows that the getUser
        // query returns.
        users = (ArrayList<User>) objects;
        if (users != null && users.size() > 0) {
            if (userType.equalsIgnoreCase("student") || userType.equalsIgnoreCase("parent")) {
                bindStudentProfile(users);
            } else {
                bindEmployeeProfile(users);
            }
            // Restyles after binding because the binders' setText calls replaced the earlier
            // spans.
            applyTypefaces();
        } else {
            // A null or empty result starts one server fetch; later empty results are ignored.
            if (fetchPending) {
                fetchPending = false;
                requestProfileData();
            }
        }
    }
}
