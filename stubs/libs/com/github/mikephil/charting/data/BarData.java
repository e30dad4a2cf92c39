// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves:
// the bar series of a bar chart and their x labels; bars of one x index stand side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    public BarData(List<String> xVals, List<IBarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
