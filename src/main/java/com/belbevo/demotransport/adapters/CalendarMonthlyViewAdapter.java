/*
 * Shows one month as RecyclerView day cells, each a date number inside an outlined background.
 * bindCell reads the CalendarData at the holder's adapter position and hides blank cells. It
 * colors the current day blue when the fragment's month matches the current month index. It also
 * picks the outline color from the holiday string and the Sunday value. Tapping a cell whose day
 * has events passes that day's data to the callback, so setCallback has to be called before such a
 * tap.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.MyCalendar;
import com.belbevo.demotransport.fragments.CalendarMonthlyViewFragment;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.Calendar;
import java.util.List;

public class CalendarMonthlyViewAdapter extends RecyclerView.Adapter<CalendarMonthlyViewAdapter.ViewHolder> {
    private CalendarMonthlyViewFragment fragment;
    private Context context;
    private List<MyCalendar.CalendarData> calendarDays;
    private String today;
    /**
     * Receives taps on days that have events. It stays null until setCallback is called.
     */
    private CalendarMonthlyViewCallback callback;

    public CalendarMonthlyViewAdapter(Context context, List<MyCalendar.CalendarData> calendarDays, CalendarMonthlyViewFragment fragment) {
        this.context = context;
        this.calendarDays = calendarDays;
        this.fragment = fragment;

        Calendar c = Calendar.getInstance();
        today = "" + (c.get(Calendar.DATE)) + "-" + (c.get(Calendar.MONTH)) + "-" + c.get(Calendar.YEAR);
    }

    public void setCallback(CalendarMonthlyViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return calendarDays.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_calendar, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Styles one cell from the data at the holder's current adapter position. The stroke is set on
     * every call, because the holder's background drawable is reused when the cell shows another
     * day.
     */
    private void bindCell(final ViewHolder holder) {
        MyCalendar.CalendarData calendarData =calendarDays.get(holder.getAdapterPosition());

        String text = calendarData.getDate();
        String attendanceStatus  =calendarData.getIsHoliday();
        int daycolor = calendarData.getSunday();

        // Trimming comes first, so a date made only of spaces counts as blank and the cell is
        // hidden.
        if (text != null) {
            text = text.trim();
        }
        if (text != null && text.length() > 0) {
            holder.tv_date.setVisibility(View.VISIBLE);
            holder.tv_date.setText(text);

            // After trimming, the date must be a whole number or parseInt throws
            // NumberFormatException. The result is compared with AppUtil.getCurrentDay, and the
            // fragment's month with AppUtil.getCurrentMonthIndex.
            int currentDay = Integer.parseInt(text);
            int month = fragment.getMonth();
            // highlight today's date
            if (AppUtil.getCurrentDay() == currentDay && AppUtil.getCurrentMonthIndex() == month) {
                holder.tv_date.setTextColor(ResourcesCompat.getColor(context.getResources(), android.R.color.holo_blue_light, null));
            } else {
                holder.tv_date.setTextColor(ResourcesCompat.getColor(context.getResources(), android.R.color.black, null));
            }
        } else {
            holder.tv_date.setVisibility(View.GONE);
        }

        // The holiday string is matched ignoring case: "true" gives a red outline, "false" a green
        // one, and null or any other value a white one. Each stroke is 1 pixel wide.
        if(attendanceStatus!=null){

            if(attendanceStatus.equalsIgnoreCase("true")){

                holder.background.setStroke(1, Color.RED);
            }
            else if(attendanceStatus.equalsIgnoreCase("false")){

                holder.background.setStroke(1, Color.GREEN);
            }
            else{

                holder.background.setStroke(1, Color.WHITE);
            }
        }
        else{

            holder.background.setStroke(1, Color.WHITE);
        }



        // Runs last, so a Sunday value of 1 overrides the holiday color. A cell with date "7",
        // holiday "false" and Sunday 1 first gets green and then red. Blank cells keep the holiday
        // color.
        if(daycolor==1 && text!=null && text.length()>0){

            holder.background.setStroke(1, Color.RED);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        bindCell( holder);
        // The data is read again at click time through holder.getAdapterPosition(). Days with no events do nothing
        // when tapped.
        holder.tv_date.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyCalendar.CalendarData calendarData = calendarDays.get(holder.getAdapterPosition());
                        if(calendarData!=null && calendarData.getEvents()!=null && calendarData.getEvents().size()>0) {
                            callback.onDateSelected(calendarData);
                        }
                    }
                }
        );
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tv_date;

        GradientDrawable background;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each cell gets its own mutated copy of the date background, and bindCell
            // changes it in place.
            background = (GradientDrawable) tv_date.getBackground().mutate();
            background.setStroke(1, Color.WHITE);
            // Uses the context passed to the adapter's constructor, which must be an Activity.
            // This adapter never replaces it with the parent's context.
            tv_date.setTypeface(AppUtil.getRegularTypeface((Activity) context));
        }
    }

    /**
     * Registered through setCallback. onDateSelected receives the tapped day's data, and only for
     * days whose event list is non-empty.
     */
    public interface CalendarMonthlyViewCallback {
        public void onDateSelected(MyCalendar.CalendarData data);
    }


}
