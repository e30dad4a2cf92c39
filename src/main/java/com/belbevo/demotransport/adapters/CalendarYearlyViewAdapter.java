/*
 * Shows calendar entries as a yearly list, one row per entry, with an optional month banner, a day
 * label, the event text and a holiday colour. Each bind reads one entry and lets bindMonthHeader
 * draw the banner from the entry's month. It then decides whether the day label shows, using
 * showDate stored on the entry or, when that is absent, the adapter-wide lastDay. The first pass
 * therefore depends on the order in which rows are bound, and it writes its choice back into the
 * shared entries. Rows are recycled, so any view that a bind does not touch keeps what the
 * previous entry set.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.MyCalendar;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class CalendarYearlyViewAdapter extends RecyclerView.Adapter<CalendarYearlyViewAdapter.ViewHolder> {

    private Context context;
    private List<MyCalendar.CalendarData> calendarDataList;
    /**
     * Full date ("yyyy-MM-dd") of the last entry whose visibility was decided here; it lives across
     * binds, so the result depends on binding order until each entry has stored its showDate.
     */
    private String lastDay = "";

    /**
     * One drawable per month, indexed by month number minus one; bindMonthHeader picks from it.
     */
    int[] monthDrawables = new int[]{
            R.drawable.january,
            R.drawable.february,
            R.drawable.march,
            R.drawable.april,
            R.drawable.may,
            R.drawable.june,
            R.drawable.july,
            R.drawable.august,
            R.drawable.september,
            R.drawable.october,
            R.drawable.november,
            R.drawable.december};

    /**
     * The context must be an Activity, because each ViewHolder casts it to one for typefaces; the
     * list is kept by reference, not copied.
     */
    public CalendarYearlyViewAdapter(Context context, List<MyCalendar.CalendarData> calendarDataList) {
        this.calendarDataList = calendarDataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_calendar_yearly_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A null entry leaves every view of the recycled holder as it was.
        MyCalendar.CalendarData calendarData = calendarDataList.get(position);

        if (calendarData != null) {

            bindMonthHeader(holder, calendarData);

            String date = calendarData.getDate();
            String text = calendarData.getEventName();
            String isHoliday = calendarData.getIsHoliday();
            String showDate = calendarData.getShowDate();


            if (!TextUtils.isEmpty(date)) {

                String dateAndDay = AppUtil.changeDateFormat(calendarData.getDate(), "", "dd MMM");
                SpannableString s = new SpannableString(dateAndDay);
                // Doubles the size of the first two characters, the day number: in "05 Mar", "05"
                // is drawn twice as large as "Mar".
                s.setSpan(new RelativeSizeSpan(2f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_dateWithDay.setText(s);

                // From here date holds the full date, which is what lastDay is compared
                // against.
                date = AppUtil.changeDateFormat(calendarData.getDate(), "", "yyyy-MM-dd");


                // A stored "1" shows the label; any other stored value hides it with INVISIBLE,
                // which still keeps its space in the layout.
                if (showDate != null) {

                    if (showDate.equalsIgnoreCase("1"))
                        holder.tv_dateWithDay.setVisibility(View.VISIBLE);
                    else
                        holder.tv_dateWithDay.setVisibility(View.INVISIBLE);

                } else {

                    // The full date is compared, so only consecutive entries on the same date
                    // hide the label.
                    if (!TextUtils.isEmpty(lastDay) && lastDay.equalsIgnoreCase(date)) {

                        // Stores the decision on the entry, so later rebinds take the showDate
                        // branch and no longer depend on lastDay or scroll order. For example, two
                        // entries on the same day followed by one on the next day, bound in that
                        // order, store "1", "0", "1".
                        calendarData.setShowDate("0");
                        holder.tv_dateWithDay.setVisibility(View.INVISIBLE);

                    } else {

                        calendarData.setShowDate("1");
                        holder.tv_dateWithDay.setVisibility(View.VISIBLE);
                    }

                    // Updated only in this branch, so entries that already carry showDate never
                    // move lastDay.
                    lastDay = date;
                }

            }

            // A null event name shows empty text rather than leaving the previous row's text.
            holder.tv_text.setText(text == null ? "" : text);

            // "true" in any case gives red, any other non-empty value gives center_blue, and an
            // empty or null value leaves the background unchanged.
            if (!TextUtils.isEmpty(isHoliday)) {
                if (isHoliday.equalsIgnoreCase("true"))
                    holder.tv_text.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.red, null));
                else
                    holder.tv_text.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.center_blue, null));

            }
        }
    }

    /**
     * A monthIndex of zero hides the banner with GONE, so it takes no space. Otherwise the title
     * shows the entry's date as month and year, and the two-digit month picks the banner image.
     */
    private void bindMonthHeader(ViewHolder holder, MyCalendar.CalendarData myCalendarData) {

        if (myCalendarData.getMonthIndex() != 0) {
            String monthAndYear = AppUtil.changeDateFormat(myCalendarData.getDate(), "", "MMM yyyy");
            holder.tv_monthAndYear.setText(monthAndYear);
            String month = AppUtil.changeDateFormat(myCalendarData.getDate(), "", "MM");

            if (myCalendarData.getMonthIndex() != 0 && !TextUtils.isEmpty(month)) {
                holder.ll_month_image.setVisibility(View.VISIBLE);
                int monthDrawableId = 0;

                // "01" to "12" map to monthDrawables[0] to [11]; for example, "03" gives
                // monthDrawables[2], the march image. Any other value leaves monthDrawableId at 0.
                if (month.equalsIgnoreCase("01")) {
                    monthDrawableId = monthDrawables[0];

                } else if (month.equalsIgnoreCase("02")) {
                    monthDrawableId = monthDrawables[1];

                } else if (month.equalsIgnoreCase("03")) {
                    monthDrawableId = monthDrawables[2];

                } else if (month.equalsIgnoreCase("04")) {
                    monthDrawableId = monthDrawables[3];

                } else if (month.equalsIgnoreCase("05")) {
                    monthDrawableId = monthDrawables[4];

                } else if (month.equalsIgnoreCase("06")) {
                    monthDrawableId = monthDrawables[5];
                } else if (month.equalsIgnoreCase("07")) {
                    monthDrawableId = monthDrawables[6];

                } else if (month.equalsIgnoreCase("08")) {
                    monthDrawableId = monthDrawables[7];

                } else if (month.equalsIgnoreCase("09")) {
                    monthDrawableId = monthDrawables[8];

                } else if (month.equalsIgnoreCase("10")) {
                    monthDrawableId = monthDrawables[9];

                } else if (month.equalsIgnoreCase("11")) {
                    monthDrawableId = monthDrawables[10];

                } else if (month.equalsIgnoreCase("12")) {
                    monthDrawableId = monthDrawables[11];
                }

                // With an id of 0 the banner stays visible with whatever background it already
                // had.
                if (monthDrawableId != 0)
                    holder.ll_month_image.setBackground(ResourcesCompat.getDrawable(context.getResources(), monthDrawableId, null));

            } else holder.ll_month_image.setVisibility(View.GONE);

        } else
            holder.ll_month_image.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return calendarDataList.size();
    }

    /**
     * Inner, so it can read the adapter's context for typefaces; it binds its fields on creation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_monthAndYear)
        TextView tv_monthAndYear;
        @BindView(R.id.tv_dateWithDay)
        TextView tv_dateWithDay;
        @BindView(R.id.tv_text)
        TextView tv_text;
        @BindView(R.id.ll_month_image)
        LinearLayout ll_month_image;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The month banner gets the title typeface, and the day label and event text get the
            // regular one; each call casts context to Activity.
            tv_monthAndYear.setTypeface(AppUtil.getTitleTypeface((Activity) context));
            tv_dateWithDay.setTypeface(AppUtil.getRegularTypeface((Activity) context));
            tv_text.setTypeface(AppUtil.getRegularTypeface((Activity) context));
        }
    }
}
