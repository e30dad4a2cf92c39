/*
 * Binds recyclerView and tv_noData for TeacherStudentLeaveActivity and routes clicks on the
 * comp_logo view to hitUrl. ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so
 * one burst of taps opens the URL once.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class TeacherStudentLeaveActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TeacherStudentLeaveActivity activity;
    /**
     * Holds the logo view that the click listener is attached to.
     */
    private View logoView;

    @UiThread
    public TeacherStudentLeaveActivity_ViewBinding(TeacherStudentLeaveActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
        // A required lookup: it throws if comp_logo is absent, naming hitUrl in the message.
        View view = Utils.findRequiredView(source, R.id.comp_logo, "method 'hitUrl'");
        logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.hitUrl();
            }
        });
    }
}
