/*
 * Shows login counts as two line charts, one for teachers and one for students, built from an
 * AdminLoginInfoModel handed to setLoginInfo. onAttach stores the host, and onCreateView binds the
 * views and calls resetState, which creates the three lists. setLoginInfo must run after that,
 * because it clears and refills those lists before buildTeacherChart and buildStudentChart turn
 * each series into a LineDataSet over the shared date labels. The no-data texts also act as retry
 * buttons, and their handlers ask the host AdminLoginInfoActivity to load the data again.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminLoginInfoActivity;
import com.belbevo.demotransport.domains.tables.AdminLoginInfoModel;
import com.belbevo.demotransport.utils.AppUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

public class LoginInfoChartViewFragment extends Fragment {

    @BindView(R.id.tv_tableHeading_student) TextView tv_tableHeading_student;
    @BindView(R.id.tv_tableHeading_teacher) TextView tv_tableHeading_teacher;
    @BindView(R.id.tv_noData_teacher) TextView tv_noData_teacher;
    @BindView(R.id.tv_noData_student) TextView tv_noData_student;

    @BindView(R.id.chart_teacher) LineChart chart_teacher;
    @BindView(R.id.chart_student) LineChart chart_student;

    @BindView(R.id.sv_table_teacher) NestedScrollView sv_table_teacher;
    @BindView(R.id.sv_table_student) NestedScrollView sv_table_student;
    /**
     * Host saved in onAttach. It is cast to Activity for text styling and to
     * AdminLoginInfoActivity by the retry handlers, so a tap throws ClassCastException if the host
     * is any other activity.
     */
    private Context context;

    /**
     * Labels for the chart's x positions, copied from getCategoryArray; an entry's x index points
     * into this list by position.
     */
    private ArrayList<String> dateLabels;
    /**
     * Teacher series come from getSeriesArray and student series (next field) from
     * getStudentSeriesArray; resetState creates both lists and setLoginInfo refills them in place.
     */
    private ArrayList<AdminLoginInfoModel.AdminLoginInfoData> teacherLoginInfo;
    private ArrayList<AdminLoginInfoModel.AdminLoginInfoData> studentLoginInfo;

    /**
     * Turns one series of numeric strings into a styled line whose entry at x index i holds the
     * parsed value of yVal[i], so yVal[0] sits above dateLabels[0]. Float.parseFloat throws
     * NumberFormatException for a string that is not a number, and that exception propagates out
     * through setLoginInfo.
     */
    private LineDataSet createDataSet(String[] yVal, String label, int color) {
        ArrayList<Entry> entries = new ArrayList<>();
        // An empty array leaves entries empty, so the set is still returned and added but draws no
        // points.
        if (yVal.length > 0) {
            for (int x = 0; x < yVal.length; x++) {
                // Entry takes the value first and the x index second; for yVal {"3", "5"} this
                // yields (3, 0) and (5, 1).
                entries.add(new Entry(Float.parseFloat(yVal[x]), x));
            }
        }

        LineDataSet dataSet = new LineDataSet(entries,   label);

        dataSet.setColor(ResourcesCompat.getColor(getResources(), color, null));
        // color is passed here through ResourcesCompat.getColor, so it must be a color resource
        // id; the fill color setter receives the same id unconverted.
        dataSet.setCircleColor(ResourcesCompat.getColor(getResources(), color, null));
        dataSet.setFillColor(color);
        dataSet.setLineWidth(3f);
        dataSet.setCircleRadius(4f);
        dataSet.setDrawCircleHole(true);
        dataSet.setValueTextSize(9f);
        dataSet.setDrawFilled(false);
        dataSet.setHighlightLineWidth(5f);

        return dataSet;
    }

    /**
     * Replaces the student chart's data with a new LineData on each call, so calling it again
     * after the lists change redraws from scratch.
     */
    private void buildStudentChart() {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        if (studentLoginInfo.size() > 0) {
            for (int i = 0; i < studentLoginInfo.size(); i++) {
                String yVal[] = studentLoginInfo.get(i).getData();

                // Series with null data are skipped, but i still counts them, so each series keeps
                // the color of its position. With three series where the second is null, the first
                // gets color 0 and the third gets color 2.
                if (yVal != null) {
                    dataSets.add(createDataSet(yVal, studentLoginInfo.get(i).getName(), AppUtil.getChartColor(i)));
                }
            }
        }
        // The chart always receives a LineData built from dateLabels, even when dataSets is empty.
        LineData data = new LineData(dateLabels,dataSets);
        chart_student.setData(data);

        Legend l = chart_student.getLegend();
        l.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
        l.setForm(Legend.LegendForm.LINE);

        // The empty string removes the description text drawn on the chart.
        chart_student.setDescription("");
        chart_student.setNoDataTextDescription("You need to provide data for the chart.");

        chart_student.setTouchEnabled(true);
        chart_student.setDragEnabled(true);
        chart_student.setScaleEnabled(true);

        XAxis xAxis = chart_student.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis yAxisL = chart_student.getAxisLeft();
        yAxisL.removeAllLimitLines();
        // Dashed horizontal grid lines: 10 units drawn, 10 skipped, phase 0.
        yAxisL.enableGridDashedLine(10f,10f,0f);
        yAxisL.setDrawZeroLine(false);
        yAxisL.setDrawLimitLinesBehindData(true);

        YAxis yAxisR = chart_student.getAxisRight();
        // Values show on the left axis only; the right axis is hidden.
        yAxisR.setEnabled(false);

        // The x-direction reveal lasts 2500 ms, and invalidate asks the chart to redraw with the
        // new data.
        chart_student.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        chart_student.invalidate();
    }

    // Reset the state.
    private void resetState() {
        // Hides both table scroll views and shows both no-data texts; the charts keep their layout
        // visibility until setLoginInfo sets it.
        sv_table_teacher.setVisibility(View.GONE);
        sv_table_student.setVisibility(View.GONE);
        tv_noData_teacher.setVisibility(View.VISIBLE);
        tv_noData_student.setVisibility(View.VISIBLE);

        AppUtil.applyTextStyle(tv_tableHeading_student, (Activity) context);
        AppUtil.applyTextStyle(tv_tableHeading_teacher, (Activity) context);
        AppUtil.applyTextStyle(tv_noData_student, (Activity) context);
        AppUtil.applyTextStyle(tv_noData_teacher, (Activity) context);

        // Fresh empty lists. setLoginInfo calls clear on them, so calling it before onCreateView
        // throws NullPointerException.
        dateLabels = new ArrayList<>();
        teacherLoginInfo = new ArrayList<>();
        studentLoginInfo = new ArrayList<>();
    }

    /**
     * Same steps as buildStudentChart, applied to teacherLoginInfo and chart_teacher.
     */
    private void buildTeacherChart() {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        if (teacherLoginInfo.size() > 0) {
            for (int i = 0; i < teacherLoginInfo.size(); i++) {
                String yVal[] = teacherLoginInfo.get(i).getData();

                if (yVal != null) {
                    dataSets.add(createDataSet(yVal, teacherLoginInfo.get(i).getName(), AppUtil.getChartColor(i)));
                }
            }
        }
        LineData data = new LineData(dateLabels,dataSets);
        chart_teacher.setData(data);

        Legend l = chart_teacher.getLegend();
        l.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
        l.setForm(Legend.LegendForm.LINE);

        chart_teacher.setDescription("");
        chart_teacher.setNoDataTextDescription("You need to provide data for the chart.");

        chart_teacher.setTouchEnabled(true);
        chart_teacher.setDragEnabled(true);
        chart_teacher.setScaleEnabled(true);

        XAxis xAxis = chart_teacher.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis yAxisL = chart_teacher.getAxisLeft();
        yAxisL.removeAllLimitLines();
        yAxisL.enableGridDashedLine(10f,10f,0f);
        yAxisL.setDrawZeroLine(false);
        yAxisL.setDrawLimitLinesBehindData(true);

        YAxis yAxisR = chart_teacher.getAxisRight();
        yAxisR.setEnabled(false);

        chart_teacher.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        chart_teacher.invalidate();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds both charts and tables; resetState hides the tables for this fragment.
        View view = inflater.inflate(R.layout.fragment_logininfo_chart_and_tableview, container, false);

        // Bind the views.
        ButterKnife.bind(this, view);

        // Reset the state.
        resetState();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fragments are attached before onCreateView runs, so context is set by the time
        // resetState casts it.
        this.context = context;
    }

    // Set the login information.
    public void setLoginInfo(AdminLoginInfoModel loginInfo) {
        // A null model turns both sections into retry prompts; otherwise the lists are refilled
        // and both charts are rebuilt.
        if (loginInfo != null) {

            // Initialization.
            dateLabels.clear();
            teacherLoginInfo.clear();
            studentLoginInfo.clear();

            // A null array leaves its list empty, and that section later shows its no-data text.
            if (loginInfo.getSeriesArray() != null) {
                teacherLoginInfo.addAll(loginInfo.getSeriesArray());
            }

            if (loginInfo.getStudentSeriesArray() != null) {
                studentLoginInfo.addAll(loginInfo.getStudentSeriesArray());
            }

            if (loginInfo.getCategoryArray() != null) {
                dateLabels.addAll(loginInfo.getCategoryArray());
            }

            // Both charts are rebuilt even from empty lists; the visibility lines below then hide
            // the chart of any empty section.
            buildTeacherChart();
            buildStudentChart();

            // Set the visibilities for the students views.
            chart_student.setVisibility(studentLoginInfo.size() > 0 ? View.VISIBLE : View.GONE);
            // Visibility depends on list size alone, so a section whose every series has null data
            // still shows an empty chart.
            tv_noData_student.setVisibility(studentLoginInfo.size() > 0 ? View.GONE : View.VISIBLE);

            // Set the visibilities for the teachers views.
            chart_teacher.setVisibility(teacherLoginInfo.size() > 0 ? View.VISIBLE : View.GONE);
            tv_noData_teacher.setVisibility(teacherLoginInfo.size() > 0 ? View.GONE : View.VISIBLE);

        } else {
            // Something has gone wrong.
            chart_student.setVisibility(View.GONE);
            chart_teacher.setVisibility(View.GONE);

            tv_noData_student.setVisibility(View.VISIBLE);
            tv_noData_teacher.setVisibility(View.VISIBLE);

            // The no-data texts now read as retry prompts, and tapping them runs onRetry or
            // onRetryStudent.
            tv_noData_teacher.setText(R.string.tap_here_to_retry);
            tv_noData_student.setText(R.string.tap_here_to_retry);
        }
    }

    // Function to load the login info.
    @OnClick(R.id.tv_noData_teacher) void onRetry() {
        // Builds a "From : ... To ..." label from the host's dates and asks the host to load
        // again; loadData receives only the to-date and the label.
        String curDate = ((AdminLoginInfoActivity) context).getToDate();
        String firDate = ((AdminLoginInfoActivity) context).getFromDate();

        String dateLabel = "From : ";

        // With no from-date, the label shows the date that AppUtil.getOffsetDate returns for
        // offset -6.
        if (firDate.length() == 0) {
            dateLabel += AppUtil.getOffsetDate(-6, "dd-MM-yyyy");
        } else {
            dateLabel += firDate;
        }

        // Add to date like From : dd-MM-yyyy To dd-MM-yyyy
        dateLabel += " To " + curDate;

        ((AdminLoginInfoActivity) context).loadData(curDate,dateLabel);
    }

    // Function to load the login info if student doesn't available.
    @OnClick(R.id.tv_noData_student) void onRetryStudent() {
        // Same steps as onRetry, so either tap sends the same request and reloads the teacher and
        // student sections together.
        String curDate = ((AdminLoginInfoActivity) context).getToDate();
        String firDate = ((AdminLoginInfoActivity) context).getFromDate();

        String dateLabel = "From : ";

        if (firDate.length() == 0) {
            dateLabel += AppUtil.getOffsetDate(-6, "dd-MM-yyyy");
        } else {
            dateLabel += firDate;
        }

        // Add to date like From : dd-MM-yyyy To dd-MM-yyyy
        dateLabel += " To " + curDate;

        ((AdminLoginInfoActivity) context).loadData(curDate,dateLabel);
    }

}
