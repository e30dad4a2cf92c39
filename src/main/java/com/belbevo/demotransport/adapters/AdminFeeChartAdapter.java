/*
 * Renders one line chart per entry of its string list inside a RecyclerView row.
 * onCreateViewHolder records the parent's context, which onBindViewHolder casts to an Activity to
 * fetch the regular typeface for the axes. Each bind restyles the axes, asks getLineData for the
 * row's data and plays an X-axis animation.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.ValueFormate;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;

public class AdminFeeChartAdapter extends RecyclerView.Adapter<AdminFeeChartAdapter.ViewHolder> {
    private ArrayList<String> items = new ArrayList<>();
    private Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is stored here because no constructor takes one. Binding relies on it, and a
        // holder is always created before any row is bound.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_admin_fee_chart, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdminFeeChartAdapter.ViewHolder holder, int position) {
        // The holder's current adapter position is read rather than the position argument. A null
        // entry leaves the recycled chart with its previous styling and data.
        String data = items.get(holder.getAdapterPosition());
        if (data != null) {
            ValueFormate valueFormate = new ValueFormate();

            holder.chart.setDescription("");
            holder.chart.setDrawGridBackground(false);

            //X-Axis
            XAxis xAxis = holder.chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTypeface(AppUtil.getRegularTypeface((Activity) context));
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setSpaceBetweenLabels(0);

            //Y-Axis
            YAxis leftAxis = holder.chart.getAxisLeft();
            leftAxis.setTypeface(AppUtil.getRegularTypeface((Activity) context));
            // This requests three labels on the left axis without forcing that exact count, so the
            // chart may adjust it to fit.
            leftAxis.setLabelCount(3, false);

            YAxis rightAxis = holder.chart.getAxisRight();
            rightAxis.setTypeface(AppUtil.getRegularTypeface((Activity) context));
            rightAxis.setDrawGridLines(false);
            // The right axis gets no labels or grid lines, so values are read only from the left
            // axis.
            rightAxis.setDrawLabels(false);

            LineData lineData = getLineData(holder.getAdapterPosition());
            // A null result leaves the chart's existing data in place.
            if (lineData != null) {
                holder.chart.setData(lineData);
            }

            // The X axis animates over 750 ms on every bind, including rebinds of recycled rows.
            holder.chart.animateX(750);
        }
    }

    private LineData getLineData(int position) {
        return null;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chart)
        LineChart chart;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
