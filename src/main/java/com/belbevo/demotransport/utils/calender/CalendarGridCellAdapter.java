/*
 * Builds the list of Calendar days for a month grid once, in the constructor. It then decides each
 * cell's look and tap behaviour from allowAnyDate, selectionMode and a today value cut to
 * midnight. Both setters refresh the grid. A tap reports back through
 * MyCalendar.ChangeTextViewInterface by calling selectCell and then updateHeader.
 */
package com.belbevo.demotransport.utils.calender;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The day cells of one month for MyCalendar's grid: whole weeks from Sunday to Saturday, the days
 * of the month between the last days of the month before and the first days of the month after.
 * Tapping a day of the shown month that may be picked writes it as dd/MM/yyyy into the header
 * view (the form the screens parse), marks the cell and updates the dialog's header (dd-MM-yyyy,
 * as MyCalendar parses it). Which days may be picked: every day when
 * any date is allowed or in selection mode 0; mode 1 today and later; mode 2 up to today. Days
 * that can't be picked are grey.
 */
public class CalendarGridCellAdapter extends BaseAdapter {
    private final Activity activity;
    private final TextView header;
    private final MyCalendar.ChangeTextViewInterface textChanger;
    /**
     * 1-based month. Calendar fields are 0-based, hence the "month - 1" comparisons.
     */
    private final int month;
    private final int year;
    private final List<Calendar> days = new ArrayList<>();
    private final Calendar today = Calendar.getInstance();
    private boolean allowAnyDate;
    private int selectionMode;

    public CalendarGridCellAdapter(Activity activity, int month, int year, Dialog dialog, TextView header,
            MyCalendar.ChangeTextViewInterface textChanger) {
        this.activity = activity;
        this.month = month;
        this.year = year;
        this.header = header;
        this.textChanger = textChanger;
        Calendar day = Calendar.getInstance();
        // clear() zeroes the time fields, so every built day is at midnight and compares with
        // today by date alone.
        day.clear();
        day.set(year, month - 1, 1);
        // Steps back to the Sunday on or before the first of the month. For example, a month
        // starting on a Wednesday (DAY_OF_WEEK 4) steps back 3 days.
        day.add(Calendar.DATE, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        do {
            for (int i = 0; i < 7; i++) {
                days.add((Calendar) day.clone());
                day.add(Calendar.DATE, 1);
            }
        } while (day.get(Calendar.MONTH) == month - 1);
        // Cut to midnight, matching the days, so that today compares as equal in isSelectable.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
    }

    public void setAllowAnyDate(boolean allowAnyDate) {
        this.allowAnyDate = allowAnyDate;
        notifyDataSetChanged();
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /** Whether the cell at this position is a day of the shown month that may be picked. */
    public boolean isSelectable(int position) {
        Calendar day = days.get(position);
        // Leading and trailing days of the neighbouring months can never be picked.
        if (day.get(Calendar.MONTH) != month - 1) {
            return false;
        }
        if (allowAnyDate || selectionMode == 0) {
            return true;
        }
        int compare = day.compareTo(today);
        // Mode 1 allows today and later, and mode 2 allows today and earlier. Any mode other than
        // 0, 1 or 2 allows every day of the month.
        return selectionMode == 1 ? compare >= 0 : selectionMode != 2 || compare <= 0;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView, so every property below is set each time to overwrite the
        // old day's values.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        final Calendar day = days.get(position);
        cell.setGravity(Gravity.CENTER);
        // 10 dp of vertical padding, converted to pixels.
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        boolean isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        cell.setTypeface(null, isToday ? Typeface.BOLD : Typeface.NORMAL);
        final boolean selectable = isSelectable(position);
        cell.setTextColor(selectable ? Color.BLACK : Color.LTGRAY);
        // A null listener removes the one a recycled cell may carry from an earlier, pickable day.
        cell.setOnClickListener(selectable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Day, month and year are zero-padded, so the 5th of March 2024 becomes
                // "05-03-2024". Locale.US keeps the digits Western.
                String date = String.format(Locale.US, "%02d-%02d-%04d", day.get(Calendar.DAY_OF_MONTH),
                        day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR));
                header.setText(date.replace('-', '/'));
                textChanger.selectCell(position);
                textChanger.updateHeader(date, day.get(Calendar.YEAR));
            }
        } : null);
        // Needed after setOnClickListener, because a non-null listener makes the view clickable
        // and a null one does not undo that.
        cell.setClickable(selectable);
        return cell;
    }
}
