/*
 * Binds the single date TextView of CalendarMonthlyViewAdapter.ViewHolder from a day cell and
 * clears it on unbind. Unbind can run only once, and a second call throws IllegalStateException.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class CalendarMonthlyViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CalendarMonthlyViewAdapter.ViewHolder target;

    @UiThread
    public CalendarMonthlyViewAdapter$ViewHolder_ViewBinding(CalendarMonthlyViewAdapter.ViewHolder target, View source) {
        this.target = target;

        // Fails with an error naming tv_date if the id is missing or the view is not a TextView.
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    }

    public void unbind() {
        CalendarMonthlyViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_date = null;
    }
}
