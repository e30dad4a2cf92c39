/*
 * Draws a bar chart of daily attendance counts from a locally stored JSON record. onCreate makes
 * the two lists and today's date string. onCreateView shows the chart area, hides the table area
 * and queries the local store for that date, and loadAttendance repeats the query for another
 * date. Each result reaches onDataLoaded, which empties both lists, parses the first row's JSON
 * with Gson, refills the lists, and calls renderChart when there are chart entries. renderChart
 * turns each day into four bars (present, absent, half day and total), labelled by day name.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminAttendanceModel;
import com.belbevo.demotransport.domains.tables.AdminAttendance;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.ValueFormate;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AttendanceChartViewFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {
    private static final String TAG = "AttendanceChartViewFragment";

    private Context context;
    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.llChart)
    LinearLayout llChart;
    @BindView(R.id.llTable)
    LinearLayout llTable;

    private List<AdminAttendanceModel.AdminAttendanceData> tableData;
    private List<AdminAttendanceModel.AdminAttendanceData> chartData;
    /**
     * Today's date as dd-MM-yyyy, set in onCreate, which runs before onCreateView uses it as the
     * first query key.
     */
    private String currentDate;


    public static AttendanceChartViewFragment newInstance() {
        return new AttendanceChartViewFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_chart_and_tableview, container, false);
        ButterKnife.bind(this, view);
        // Only the chart container is visible in this fragment.
        llChart.setVisibility(View.VISIBLE);
        llTable.setVisibility(View.GONE);
        DatabaseOperations.runQuery(this, R.string.getAdminAttendanceData, currentDate);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDataLoaded(List<?> dataList) {
        // Clearing first makes each result replace the last one instead of adding to it.
        tableData.clear();
        chartData.clear();

        // No rows clears the chart. A first row of another type leaves the chart as drawn, even
        // though both lists are now empty.
        if (dataList == null || dataList.size() <= 0){
            barChart.clear();
        }else if (dataList.get(0).getClass() == AdminAttendance.class) {
            barChart.clear();
            // Only the first row is read; its attendance text is the JSON that fills both lists.
            AdminAttendance adminAttendance = (AdminAttendance) dataList.get(0);
            String jsonData = adminAttendance.getAttendanceData();
            Gson gson = new Gson();
            // The stored row holds JSON; a null result from Gson leaves both lists empty and the
            // chart cleared.
            AdminAttendanceModel adminAttendanceModel = gson.fromJson(jsonData, AdminAttendanceModel.class);

            if (adminAttendanceModel != null) {
                tableData.addAll(adminAttendanceModel.getTableData());
                chartData.addAll(adminAttendanceModel.getChartData());
                // A model with no chart entries leaves the chart cleared instead of rendering
                // empty sets.
                if (chartData.size() > 0){
                    renderChart();
                }
            }

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tableData = new ArrayList<>();
        chartData = new ArrayList<>();
        currentDate = AppUtil.formatCurrentDate("dd-MM-yyyy");
    }

    /**
     * Passes the date to the same query that onCreateView runs; the new rows arrive through
     * onDataLoaded and replace the chart.
     */
    public void loadAttendance(String date){
        DatabaseOperations.runQuery(this, R.string.getAdminAttendanceData, date);
    }

    public void renderChart() {
        barChart.setDescription("");
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);

        ArrayList<String> xAxis = new ArrayList<>();

        ArrayList<BarEntry> yValueForPresent = new ArrayList<>();
        ArrayList<BarEntry> yValueForAbsent = new ArrayList<>();
        ArrayList<BarEntry> yValueForHalfDay = new ArrayList<>();
        ArrayList<BarEntry> yValueForTotal = new ArrayList<>();

        // Day i becomes x index i in all four sets. For example, present 30, absent 5, half day
        // null, total 35 and day Mon at i 0 give bars of 30, 5, 0 and 35 under the label Mon.
        for (int i = 0; i < chartData.size(); i++) {
            String present = chartData.get(i).getPresent();
            String absent = chartData.get(i).getAbsent();
            String halfDay = chartData.get(i).getHalfDay();
            String total = chartData.get(i).getTotal();
            String dayName = chartData.get(i).getDayName();

            // Null counts become 0; text that is not a number makes Float.parseFloat throw
            // NumberFormatException.
            float presentAbsent = present != null ? Float.parseFloat(present) : 0f;
            float absentCount = absent != null ? Float.parseFloat(absent) : 0f;
            float halfDayCount = halfDay != null ? Float.parseFloat(halfDay) : 0f;
            float totalCount = total != null ? Float.parseFloat(total) : 0f;

            yValueForPresent.add(new BarEntry(presentAbsent, i));
            yValueForAbsent.add(new BarEntry(absentCount, i));
            yValueForHalfDay.add(new BarEntry(halfDayCount, i));
            yValueForTotal.add(new BarEntry(totalCount, i));
            xAxis.add(dayName);
        }

        // One formatter instance serves all four sets, and each set has its own colour and
        // 10-point value text.
        ValueFormate formate = new ValueFormate();
        BarDataSet presentDataSet = new BarDataSet(yValueForPresent, "Present");
        presentDataSet.setColor(ResourcesCompat.getColor(context.getResources(),  R.color.colorPrimary, null));
        presentDataSet.setValueFormatter(formate);
        presentDataSet.setValueTextSize(10f);

        BarDataSet absentDataSet = new BarDataSet(yValueForAbsent, "Absent");
        absentDataSet.setColor(ResourcesCompat.getColor(context.getResources(), R.color.deep_orange_900, null));
        absentDataSet.setValueFormatter(formate);
        absentDataSet.setValueTextSize(10f);

        BarDataSet halfDayDataSet = new BarDataSet(yValueForHalfDay, "Half day");
        halfDayDataSet.setColor(ResourcesCompat.getColor(context.getResources(), R.color.yellow_900, null));
        halfDayDataSet.setValueFormatter(formate);
        halfDayDataSet.setValueTextSize(10f);

        BarDataSet totalDataSet = new BarDataSet(yValueForTotal, "Total");
        totalDataSet.setColor(ResourcesCompat.getColor(context.getResources(), R.color.light_blue_a700, null));
        totalDataSet.setValueFormatter(formate);
        totalDataSet.setValueTextSize(10f);

        // The order of this list is the order of the bars within each day's group and the order of
        // the legend entries.
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(presentDataSet);
        dataSets.add(absentDataSet);
        dataSets.add(halfDayDataSet);
        dataSets.add(totalDataSet);

        // This local name hides the chartData field for the rest of the method.
        BarData chartData = new BarData(xAxis, dataSets);
        barChart.setData(chartData);
        barChart.invalidate();

        Legend legend = barChart.getLegend();
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
        legend.setTypeface(AppUtil.getRegularTypeface((Activity) context));

        XAxis xl = barChart.getXAxis();
        xl.setTypeface(AppUtil.getRegularTypeface((Activity) context));
        xl.setPosition(XAxis.XAxisPosition.TOP);
        xl.setTextSize(10f);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTypeface(AppUtil.getRegularTypeface((Activity) context));
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        // Adds headroom of 25 percent of the axis range above the top value, and
        // LargeValueFormatter shortens large counts.
        leftAxis.setSpaceTop(25f);

        // Only the left axis carries values, and the day labels are drawn along the top.
        barChart.getAxisRight().setEnabled(false);
    }
}
