/*
 * Draws one month of an attendance calendar in a RecyclerView, one cell per date string. The
 * constructor flattens either student or teacher attendance records into a map keyed by day of
 * month. It also builds today's date in the same day-month-year text form as the cells. Each bind
 * styles its cell: days outside the shown month are greyed, today is underlined, and in-month days
 * are coloured by that day's attendance entry.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.StudentAttendance;
import com.belbevo.demotransport.domains.TeacherAttendance;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MyAttendanceAdapter extends RecyclerView.Adapter {

    private List<String> dates = new ArrayList<>();
    /**
     * Maps day-of-month text to a student status. At most one of this map and teacherAttendance is
     * filled.
     */
    private HashMap<String, String> studentAttendance = new HashMap<>();
    private HashMap<String, TeacherAttendance.DayAttendance> teacherAttendance = new HashMap<>();
    /**
     * Month of the cells to colour. It must use the same numbering as the month part of each date
     * string, because bind compares the two as ints.
     */
    private int month;
    private String todayDate;

    private Context context;

    public MyAttendanceAdapter(Context context, Object studentData, List<String> dates, int month) {
        this.context = context;
        this.dates = dates;
        this.month = month;
        if (studentData != null) {
            if (studentData instanceof StudentAttendance) {
                // All record maps merge into one, and where two share a day key the later map's
                // value wins. Null or any other type leaves both maps empty, so every cell stays
                // uncoloured.
                for (HashMap<String, String> map : ((StudentAttendance) studentData).getAttendanceRecords()) {
                    studentAttendance.putAll(map);
                }
            } else if (studentData instanceof TeacherAttendance) {
                for (HashMap<String, TeacherAttendance.DayAttendance> map : ((TeacherAttendance) studentData).getAttendanceRecords()) {
                    teacherAttendance.putAll(map);
                }
            }
        }

        Calendar c = Calendar.getInstance();
        int date = c.get(Calendar.DAY_OF_MONTH);
        int currentMonth = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0 and nothing is zero-padded, so the 5th of the third month
        // becomes 5-2-<year>. The date strings must use this form for today's underline to match.
        todayDate = date + "-" + currentMonth + "-" + year;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        @BindView(R.id.tv_date)
        TextView textView;

        @BindView(R.id.calendar_dayvalue_gridcell)
        TextView underLine;

        int color;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            AppUtil.applyTextStyle(textView, (Activity) context);
        }
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_calendar, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ViewHolder) viewHolder, i);
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public void bindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Each date must hold three hyphen-separated parts, day first and month second, or the
        // indexing fails.
        String date = dates.get(viewHolder.getAdapterPosition());
        String[] dateSplit = date.split("-");
        String d = dateSplit[0];
        String m = dateSplit[1];
        String y = dateSplit[2];

        viewHolder.textView.setText(d);

        // A non-numeric month part throws NumberFormatException.
        int mon = Integer.parseInt(m);

        if (mon == this.month) {
            viewHolder.textView.setTextColor(Color.BLACK);
            if (todayDate.equals(date)) {
                viewHolder.underLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.underLine.setVisibility(View.GONE);
            }

            // Student data is checked first; teacher data is used only when no student records
            // were loaded.
            if (!studentAttendance.isEmpty()) {
                String attendance = "";
                if (d != null && d.length() > 0) {
                    // Lookups use the day part alone, so 5-2-<year> is matched by the key 5.
                    attendance = studentAttendance.get(d) != null ? studentAttendance.get(d) : "";
                }
                viewHolder.color = AppUtil.getAttendanceColor(attendance, "");
            } else if (!teacherAttendance.isEmpty()) {
                String status = "";
                String color = "";

                if (d != null && d.length() > 0 && teacherAttendance.get(d) != null) {
                    // A day with no teacher entry leaves status and color empty.
                    status = teacherAttendance.get(d).getStatus() != null ? teacherAttendance.get(d).getStatus() : "";
                }
                if (d != null && d.length() > 0 && teacherAttendance.get(d) != null) {
                    color = teacherAttendance.get(d).getActualStatus() != null ? teacherAttendance.get(d).getActualStatus() : "";
                }
                // Both the status and the actual status go to the colour helper, whose result is
                // used as a colour resource id, with 0 meaning none.
                viewHolder.color = AppUtil.getTeacherAttendanceColor(status, color);
            }

            // A result of 0 means no colour, so the background goes transparent. mutate keeps each
            // cell's drawable separate, so one cell's colour does not spread to others.
            if (viewHolder.color != 0) {
                GradientDrawable drawable = (GradientDrawable) viewHolder.textView.getBackground().mutate();
                drawable.setColor(ContextCompat.getColor(context, viewHolder.color));
            } else {
                GradientDrawable drawable = (GradientDrawable) viewHolder.textView.getBackground().mutate();
                drawable.setColor(Color.TRANSPARENT);
            }
        } else {
            // Days of any other month are greyed, with no underline and no fill.
            viewHolder.underLine.setVisibility(View.GONE);
            viewHolder.textView.setTextColor(Color.LTGRAY);
            GradientDrawable drawable = (GradientDrawable) viewHolder.textView.getBackground().mutate();
            drawable.setColor(Color.TRANSPARENT);
        }
    }
}
