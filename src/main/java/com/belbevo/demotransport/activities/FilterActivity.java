/*
 * Lets the user choose a class (and, for teachers, a section) and returns the chosen id to the
 * calling screen. onCreate creates empty lists, binds classList to the adapter, and then runs a
 * query chosen by the stored "UserType". Results come back through onDataLoaded, which either
 * refills classList with an "All" row at index 0 or filters section rows and opens a chooser
 * dialog. Taps in the list and the dialog store selectedClassId and selectedSectionId. onSubmit
 * checks these and finishes with RESULT_OK and the extra "SELECTED_CLASS_OR_SECTION".
 */
package com.belbevo.demotransport.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.FilterAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as the listener for list taps and for query results, so both the adapter and
 * DatabaseOperations call back into this activity.
 */
public class FilterActivity extends BaseActivity implements FilterAdapter.ItemSelectionListener, DatabaseOperations.LocalDatabase {
    private static final String TAG = FilterActivity.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.tvSelected)
    TextView tvSelected;
    @BindView(R.id.llSelectedText)
    LinearLayout llSelectedText;
    @BindView(R.id.btnApply)
    Button btnApply;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.llButtons)
    LinearLayout llButtons;
    private final int REQUEST_CODE = 123;
    /**
     * Created once in initLists and never reassigned, because the adapters keep references to
     * these same list objects; contents are replaced in place.
     */
    private List<ClassesData> classList, sectionList;
    /**
     * selectedClassId is "0" when the "All" row is picked; userType is read from preferences in
     * loadClassesOrSections and checked by the tap and submit handlers.
     */
    private String selectedClassId, selectedSectionId, userType, selectedText, selectedSection;
    private FilterAdapter adapter;

    /**
     * Keeps only rows whose classId equals selectedClassId, ignoring case, and skips null rows;
     * for example, rows with classIds "5", "5", "7" and selectedClassId "5" leave two sections.
     */
    private void filterSectionsByClass(List<ClassesData> sections) {
        List<ClassesData> filterSectionList=new ArrayList<>();
        for (ClassesData classesData:sections){
            if (classesData!=null&&classesData.getClassId().equalsIgnoreCase(selectedClassId)){
                filterSectionList.add(classesData);
            }
        }
        // The list is cleared and refilled rather than replaced, so any adapter built on
        // sectionList sees the new rows.
        sectionList.clear();
        sectionList.addAll(filterSectionList);
    }

    private void setupTypefaces() {
        Typeface typefaceRegular = AppUtil.getRegularTypeface(this);
        Typeface typefaceSemiBold = AppUtil.getSemiBoldTypeface(this);
        tvSelected.setTypeface(typefaceRegular);
        btnApply.setTypeface(typefaceRegular);
        btnCancel.setTypeface(typefaceRegular);
    }

    /**
     * Must run before setupRecyclerView, which hands classList to the adapter.
     */
    private void initLists() {
        classList = new ArrayList<>();
        sectionList=new ArrayList<>();
    }

    /**
     * Admins query "CLASSES_SECTIONS" and teachers query "EMPLOYEE_CLASSES". For any other user
     * type the method returns without running a query, so the list stays empty. onDataLoaded
     * checks the loaded rows' type against these same strings.
     */
    private void loadClassesOrSections() {
        userType = PreferenceService.getInstance().getString("UserType");
        int resourceId = 0;
        String actionType = "";
        if (userType.equalsIgnoreCase("admin")) {
            resourceId = R.string.getClassesSections;
            actionType = "CLASSES_SECTIONS";
        } else if (userType.equalsIgnoreCase("teacher")) {
            resourceId = R.string.getEmployeeClasses;
            actionType = "EMPLOYEE_CLASSES";
        } else return;
        DatabaseOperations.runQuery(this, resourceId, actionType);
    }

    /**
     * Taps on this list reach onClassOrSectionSelected with the row position as an Integer.
     */
    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new FilterAdapter(FilterActivity.this, classList);
        adapter.setItemSelectionListener(FilterActivity.this);
        adapter.setActionType("CLASSES");
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Finishes without calling setResult, so the caller receives Android's default
     * RESULT_CANCELED.
     */
    @OnClick(R.id.btnCancel)
    public void onCancel() {
        selectedClassId = "";
        selectedSectionId = "";
        finish();
    }

    /**
     * Order matters: views are bound before any setup uses them, and lists exist before the
     * adapter wraps them. The query runs last because onDataLoaded notifies the adapter.
     */
    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        setupToolbar();
        initLists();
        setupRecyclerView();
        setupTypefaces();
        loadClassesOrSections();
    }

    /**
     * Admins return the class id, which is "0" for "All". Teachers must pick a class and, unless
     * it is "All", a section; the extra then carries the section id. For example, if a teacher
     * picks a class but no section, selectedSectionId is "", and the "Please select a section."
     * toast appears.
     */
    @OnClick(R.id.btnApply)
    public void onSubmit() {
        Intent intent;
        if (userType.equalsIgnoreCase("admin")) {
            if (selectedClassId != null && !TextUtils.isEmpty(selectedClassId)) {
                intent = new Intent();
                setResult(RESULT_OK, intent.putExtra("SELECTED_CLASS_OR_SECTION", selectedClassId));
                finish();
            } else showToast("Please select a class.");
        } else {
            if (selectedClassId != null && !TextUtils.isEmpty(selectedClassId)) {
                if (!selectedClassId.equalsIgnoreCase("0")){
                    if (selectedSectionId == null || TextUtils.isEmpty(selectedSectionId)){
                        showToast("Please select a section.");
                        return;
                    }
                }

                intent = new Intent();
                setResult(RESULT_OK, intent.putExtra("SELECTED_CLASS_OR_SECTION", selectedSectionId));
                finish();
            } else showToast("Please select a class.");
        }
    }

    /**
     * Builds a no-title dialog that lists sectionList with a "SECTION" adapter. When the list is
     * empty, the dialog uses a fixed 300-pixel height and shows the no-data text in place of the
     * list.
     */
    private void showSectionDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParamsLoader = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                300);

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert li != null;
        final View vv = li.inflate(R.layout.dialog_section_chooser, null);

        dialog.setContentView(vv, (sectionList != null && sectionList.size() > 0) ? layoutParams : layoutParamsLoader);

        final RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        TextView tv_noData = dialog.findViewById(R.id.tv_noData);
        TextView tvSearch = dialog.findViewById(R.id.tvBack);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        // The tvBack view is shown and only dismisses the dialog; tvCancel is hidden.
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        tvTitle.setText("Sections");

        Typeface typefaceSemiBold = AppUtil.getSemiBoldTypeface(this);
        Typeface typefaceRegular = AppUtil.getRegularTypeface(this);
        tvSearch.setTypeface(typefaceSemiBold);
        tv_noData.setTypeface(typefaceRegular);

        tv_noData.setVisibility((sectionList != null && sectionList.size() > 0) ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility((sectionList != null && sectionList.size() > 0) ? View.VISIBLE : View.GONE);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        FilterAdapter adapter = new FilterAdapter(this, sectionList);
        adapter.setActionType("SECTION");
        // Stores the tapped section's id and name. If the name has a hyphen, selectedText is first
        // cut to the part before the first hyphen; then "-" plus the full name is appended. For
        // example, "Selected Class: Five" with section "B" becomes "Selected Class: Five-B".
        adapter.setItemSelectionListener(new FilterAdapter.ItemSelectionListener() {
            @Override
            public void onClassOrSectionSelected(Object object) {
                int selectedPosition = (Integer) object;
                selectedSectionId=String.valueOf(sectionList.get(selectedPosition).getId());
                selectedSection=sectionList.get(selectedPosition).getName();
                llSelectedText.setVisibility(View.VISIBLE);
                if (selectedSection.contains("-"))
                    selectedText=selectedSection.substring(0,selectedSection.indexOf("-"));
                selectedText+="-"+selectedSection;
                tvSelected.setText(selectedText);
                dialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    /**
     * The position indexes classList, where 0 is the "All" row added by onDataLoaded and maps to
     * id "0". Admins see the label at once. For a teacher's real class, the label is only stored;
     * tvSelected is updated once a section is chosen in the dialog.
     */
    @Override
    public void onClassOrSectionSelected(Object object) {
        int selectedClass = (Integer) object;
        selectedText="";
        if (userType.equalsIgnoreCase("admin")) {
            if (selectedClass == 0) {
                selectedClassId = "0";
                selectedText = "All";
            } else {
                selectedClassId = String.valueOf(classList.get(selectedClass).getId());
                selectedText = classList.get(selectedClass).getName();
            }
            llSelectedText.setVisibility(View.VISIBLE);
            selectedText="Selected Class: "+selectedText;
            tvSelected.setText(selectedText);
        } else if (userType.equalsIgnoreCase("teacher")) {
            if (selectedClass == 0) {
                selectedClassId="0";
                selectedText="All";
                selectedText="Selected Class: "+selectedText;
                tvSelected.setText(selectedText);
            } else{
                selectedClassId = String.valueOf(classList.get(selectedClass).getId());
                // Clears any section picked under an earlier class, so onSubmit cannot return a
                // section from another class.
                selectedSectionId = "";
                selectedText = classList.get(selectedClass).getName();
                // The rows come back in onDataLoaded under "EMPLOYEE_SECTIONS" and are filtered by
                // the selectedClassId set just above.
                DatabaseOperations.runQuery(this, R.string.getEmployeeSections, "EMPLOYEE_SECTIONS");
                selectedText="Selected Class: "+selectedText;
            }
        }
    }

    /**
     * Routes results by the type of the first row. Class results replace classList, and section
     * results are filtered and then shown in the dialog or answered with a toast. A null or empty
     * result shows the no-data view only while classList is empty, so an empty section result
     * leaves the class list as it was.
     */
    @Override
    public void onDataLoaded(List<?> list) {
        if (list != null && list.size() > 0) {
            Object object = list.get(0);
            // The exact class is compared, so rows of a ClassesData subclass fall through
            // untouched.
            if (object.getClass() == ClassesData.class) {
                String type = ((ClassesData) list.get(0)).getType();
                if (type.equalsIgnoreCase("CLASSES_SECTIONS") || type.equalsIgnoreCase("EMPLOYEE_CLASSES")) {
                    classList.clear();
                    classList.addAll((Collection<? extends ClassesData>) list);
                    // Shifts the real classes down by one position; onClassOrSectionSelected
                    // relies on this when it treats position 0 as "All".
                    classList.add(0,new ClassesData("All"));
                    adapter.notifyDataSetChanged();

                    tv_noData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);
                } else if (type.equalsIgnoreCase("EMPLOYEE_SECTIONS")) {
                    filterSectionsByClass((List<ClassesData>) list);
                    if (sectionList.size()>0){
                        showSectionDialog();
                    }else {
                        showToast("No section found for selected class");
                    }
                }
            }
        } else {
            if (classList.size() == 0) {
                tv_noData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
            }
        }
    }
}
