/*
 * Binds the three views of one day cell in the day strip to a DayAdapter ViewHolder. The
 * constructor finds each required id in the item layout and assigns it to the holder's field, and
 * unbind drops the holder reference without clearing those fields.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class HomeworkViewFragment$DayAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeworkViewFragment.DayAdapter.ViewHolder target;

    @UiThread
    public HomeworkViewFragment$DayAdapter$ViewHolder_ViewBinding(HomeworkViewFragment.DayAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tv_homework = Utils.findRequiredViewAsType(source, R.id.tv_homework, "field 'tv_homework'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
