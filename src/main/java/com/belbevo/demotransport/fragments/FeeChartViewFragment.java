/*
 * Shows admission fee data as a line chart inside a layout it shares with the table view.
 * onCreateView binds the views, and resetState makes the chart panel visible, hides the table
 * panel and the chart, and creates empty label and entry lists. The host calls showAdmissionData,
 * which copies the category labels and entries into those lists and draws them through renderChart
 * and createDataSet. It then shows the chart or the no-data text depending on whether any label
 * arrived. After a null payload, a tap on the no-data text runs onRetry, which asks the host
 * activity to load the data again.
 */
package com.belbevo.demotransport.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminFeeActivity;
import com.belbevo.demotransport.domains.tables.AdminFeeAdmissionArray;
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

public class FeeChartViewFragment extends Fragment {
    @BindView(R.id.llChart)            LinearLayout llChart;
    @BindView(R.id.llTable)            LinearLayout llTable;
    @BindView(R.id.tv_noData)          TextView     tv_noData;
    @BindView(R.id.chart)              LineChart    chart;
    /**
     * Category labels for the x axis; point i of every line sits at label position i.
     */
    private ArrayList<String>         xLabels;
    /**
     * One chart line per entry. showAdmissionData clears and refills this list in place, so the
     * object made in resetState is the one kept.
     */
    private ArrayList<AdminFeeAdmissionArray.AdminFeeAdmissionArrayInfo> feeInfoList;
    /**
     * Host activity, kept from onAttach and cast to AdminFeeActivity in onRetry.
     */
    private Context                   context;
    /**
     * Turns one entry's string values into a styled line. Each string is parsed as a float and
     * placed at its array index, so {"10","12.5"} gives value 10 at index 0 and 12.5 at index 1. A
     * string that is not a number makes parseFloat throw NumberFormatException, and an empty array
     * gives a line with no points.
     */
    private LineDataSet createDataSet(String[] arrayList, String label,int color) {
        ArrayList<Entry> entries = new ArrayList<>();
        if (arrayList.length > 0) {
            for (int i = 0; i < arrayList.length; i++) {
                entries.add(new Entry(Float.parseFloat(arrayList[i]), i));
            }
        }
        LineDataSet lineDataSet = new LineDataSet(entries, label);
        lineDataSet.setColor(ResourcesCompat.getColor(getResources(),color,null));
        // The color argument is a color resource id, resolved through ResourcesCompat for the
        // line, the circles and the fill.
        lineDataSet.setCircleColor(ResourcesCompat.getColor(getResources(),color,null));
        lineDataSet.setFillColor(ResourcesCompat.getColor(getResources(),color,null));
        lineDataSet.setLineWidth(3f);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setHighlightLineWidth(5f);
        return lineDataSet;
    }
    /**
     * Must run before showAdmissionData, because it creates the two lists that method clears and
     * fills. The chart stays hidden until showAdmissionData finds labels.
     */
    private void resetState() {
        llChart.setVisibility(View.VISIBLE);
        llTable.setVisibility(View.GONE);
        chart.setVisibility(View.GONE);
        xLabels = new ArrayList<>();
        feeInfoList = new ArrayList<>();
    }
    private void renderChart() {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // An entry whose data is null gets no line, but colors still come from the entry's index
        // i, so each color stays tied to a list position.
        if (feeInfoList.size() > 0) {
            for (int i = 0; i < feeInfoList.size(); i++) {
                String[] data = feeInfoList.get(i).getData();
                if (data != null) {
                    LineDataSet lineDataSet = createDataSet(data, feeInfoList.get(i).getName(), AppUtil.getChartColor(i));
                    dataSets.add(lineDataSet);
                }
            }
        }
        // Data Binding
        LineData data = new LineData(xLabels, dataSets);
        // Replaces any data set on the chart by an earlier call.
        chart.setData(data);
        // Legend Config
        Legend legend = chart.getLegend();
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
        legend.setForm(Legend.LegendForm.LINE);
        // Chart Description
        chart.setDescription("");
        chart.setNoDataTextDescription("You need to provide data for the chart.");
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // Apply Chart Styles
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = chart.getAxisLeft();
        // Clears limit lines left from earlier renders before the axis is styled again.
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        YAxis rightAxis = chart.getAxisRight();
        // Only the left y axis is shown.
        rightAxis.setEnabled(false);
        // Animates the lines in along the x axis over 2500 ms; invalidate then forces the redraw.
        chart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        chart.invalidate();
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fee_chart_and_tableview, container, false);
        ButterKnife.bind(this, view);
        // Runs each time the view is made, so a new view starts with empty lists and a hidden
        // chart.
        resetState();
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored so onRetry can reach the host activity.
        this.context = context;
    }
    /**
     * Precondition: onCreateView has run, so the lists exist. Both lists are cleared before
     * adding, so each call replaces the earlier data. With 0 labels the chart is hidden and
     * tv_noData shown; with any labels the chart is shown. A null payload hides the chart and
     * turns tv_noData into a retry prompt.
     */
    public void showAdmissionData(AdminFeeAdmissionArray arrayInfo) {
        if (arrayInfo != null) {
            xLabels.clear();
            feeInfoList.clear();
            feeInfoList.addAll(arrayInfo.getAdmissionArray());
            xLabels.addAll(arrayInfo.getCategoryArray());
            renderChart();
            chart.setVisibility(xLabels.size() > 0 ? View.VISIBLE : View.GONE);
            tv_noData.setVisibility(xLabels.size() > 0 ? View.GONE : View.VISIBLE);
        } else {
            chart.setVisibility(View.GONE);
            tv_noData.setVisibility(View.VISIBLE);
            tv_noData.setText(R.string.tap_here_to_retry);
        }
    }
    @OnClick(R.id.tv_noData)
    void onRetry() {
        String date = ((AdminFeeActivity) context).getSelectedDate();
        String selectedDateRange = ((AdminFeeActivity) context).getDateRange();
        String dateRangeFromTo = "From : " + ((selectedDateRange.length() == 0 && selectedDateRange.length() <= 0) ? AppUtil.getOffsetDate(-6, "dd-MM-yyyy") : selectedDateRange) + " To " + date;
        ((AdminFeeActivity) context).loadAdmissionData(date, dateRangeFromTo);
        ((AdminFeeActivity) context).loadPaymentDetails();
    }
}
