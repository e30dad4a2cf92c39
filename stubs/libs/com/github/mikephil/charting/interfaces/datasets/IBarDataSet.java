// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves:
// a bar series' data set as the bar chart reads it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
