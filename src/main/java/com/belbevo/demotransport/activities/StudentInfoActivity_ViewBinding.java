/*
 * Connects StudentInfoActivity's view fields to the inflated layout. The constructor first lets
 * the base binding handle BaseActivity's views. It then looks up each id in source and assigns the
 * result to the matching field on target, which the activity's code reads afterwards.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class StudentInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StudentInfoActivity target;

    @UiThread
    public StudentInfoActivity_ViewBinding(StudentInfoActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted
        // text, when an id is missing from the layout or its view is not of the given class.
        // tlRowDepartment is looked up as a LinearLayout.
        target.sv_table = Utils.findRequiredViewAsType(source, R.id.sv_table, "field 'sv_table'", NestedScrollView.class);
        target.llTables = Utils.findRequiredViewAsType(source, R.id.llTables, "field 'llTables'", LinearLayout.class);
        target.llTotalStudents = Utils.findRequiredViewAsType(source, R.id.llTotalStudents, "field 'llTotalStudents'", LinearLayout.class);
        target.tlColumnsStatus = Utils.findRequiredViewAsType(source, R.id.tlColumnsStatus, "field 'tlColumnsStatus'", TableLayout.class);
        target.tlRowDepartment = Utils.findRequiredViewAsType(source, R.id.tlRowDepartment, "field 'tlRowDepartment'", LinearLayout.class);
        target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
        target.tvTotalStudent = Utils.findRequiredViewAsType(source, R.id.tvTotalStudent, "field 'tvTotalStudent'", TextView.class);
        target.tvTotalInactiveStudent = Utils.findRequiredViewAsType(source, R.id.tvTotalInactiveStudent, "field 'tvTotalInactiveStudent'", TextView.class);
    }
}
