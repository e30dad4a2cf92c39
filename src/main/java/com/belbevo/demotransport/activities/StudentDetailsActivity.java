/*
 * Shows one student's profile and a grid of modules that can be opened for that student, with the
 * student passed in as a JSON string. onCreate runs a fixed sequence: read the "DATA" and "TYPE"
 * extras, parse the JSON into studentData with Gson, style the views and set section visibility by
 * type, fill the profile, then build the grid. The "TYPE" value selects the layout.
 * "ADMIN_STUDENT_DETAILS" shows the class row, the address and the More button, and "STUDENT_LIST"
 * hides them; the two modes also load the photo from different fields. Tapping a grid tile builds
 * an AdminStudentDetailsData with the ids chosen for that module and starts its activity with TYPE
 * "ADMIN_STUDENT_DETAILS".
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.DashboardAdapter;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.tables.AdminStudentModel;
import com.belbevo.demotransport.domains.tables.DashboardItem;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CircularImageView;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is passed to DashboardAdapter as its listener, so tile taps come back through
 * onItemClick, keyed by the tile's app id string.
 */
public class StudentDetailsActivity extends BaseActivity implements Listeners.ItemClickListener {

    @BindView(R.id.rlClass)
    RelativeLayout rlClass;
    @BindView(R.id.llAddressAndButton)
    LinearLayout llAddressAndButton;
    @BindView(R.id.llStudentInfo)
    LinearLayout llStudentInfo;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_classData)
    TextView tv_classData;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_addressMain)
    TextView tv_addressMain;
    @BindView(R.id.tv_addressData)
    TextView tv_addressData;
    @BindView(R.id.btnMore)
    Button btnMore;
    @BindView(R.id.iv_stuImgDetail)
    CircularImageView iv_stuImgDetail;
    @BindView(R.id.tv_nameTextView)
    TextView tv_nameTextView;
    @BindView(R.id.tv_admsnNo)
    TextView tv_admsnNo;
    @BindView(R.id.tv_mobilNo)
    TextView tv_mobilNo;
    @BindView(R.id.tv_admsnNoVal)
    TextView tv_admsnNoVal;
    @BindView(R.id.tv_mobilNoVal)
    TextView tv_mobilNoVal;
    @BindView(R.id.tv_familyDetail)
    TextView tv_familyDetail;
    @BindView(R.id.tv_motherTxt)
    TextView tv_motherTxt;
    @BindView(R.id.tv_motherMobTxt)
    TextView tv_motherMobTxt;
    @BindView(R.id.tv_fatherTxt)
    TextView tv_fatherTxt;
    @BindView(R.id.tv_fatherMobTxt)
    TextView tv_fatherMobTxt;
    @BindView(R.id.tv_motherName)
    TextView tv_motherName;
    @BindView(R.id.tv_motherMob)
    TextView tv_motherMob;
    @BindView(R.id.tv_fatherName)
    TextView tv_fatherName;
    @BindView(R.id.tv_fatherMob)
    TextView tv_fatherMob;
    @BindView(R.id.tv_fatherEmail)
    TextView tv_fatherEmail;
    @BindView(R.id.tv_motherEmail)
    TextView tv_motherEmail;
    @BindView(R.id.tv_motherEmailText)
    TextView tv_motherEmailText;
    @BindView(R.id.tv_FatherEmailText)
    TextView tv_FatherEmailText;
    /**
     * Raw student JSON from the "DATA" extra. It stays null when the extra is absent, and
     * studentData then also stays null.
     */
    private String dataJson;
    /**
     * Screen mode from the "TYPE" extra, compared case-insensitively with "ADMIN_STUDENT_DETAILS"
     * and "STUDENT_LIST". A value matching neither leaves section visibility at the layout
     * defaults and loads no photo.
     */
    private String type;
    /**
     * True while the grid page is shown in place of the info page. It starts false, which matches
     * the initial state set in setupViews, and only onMoreClick flips it.
     */
    private boolean expanded;
    /**
     * Filtered tiles backing the adapter; each call of setupDashboardGrid replaces the list.
     */
    private List<DashboardItem> gridItems;
    private DashboardAdapter adapter;
    /**
     * Parsed student, null until parseStudentData finds non-empty JSON; bindStudentDetails binds
     * nothing while it is null.
     */
    AdminStudentModel.AdminStudentData studentData;
    private HashMap<String, Boolean> flags = new HashMap<>();

    // Returns the first whitespace-separated word, used to detect a title such as "Mr" or "Mrs".
    public static String firstWord(String text) {
        // Blank input and the literal "***" both return "***", which is neither "Mr" nor "Mrs" in
        // any form, so the caller always takes its prefixing branch for them.
        if (TextUtils.isEmpty(text) || text.equals("***")) {
            return "***";
        } else {
            String[] arrOfStr = text.split("\\s+");
            // Splits on runs of whitespace and keeps the first piece, e.g. "Mr. X Y" gives "Mr.".
            // Text starting with whitespace yields an empty first piece, so " Mr X" returns "".
            return text.split("\\s+")[0];
        }
    }

    /**
     * Concatenates the primary, secondary and tertiary lists from AppUtil in that order. It keeps
     * only tiles whose app id is one of the twelve handled by onItemClick, so no tile shown here
     * falls into that method's default return. An item present in more than one list is added once
     * per list.
     */
    private void setupDashboardGrid() {
        gridItems = new ArrayList<>();
        List<DashboardItem> allItems = new ArrayList<>();
        allItems.addAll(AppUtil.getPrimaryDashboardItems(this));
        allItems.addAll(AppUtil.getSecondaryDashboardItems(this));
        allItems.addAll(AppUtil.getTertiaryDashboardItems(this));

        // Only modules that can be opened for a single student are shown.
        for (DashboardItem item : allItems) {
            switch (item.getAppId()) {
                case "achievements":
                case "attendance":
                case "attender":
                case "communication":
                case "fee":
                case "homework":
                case "teacher_leaves":
                case "library":
                case "remarks":
                case "results":
                case "transport":
                case "admin_visitors":
                    gridItems.add(item);
                    break;
            }

        }

        LogUtils.log("", ":::: Grid Item Size: " + gridItems.size());
        // Exactly one of the empty message and the grid is visible; with zero matching tiles only
        // tv_noData shows.
        tv_noData.setVisibility(gridItems.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(gridItems.size() > 0 ? View.VISIBLE : View.GONE);
        // Three tiles per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        adapter = new DashboardAdapter(gridItems, this);
        adapter.setViewMode(0);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);


    }

    /**
     * A missing extra leaves its field unchanged, so dataJson or type stays null on a fresh
     * activity.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("DATA"))
            dataJson = intent.getStringExtra("DATA");
        if (intent.hasExtra("TYPE"))
            type = intent.getStringExtra("TYPE");

    }

    /**
     * Copies studentData into the profile views and replaces blank text with the n_a string,
     * except for class and address, which use na. Phone numbers that are present are coloured with
     * colorPrimary and made tappable. When studentData is null nothing is set, and the views keep
     * their layout text.
     */
    private void bindStudentDetails() {

        if (studentData != null) {
            String enrollmentNo = studentData.getEnrollmentNo();
            final String mobileNo = studentData.getMobileNo();
            String StudentName = studentData.getName();
            String motherName = studentData.getMotherName();
            final String motherPhoneNo = studentData.getMotherPhoneNo();
            String fatherName = studentData.getFatherName();
            final String fatherPhoneNo = studentData.getFatherPhoneNo();
            String stuImage = studentData.getImage();
            String address = studentData.getAddress();
            String motherEmail = studentData.getMotherEmailId();
            String fatherEmail = studentData.getFatherEmailId();
            String studentClass = studentData.getClassName();
            String sectionName = studentData.getSectionName();
            // Titles are taken here so the name checks further down can avoid adding a second
            // "Mr." or "Mrs.".
            String fatherTitle = firstWord(fatherName);
            String motherTitle = firstWord(motherName);
            if (StudentName != null && !TextUtils.isEmpty(StudentName)) {
                tv_nameTextView.setText(StudentName);
            } else {
                tv_nameTextView.setText(getString(R.string.n_a));
            }

            if (enrollmentNo != null && !TextUtils.isEmpty(enrollmentNo)) {
                tv_admsnNoVal.setText(enrollmentNo);
            } else {
                tv_admsnNoVal.setText(getString(R.string.n_a));
            }
            if (mobileNo != null && !TextUtils.isEmpty(mobileNo)) {
                tv_mobilNoVal.setText(mobileNo);
                tv_mobilNoVal.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));

                // ACTION_DIAL only opens the dialer with "tel:" plus the number filled in; the
                // user must still press call, so no call permission is needed. The listener
                // captures the final local mobileNo.
                tv_mobilNoVal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent docall = new Intent(Intent.ACTION_DIAL);
                        docall.setData(Uri.parse("tel:" + mobileNo));
                        startActivity(docall);
                    }
                });
            } else {
                tv_mobilNoVal.setText(getString(R.string.n_a));
            }

            // Joins class and section with a dash, e.g. class "5" and section "A" give "5-A", and
            // class "5" with an empty section gives "5". A section without a class is dropped, and
            // an empty result shows the na string after the "Class: " label.
            String stuClasssection = "";
            if (studentClass != null && studentClass.length() > 0) {
                if (sectionName != null && sectionName.length() > 0) {
                    stuClasssection = studentClass + "-" + sectionName;
                } else {
                    stuClasssection = studentClass;
                }
            }

            String classStudent = getString(R.string.class_text) + ": " + (stuClasssection.length() > 0 ? stuClasssection : getString(R.string.na));
            tv_classData.setText(classStudent);

            String finalAddress = address == null || TextUtils.isEmpty(address) ? getString(R.string.na) : address;
            tv_addressData.setText(finalAddress);

            RequestBuilder<Drawable> requestBuilder;
            // The photo source depends on type: STUDENT_LIST loads getImage() and
            // ADMIN_STUDENT_DETAILS loads getImagePath(). In both modes a blank value shows
            // blank_user directly, and a non-blank one shows blank_user as the Glide placeholder
            // until the image arrives.
            if (type.equalsIgnoreCase("STUDENT_LIST")) {
                if (!TextUtils.isEmpty(stuImage)) {
                    iv_stuImgDetail.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions();
                    Drawable drawable1 = ResourcesCompat.getDrawable(getResources(), R.drawable.blank_user, null);
                    options.placeholder(drawable1);
                    // setDefaultRequestOptions applies the placeholder to this Glide request,
                    // which loads stuImage into the circular view.
                    requestBuilder = Glide.with(this).setDefaultRequestOptions(options).load(stuImage);
                    requestBuilder.into(iv_stuImgDetail);
                } else {
                    iv_stuImgDetail.setImageResource(R.drawable.blank_user);
                }
            } else if (type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
                String imagePath = studentData.getImagePath();
                if (!TextUtils.isEmpty(imagePath)) {
                    iv_stuImgDetail.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions();
                    Drawable drawable1 = ResourcesCompat.getDrawable(getResources(), R.drawable.blank_user, null);
                    options.placeholder(drawable1);
                    requestBuilder = Glide.with(this).setDefaultRequestOptions(options).load(imagePath);
                    requestBuilder.into(iv_stuImgDetail);
                } else {
                    iv_stuImgDetail.setImageResource(R.drawable.blank_user);
                }
            }
            // Keeps the name as given when its first word is "Mr" or "MR." in any letter case,
            // otherwise prefixes "Mr. ", e.g. "Mr. X Y" stays as it is and "X Y" becomes "Mr. X
            // Y".
            if (fatherTitle.equalsIgnoreCase("MR.") || fatherTitle.equalsIgnoreCase("Mr")) {
                tv_fatherName.setText(fatherName);
            } else {
                String finalFather = "Mr. " + fatherName;
                tv_fatherName.setText(finalFather);
            }

            // Same rule for the mother: "Mrs" or "MRS." in any case keeps the name, and anything
            // else gets "Mrs. " in front.
            if (motherTitle.equalsIgnoreCase("MRS.") || motherTitle.equalsIgnoreCase("Mrs")) {
                tv_motherName.setText(motherName);
            } else {
                String final_mother = "Mrs. " + motherName;
                tv_motherName.setText(final_mother);
            }


            // The mother's and father's numbers follow the same pattern as the student's number:
            // coloured, with a tap that opens the dialer, or n_a when blank.
            if (motherPhoneNo != null && !TextUtils.isEmpty(motherPhoneNo)) {
                tv_motherMob.setText(motherPhoneNo);
                tv_motherMob.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));

                tv_motherMob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent docall = new Intent(Intent.ACTION_DIAL);
                        docall.setData(Uri.parse("tel:" + motherPhoneNo));
                        startActivity(docall);
                    }
                });
            } else {
                tv_motherMob.setText(getString(R.string.n_a));
            }


            if (fatherPhoneNo != null && !TextUtils.isEmpty(fatherPhoneNo)) {
                tv_fatherMob.setText(fatherPhoneNo);
                tv_fatherMob.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));

                tv_fatherMob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent docall = new Intent(Intent.ACTION_DIAL);
                        docall.setData(Uri.parse("tel:" + fatherPhoneNo));
                        startActivity(docall);
                    }
                });
            } else {
                tv_fatherMob.setText(getString(R.string.n_a));
            }


            // Email addresses are shown as plain text, with no tap action.
            if (motherEmail != null && !TextUtils.isEmpty(motherEmail)) {
                tv_motherEmail.setText(motherEmail);
            } else {
                tv_motherEmail.setText(getString(R.string.n_a));
            }


            if (fatherEmail != null && !TextUtils.isEmpty(fatherEmail)) {
                tv_fatherEmail.setText(fatherEmail);
            } else {
                tv_fatherEmail.setText(getString(R.string.n_a));
            }


        }


    }


    /**
     * Applies the body and heading text styles from AppUtil, then opens on the info page with the
     * grid page hidden, which matches expanded being false. Only ADMIN_STUDENT_DETAILS shows
     * btnMore, and ll_main is made visible only by onMoreClick, so in STUDENT_LIST mode the grid
     * page is never reached.
     */
    private void setupViews() {

        AppUtil.applyBodyStyle(tv_classData, this);
        AppUtil.applyBodyStyle(tv_addressMain, this);
        AppUtil.applyBodyStyle(tv_addressData, this);
        AppUtil.applyBodyStyle(tv_admsnNoVal, this);
        AppUtil.applyBodyStyle(tv_mobilNoVal, this);
        AppUtil.applyBodyStyle(tv_admsnNoVal, this);
        AppUtil.applyBodyStyle(tv_mobilNoVal, this);
        AppUtil.applyBodyStyle(tv_motherName, this);
        AppUtil.applyBodyStyle(tv_motherMob, this);
        AppUtil.applyBodyStyle(tv_motherMobTxt, this);
        AppUtil.applyBodyStyle(tv_motherTxt, this);
        AppUtil.applyBodyStyle(tv_fatherMob, this);
        AppUtil.applyBodyStyle(tv_fatherMobTxt, this);
        AppUtil.applyBodyStyle(tv_fatherName, this);
        AppUtil.applyBodyStyle(tv_fatherTxt, this);
        AppUtil.applyBodyStyle(tv_fatherEmail, this);
        AppUtil.applyBodyStyle(tv_FatherEmailText, this);
        AppUtil.applyBodyStyle(tv_motherEmailText, this);
        AppUtil.applyBodyStyle(tv_motherEmail, this);

        AppUtil.applyHeadingStyle(tv_nameTextView, this);
        AppUtil.applyHeadingStyle(tv_admsnNo, this);
        AppUtil.applyHeadingStyle(tv_mobilNo, this);
        AppUtil.applyHeadingStyle(tv_familyDetail, this);
        AppUtil.applyHeadingStyle(btnMore, this);
        AppUtil.applyHeadingStyle(tv_address, this);
        AppUtil.applyHeadingStyle(tv_class, this);
        AppUtil.applyHeadingStyle(tv_noData, this);

        llStudentInfo.setVisibility(View.VISIBLE);
        ll_main.setVisibility(View.GONE);

        if (type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            rlClass.setVisibility(View.VISIBLE);
            llAddressAndButton.setVisibility(View.VISIBLE);
            btnMore.setVisibility(View.VISIBLE);
        } else if (type.equalsIgnoreCase("STUDENT_LIST")) {
            rlClass.setVisibility(View.GONE);
            llAddressAndButton.setVisibility(View.GONE);
            btnMore.setVisibility(View.GONE);
        }

    }

    /**
     * Casts the adapter's arguments to the app id and the tile. Each case fills a new
     * AdminStudentDetailsData with only the ids chosen for that target, e.g. homework gets the
     * class, academic year and section ids, while results gets all five ids. An unknown id returns
     * without starting anything.
     */
    @Override
    public void onItemClick(Object appIdObj, Object itemObj) {
        String appId = (String) appIdObj;
        DashboardItem item = (DashboardItem) itemObj;
        Intent intent;
        AdminStudentDetailsData data;
        switch (appId) {
            case "achievements":
                data = new AdminStudentDetailsData();
                data.setStudentProfileId(studentData.getStudentProfileId());
                data.setStudentName(studentData.getName());
                intent = new Intent(this, AchievementActivity.class);
                break;
            case "attendance":
                data = new AdminStudentDetailsData();
                data.setStudentId(studentData.getStudentId());
                intent = new Intent(this, MyAttendanceActivity.class);
                break;

            case "attender":
                data = new AdminStudentDetailsData();
                data.setStudentProfileId(studentData.getStudentProfileId());
                intent = new Intent(this, AttenderActivity.class);
                break;

            case "communication":
                data = new AdminStudentDetailsData();
                data.setStudentId(studentData.getStudentId());
                intent = new Intent(this, CommunicationInboxActivity.class);
                break;


            case "fee":
                data = new AdminStudentDetailsData();
                data.setStudentId(studentData.getStudentId());
                intent = new Intent(this, StudentFeeActivity.class);
                break;
            case "homework":
                data = new AdminStudentDetailsData();
                data.setClassId(studentData.getClassId());
                data.setAcademicYearId(studentData.getAcademicYearId());
                data.setSectionId(studentData.getSectionId());
                intent = new Intent(this, HomeworkActivity.class);
                break;

            case "teacher_leaves":
                data = new AdminStudentDetailsData();
                data.setStudentProfileId(studentData.getStudentProfileId());
                data.setClassId(studentData.getClassId());
                intent = new Intent(this, TeacherStudentLeaveActivity.class);
                break;

            case "library":
                data = new AdminStudentDetailsData();
                data.setStudentId(studentData.getStudentId());
                intent = new Intent(this, LibraryInfoActivity.class);
                break;

            case "remarks":
                data = new AdminStudentDetailsData();
                data.setStudentProfileId(studentData.getStudentProfileId());
                intent = new Intent(this, RemarkActivity.class);
                break;

            case "results":
                data = new AdminStudentDetailsData();
                data.setStudentProfileId(studentData.getStudentProfileId());
                data.setClassId(studentData.getClassId());
                data.setAcademicYearId(studentData.getAcademicYearId());
                data.setSectionId(studentData.getSectionId());
                data.setStudentId(studentData.getStudentId());
                intent = new Intent(this, ResultActivity.class);
                break;

            case "transport":
                data = new AdminStudentDetailsData();
                data.setStudentProfileId(studentData.getStudentProfileId());
                intent = new Intent(this, TransportDetailActivity.class);
                break;

            case "admin_visitors":
                data = new AdminStudentDetailsData();
                data.setStudentProfileId(studentData.getStudentProfileId());
                intent = new Intent(this, AdminVisitorActivity.class);
                break;

            default:
                return;
        }
        // Every target receives the same TYPE marker. DATA carries the object through the
        // Serializable or Parcelable overload of putExtra, unlike the JSON string this screen
        // itself reads from DATA.
        intent.putExtra("TYPE", "ADMIN_STUDENT_DETAILS");
        intent.putExtra("DATA", data);
        startActivity(intent);

    }

    /**
     * Long presses on tiles are ignored.
     */
    @Override
    public void onItemLongClick(Object appIdObj, Object itemObj) {

    }


    /**
     * An empty or null dataJson leaves studentData untouched. Gson maps the JSON fields onto
     * AdminStudentData, and a malformed string throws JsonSyntaxException out of onCreate.
     */
    public void parseStudentData() {
        if (dataJson != null && !TextUtils.isEmpty(dataJson)) {
            studentData = new Gson().fromJson(dataJson, AdminStudentModel.AdminStudentData.class);
        }
    }

    /**
     * The call order is required. Views must be bound before any of them is touched, extras must
     * be read before parsing, and type must be set before setupViews and bindStudentDetails
     * compare it.
     */
    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_details);
        ButterKnife.bind(this);
        setupToolbar();
        readIntentExtras();
        parseStudentData();
        setupViews();
        bindStudentDetails();
        setupDashboardGrid();
    }

    /**
     * Swaps between the info page and the grid page and relabels the button "back" or "more".
     * Opening attaches the slide-in animation to the grid as it becomes visible. Closing attaches
     * the slide-out animation and hides the page in the same call.
     */
    @OnClick(R.id.btnMore)
    void onMoreClick() {
        if (!expanded) {
            ll_main.setVisibility(View.VISIBLE);
            llStudentInfo.setVisibility(View.GONE);

            btnMore.setText(R.string.back);
            Animation push_left_in = AnimationUtils.loadAnimation(this, R.anim.push_left_in_login);
            recyclerView.setAnimation(push_left_in);
        } else {
            Animation push_left_out = AnimationUtils.loadAnimation(this, R.anim.push_left_out_login);
            recyclerView.setAnimation(push_left_out);
            ll_main.setVisibility(View.GONE);
            llStudentInfo.setVisibility(View.VISIBLE);
            btnMore.setText(R.string.more);
        }
        // Flipped after the branch, so expanded always names the page that is now showing.
        expanded = !expanded;
    }


    /**
     * The toolbar's home button closes this screen; any other item is handled by the superclass.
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
