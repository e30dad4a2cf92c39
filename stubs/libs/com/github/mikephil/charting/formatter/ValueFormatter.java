// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves:
// turns a drawn value into its text (without the view-port argument, which this stand-in has not).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface ValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
