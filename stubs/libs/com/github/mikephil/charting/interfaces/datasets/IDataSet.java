// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves:
// what a chart reads from a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
    List<T> getEntries();

    int getEntryCount();

    String getLabel();

    int getColor();

    float getYMin();

    float getYMax();

    float getValueTextSize();

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();
}
