// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves:
// writes large numbers short: 1500 -> 1.5k, 2000000 -> 2m, then b and t.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class LargeValueFormatter implements ValueFormatter, YAxisValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat mFormat = new DecimalFormat("###.#");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return format(value);
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return format(value);
    }

    private String format(double value) {
        int step = 0;
        double abs = Math.abs(value);
        while (abs >= 1000 && step < SUFFIX.length - 1) {
            abs /= 1000;
            value /= 1000;
            step++;
        }
        return mFormat.format(value) + SUFFIX[step];
    }
}
