// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves:
// a line chart: each data set is a polyline over the x indices, with a circle at each value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<ILineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            List<Entry> entries = set.getEntries();
            int shown = (int) Math.ceil(entries.size() * mPhase);
            if (shown <= 0) continue;
            Path path = new Path();
            for (int i = 0; i < shown; i++) {
                Entry e = entries.get(i);
                float x = xPosition(e.getXIndex());
                float y = yPosition(e.getVal());
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(xPosition(entries.get(shown - 1).getXIndex()), yPosition(Math.max(mYMin, 0f)));
                fill.lineTo(xPosition(entries.get(0).getXIndex()), yPosition(Math.max(mYMin, 0f)));
                fill.close();
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getFillColor());
                // The fill always gets alpha 85 in this stub, unlike MPAndroidChart, which uses
                // the data set's own fill alpha (set with setFillAlpha, 85 by default).
                mLinePaint.setAlpha(85);
                canvas.drawPath(fill, mLinePaint);
                mLinePaint.setAlpha(255);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mLinePaint);
            for (int i = 0; i < shown; i++) {
                Entry e = entries.get(i);
                float x = xPosition(e.getXIndex());
                float y = yPosition(e.getVal());
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mLinePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mLinePaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2f, mLinePaint);
                }
                drawValue(canvas, set, s, e, x, y - dp(set.getCircleRadius()));
            }
        }
    }
}
