// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves:
// a grouped bar chart: at each x index the data sets' bars stand side by side, in set order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws a grey full-height shadow behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<IBarDataSet> sets = mData.getDataSets();
        int setCount = Math.max(1, sets.size());
        float groupWidth = mContent.width() / Math.max(1, mData.getXValCount());
        float barWidth = groupWidth * 0.8f / setCount;
        float base = yPosition(Math.max(mYMin, 0f));
        mLinePaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            for (BarEntry e : set.getEntries()) {
                float left = mContent.left + e.getXIndex() * groupWidth + groupWidth * 0.1f + s * barWidth;
                float right = left + barWidth;
                if (mDrawBarShadow) {
                    mLinePaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mLinePaint);
                }
                // mPhase, driven by animateX, grows every bar's height at once here, unlike
                // MPAndroidChart, where animateX reveals the bars from left to right at full
                // height and animateY grows them.
                float top = base + (yPosition(e.getVal()) - base) * mPhase;
                mLinePaint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mLinePaint);
                drawValue(canvas, set, s, e, (left + right) / 2f, Math.min(top, base));
            }
        }
    }
}
