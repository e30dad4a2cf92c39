/*
 * Connects TeacherTimeTableActivity's annotated fields to the views of the inflated layout and
 * routes clicks on the filter button to onFilter. ButterKnife's required lookups throw when an id
 * is absent, so a layout without one of these ids fails at bind time.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class TeacherTimeTableActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TeacherTimeTableActivity target;
    private View view;

    @UiThread
    public TeacherTimeTableActivity_ViewBinding(TeacherTimeTableActivity target, View source) {
        // The superclass binding handles BaseActivity's own views before these fields are set.
        super(target, source);
        this.target = target;

        target.tl_days_rows = Utils.findRequiredViewAsType(source, R.id.tl_days_rows, "field 'tl_days_rows'", TableLayout.class);
        target.tl_columns = Utils.findRequiredViewAsType(source, R.id.tl_columns, "field 'tl_columns'", TableLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.sv_table = Utils.findRequiredViewAsType(source, R.id.sv_table, "field 'sv_table'", ScrollView.class);
        target.spn_teacher = Utils.findRequiredViewAsType(source, R.id.spn_teacher, "field 'spn_teacher'", Spinner.class);

        // One lookup serves as both the fab_filter field and the click source; the view is also
        // kept in this.view.
        View view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fab_filter' and method 'onFilter'");
        target.fab_filter = Utils.castView(view, R.id.fab_filter, "field 'fab_filter'", FloatingActionButton.class);
        this.view = view;
        // The debouncing listener ignores quick repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilter();
            }
        });
    }
}
