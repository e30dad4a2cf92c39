/*
 * Builds seven short weekday names once and serves them as centred TextViews.
 */
package com.belbevo.demotransport.utils.calender;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * The weekday names over the calendar grid, Sunday first as in the grid, in the device's language.
 */
public class CalenderDateHeaderAdapter extends BaseAdapter {
    private final Activity activity;
    private final String[] names = new String[7];

    public CalenderDateHeaderAdapter(Activity activity) {
        this.activity = activity;
        // The short weekday array is indexed by the Calendar constants, with index 0 unused.
        // Starting at SUNDAY (1) gives Sunday through Saturday in the default locale.
        String[] shortNames = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            names[i] = shortNames[Calendar.SUNDAY + i];
        }
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when the list hands one in.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setText(names[position]);
        return view;
    }
}
