/*
 * Connects the layout of UploadImageGalleryActivity to the activity: each field is looked up by
 * id, checked against its expected type and assigned directly, which is why those activity fields
 * cannot be private. The date field and the next button also get click listeners that call
 * openCalendar and nxtButton. The target and both clicked views are kept in fields of this
 * binding.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;

public class UploadImageGalleryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UploadImageGalleryActivity target;

    private View viewDateField;
    private View viewNextButton;

    @UiThread
    public UploadImageGalleryActivity_ViewBinding(final UploadImageGalleryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails with the given description in its error when the id is
        // missing or the view has another type.
        target.academicyear = Utils.findRequiredViewAsType(source, R.id.tv_academicyear, "field 'academicyear'", TextView.class);
        target.classtxt = Utils.findRequiredViewAsType(source, R.id.tv_classtext, "field 'classtxt'", TextView.class);
        target.stdntname = Utils.findRequiredViewAsType(source, R.id.tv_stdname, "field 'stdntname'", TextView.class);
        target.academicYearSpinner = Utils.findRequiredViewAsType(source, R.id.academic_year_spinner, "field 'academicYearSpinner'", Spinner.class);
        // The date field is looked up once and serves as both the bound field and the click
        // source, so the description names both.
        view = Utils.findRequiredView(source, R.id.tv_dateField, "field 'tv_dateField' and method 'openCalendar'");
        target.tv_dateField = Utils.castView(view, R.id.tv_dateField, "field 'tv_dateField'", TextView.class);
        viewDateField = view;
        // DebouncingOnClickListener ignores clicks that follow one another before the main thread
        // resets it, so a quick double tap runs openCalendar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCalendar();
            }
        });
        target.et_titleTextstd = Utils.findRequiredViewAsType(source, R.id.et_titleTextstd, "field 'et_titleTextstd'", EditText.class);
        target.multiSpinnerStudentName = Utils.findRequiredViewAsType(source, R.id.multiSpinnerStudentName, "field 'multiSpinnerStudentName'", MultiSelectionSpinner.class);
        target.multiSpinnerClassSecSpinner = Utils.findRequiredViewAsType(source, R.id.classSectionNameSpinner, "field 'multiSpinnerClassSecSpinner'", MultiSelectionSpinner.class);
        target.dropdownyearspinnertxt= Utils.findRequiredViewAsType(source, R.id.tv_spinner_dropdown_year, "field 'dropdownyearspinnertxt'", TextView.class);
        target.dropdownclassspinnertxt= Utils.findRequiredViewAsType(source, R.id.tv_spinner_dropdown_class, "field 'dropdownclassspinnertxt'", TextView.class);
        target.dropdownstudentspinnertxt= Utils.findRequiredViewAsType(source, R.id.tv_spinner_dropdown_student, "field 'dropdownstudentspinnertxt'", TextView.class);

        // The next button is bound only for its click and no field receives it; each tap runs an
        // InternetCheck through nxtButton.
        view = Utils.findRequiredView(source, R.id.btn_nextbtn, "method 'nxtButton'");
        viewNextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nxtButton();
            }
        });
    }


}
