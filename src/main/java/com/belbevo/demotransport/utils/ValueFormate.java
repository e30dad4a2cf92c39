/*
 * Formats chart values as whole numbers with grouping.
 */
package com.belbevo.demotransport.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Chart value text for counts: whole numbers with thousands separators (12.0 gives "12").
 */
public class ValueFormate implements ValueFormatter {
    /**
     * Formatted with DecimalFormat's default half-even rounding and the default locale's
     * separators. For example, 2.5 gives "2" and 1234.6 gives "1,235".
     */
    private final DecimalFormat format = new DecimalFormat("#,##0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return format.format(value);
    }
}
