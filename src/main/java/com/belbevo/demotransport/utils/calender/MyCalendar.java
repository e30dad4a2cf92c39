/*
 * Shows a month-grid date picker in a title-less dialog that is built and displayed as soon as the
 * object is constructed. setupDialog reads today's month and year, shows the dialog, looks up its
 * views and loads the gesture library, then showMonth builds a fresh CalendarGridCellAdapter for
 * the month. Each adapter is handed textChanger, through which cells can move the highlight and
 * rewrite the date header via updateHeader. The back and next buttons and recognised gestures step
 * currentMonth and currentYear and redraw through showMonth. The shared calendar field is moved to
 * whichever month is shown.
 */
package com.belbevo.demotransport.utils.calender;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.Listeners;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyCalendar implements
        GestureOverlayView.OnGesturePerformedListener {
    /**
     * currentMonth is one-based (1 to 12), unlike Calendar.MONTH, which starts at 0.
     */
    private int currentMonth, currentYear;
    private final DateFormat dateFormat = new DateFormat();
    private Button nextButton, backButton;
    private TextView monthText, monthNameText, yearText, headerText;
    private Calendar calendar;
    private CalendarGridCellAdapter gridAdapter;
    private Activity activity;
    private Dialog dialog;
    private GridView calendarGrid;
    private String selectedDate;
    private GestureLibrary gestureLibrary;
    private Listeners.CommonListener listener;
    /**
     * Callback passed to every grid adapter; selectCell clears the old cell's background and
     * paints the new one with the theme's primary color, doing nothing when the same index is
     * chosen again.
     */
    private ChangeTextViewInterface textChanger = new ChangeTextViewInterface() {
        @Override
        public void selectCell(int index) {
            if (selectedIndex != index) {
                calendarGrid.getChildAt(selectedIndex).setBackgroundColor(Color.TRANSPARENT);
                calendarGrid.getChildAt(index).setBackgroundColor(getThemeColor());
                selectedIndex = index;
            }
        }

        @Override
        public void updateHeader(String date, int year) {
            MyCalendar.this.updateHeader(date, year);
        }
    };


    /**
     * Grid child index of the highlighted cell; it is 0 until selectCell changes it.
     */
    private int selectedIndex;
    private boolean highlight;
    private int displayOnly;

    /**
     * The dialog is already on screen when this constructor returns, and its header is then set to
     * today's date in dd-MM-yyyy form.
     */
    public MyCalendar(Activity activity, TextView headerText, boolean highlight, int displayOnly) {
        this.activity = activity;
        this.highlight = highlight;
        this.displayOnly = displayOnly;
        this.headerText = headerText;
        // setupDialog must run before updateHeader, because updateHeader writes to yearText and
        // monthNameText, which are looked up there.
        setupDialog();

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",
                Locale.getDefault());
        String dateStr = sdf.format(cal.getTime());

        updateHeader(dateStr, cal.get(Calendar.YEAR));

    }

    private void setupDialog() {
        calendar = Calendar.getInstance(Locale.getDefault());
        // Stored one-based, so Calendar.MONTH 0 (January) becomes 1.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentYear = calendar.get(Calendar.YEAR);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.calenderdialog);
        try {
            // The dialog is shown before its views are looked up; if anything in this block
            // throws, the exception is printed and the rest of the block is skipped.
            dialog.show();

            Button buttonAlert = (Button) dialog.findViewById(R.id.buttonAlert);

            GridView gridView = (GridView) dialog.findViewById(R.id.calenderHeaderGrid);
            backButton = (Button) dialog.findViewById(R.id.backBtn);
            nextButton = (Button) dialog.findViewById(R.id.nextBtn);

            monthText = (TextView) dialog.findViewById(R.id.textViewMonth);
            monthNameText = (TextView) dialog.findViewById(R.id.monthName);
            yearText = (TextView) dialog.findViewById(R.id.yearName);

            gridView.setAdapter(new CalenderDateHeaderAdapter(activity));

            calendarGrid = (GridView) dialog.findViewById(R.id.myCalenderGrid);
            // calendarGrid and monthText must already be assigned, since showMonth uses both.
            showMonth(currentMonth, currentYear);


            //Load gestures
            gestureLibrary = GestureLibraries.fromRawResource(activity, R.raw.gestures);
            // If the raw gesture file cannot be loaded, the hosting activity is finished.
            if (!gestureLibrary.load()) {
                activity.finish();
            }

            GestureOverlayView gestures = (GestureOverlayView) dialog.findViewById(R.id.gestures);
            // Transparent stroke colors keep drawn gestures invisible while they are still
            // recognised.
            gestures.setUncertainGestureColor(Color.TRANSPARENT);

            gestures.setGestureColor(Color.TRANSPARENT);

            gestures.addOnGesturePerformedListener(this);


            buttonAlert.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The listener, if set, is told with null arguments before the dialog closes.
                    if (listener != null) listener.onResult(null, null);
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }


        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                nextMonth();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                previousMonth();
            }
        });
    }

    /**
     * Builds a new adapter on every call, then moves the shared calendar to the given one-based
     * month and writes its "MMMM yyyy" title; the parameters shadow the fields of the same names.
     */
    private void showMonth(int currentMonth, int currentYear) {
        gridAdapter = new CalendarGridCellAdapter(activity, currentMonth, currentYear, dialog, headerText, textChanger);
        Calendar c = calendar;
        // Calendar months are zero-based, so the one-based currentMonth is shifted back by one;
        // the day of month is kept from the shared calendar, capped to the shown month's length,
        // and this call also moves the calendar to the shown month.
        int day = c.get(Calendar.DATE);
        c.set(currentYear, currentMonth - 1, 1);
        // Example: if the calendar stands on day 31 and April is shown, min(31, 30) gives 30, so
        // the calendar stays in April instead of rolling into May.
        c.set(Calendar.DATE, Math.min(day, c.getActualMaximum(Calendar.DATE)));
        CharSequence monthName = DateFormat.format("MMMM yyyy",
                calendar.getTime());
        monthText.setText(monthName);

        gridAdapter.notifyDataSetChanged();
        calendarGrid.setAdapter(gridAdapter);

        // These flags are applied to the adapter after it has been attached to the grid.
        gridAdapter.setAllowAnyDate(highlight);
        gridAdapter.setSelectionMode(displayOnly);
    }

    @SuppressLint("SimpleDateFormat")
    private void updateHeader(String dateToSet, int year) {
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        // Keeps the raw dd-MM-yyyy string as given.
        selectedDate = dateToSet;
        Date dateRep, dateRep2, dateRep4;
        try {
            dateRep = sdf.parse(dateToSet);

        } catch (ParseException e) {
            e.printStackTrace();

            dateRep = null;

        }
        sdf.applyPattern("EEE");
        String dayStr = sdf.format(dateRep);

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dateRep2 = sdf1.parse(dateToSet);

        } catch (ParseException e) {
            e.printStackTrace();

            dateRep2 = null;

        }
        sdf1.applyPattern("MMM");
        String monthStr = sdf1.format(dateRep2);

        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dateRep4 = sdf2.parse(dateToSet);

        } catch (ParseException e) {
            e.printStackTrace();

            dateRep4 = null;

        }
        sdf2.applyPattern("dd");
        String dateStr = sdf2.format(dateRep4);
        // Integer.parseInt drops the leading zero, so a day of "05" appears in the header as 5.
        int date = Integer.parseInt(dateStr);
        String yearStr = String.valueOf(year);

        yearText.setText(yearStr);
        // Joined as weekday, comma, month and day; weekday and month names follow the default
        // locale.
        String headerStr = dayStr + ", " + monthStr + " " + date;

        monthNameText.setText(headerStr);
    }

    /**
     * Looks up colorPrimary from the activity's theme, falling back to 0 when it is not set, and
     * recycles the TypedArray after reading.
     */
    private int getThemeColor() {
        TypedValue typedValue = new TypedValue();

        TypedArray a = activity.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimary});
        int color = a.getColor(0, 0);

        a.recycle();

        return color;
    }

    /**
     * Steps back one month, wrapping from 1 to 12 of the previous year.
     */
    private void previousMonth() {
        if (currentMonth <= 1) {
            currentMonth = 12;
            currentYear--;
        } else {
            currentMonth--;
        }
        showMonth(currentMonth, currentYear);
    }

    /**
     * Steps forward one month, wrapping from 12 to 1 of the next year.
     */
    private void nextMonth() {
        // Increment month by 1
        if (currentMonth > 11) {
            currentMonth = 1;
            currentYear++;
        } else {
            currentMonth++;
        }

        showMonth(currentMonth, currentYear);
    }

    public void setListener(Listeners.CommonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);
        if (predictions.size() > 0) {
            Prediction prediction = predictions.get(0);
            if (prediction.score > 1.0) {
                if (prediction.name.equals("previousanil")) {
                    nextMonth();
                }
                if (prediction.name.equals("nextanil")) {
                    previousMonth();
                }
            }
        }
    }

    /**
     * Contract between the grid adapter and this class: selectCell takes a grid child index, and
     * updateHeader takes a dd-MM-yyyy date string plus the year to display.
     */
    public interface ChangeTextViewInterface {

        void selectCell(int pos);

        void updateHeader(String date, int year);
    }
}
