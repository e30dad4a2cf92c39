// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves:
// what line and bar charts share: the x axis, a left and a right y axis, the grid and the legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected boolean mDrawGridBackground = true;
    /**
     * These three flags are stored but never read, so the chart takes no pinch, drag or scale
     * gestures, unlike MPAndroidChart, whose BarLineChartBase uses them to allow zooming and
     * panning.
     */
    protected boolean mPinchZoom = false;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Area the data is drawn in, and the y range it spans; set before drawData. */
    protected final RectF mContent = new RectF();
    protected float mYMin;
    protected float mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** x position of the centre of x index i. */
    protected float xPosition(int i) {
        int count = Math.max(1, mData.getXValCount());
        return mContent.left + (i + 0.5f) * mContent.width() / count;
    }

    /** y position of a value. */
    protected float yPosition(float value) {
        float range = mYMax - mYMin;
        if (range <= 0) range = 1f;
        return mContent.bottom - (value - mYMin) / range * mContent.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        YAxis axis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        float dataMin = mData.getYMin();
        float dataMax = mData.getYMax();
        mYMin = Math.min(0f, dataMin);
        mYMax = Math.max(0f, dataMax);
        mYMax += (mYMax - mYMin) * axis.getSpaceTop() / 100f;
        if (mYMax <= mYMin) mYMax = mYMin + 1f;

        float left = getPaddingLeft() + dp(4);
        float top = getPaddingTop() + dp(4);
        float right = getWidth() - getPaddingRight() - dp(4);
        float bottom = getHeight() - getPaddingBottom() - dp(4);
        if (mLegend.isEnabled()) {
            top = drawLegend(canvas, top, left, right);
        }
        float xLabelHeight = dp(mXAxis.getTextSize()) + dp(4);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) top += xLabelHeight;
            else bottom -= xLabelHeight;
        }
        float yLabelWidth = dp(32);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) left += yLabelWidth;
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) right -= yLabelWidth;
        mContent.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));

        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mLinePaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas, xLabelHeight);
        drawData(canvas);
    }

    private float drawLegend(Canvas canvas, float top, float left, float right) {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8);
        float width = 0;
        for (IDataSet<?> set : mData.getDataSets()) {
            width += form + dp(4) + mTextPaint.measureText(String.valueOf(set.getLabel())) + dp(8);
        }
        float x = Math.max(left, (left + right - width) / 2f);
        float baseline = top + dp(mLegend.getTextSize());
        for (IDataSet<?> set : mData.getDataSets()) {
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStyle(Paint.Style.FILL);
            float mid = baseline - dp(mLegend.getTextSize()) / 3f;
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mLinePaint.setStrokeWidth(dp(3));
                canvas.drawLine(x, mid, x + form, mid, mLinePaint);
            } else {
                canvas.drawRect(x, mid - form / 2, x + form, mid + form / 2, mLinePaint);
            }
            x += form + dp(4);
            String label = String.valueOf(set.getLabel());
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + dp(8);
        }
        return baseline + dp(6);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft) {
        if (!axis.isEnabled()) return;
        int count = axis.getLabelCount();
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        mLinePaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < count; i++) {
            float value = mYMin + (mYMax - mYMin) * i / (count - 1);
            float y = yPosition(value);
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(Color.LTGRAY);
                mLinePaint.setStrokeWidth(dp(0.5f));
                mLinePaint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
                mLinePaint.setPathEffect(null);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = isLeft ? mContent.left - dp(4) : mContent.right + dp(4);
                canvas.drawText(axis.getFormattedLabel(value), x, y + dp(axis.getTextSize()) / 3f, mTextPaint);
            }
        }
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(dp(1));
        if (axis.isDrawAxisLineEnabled()) {
            float x = isLeft ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
        }
        if (axis.isDrawZeroLineEnabled() && mYMin < 0) {
            float y = yPosition(0f);
            canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
        }
    }

    private void drawXAxis(Canvas canvas, float labelHeight) {
        if (!mXAxis.isEnabled()) return;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTypeface(mXAxis.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setStyle(Paint.Style.STROKE);
        float space = mTextPaint.measureText("x") * mXAxis.getSpaceBetweenLabels();
        float lastEnd = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getXValCount(); i++) {
            float x = xPosition(i);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(Color.LTGRAY);
                mLinePaint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
            }
            String label = String.valueOf(mData.getXVals().get(i));
            float half = mTextPaint.measureText(label) / 2f;
            if (mXAxis.isDrawLabelsEnabled() && x - half >= lastEnd) {
                float y = top ? mContent.top - dp(4) : mContent.bottom + labelHeight - dp(2);
                canvas.drawText(label, x, y, mTextPaint);
                lastEnd = x + half + space;
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(Color.GRAY);
            mLinePaint.setStrokeWidth(dp(1));
            float y = top ? mContent.top : mContent.bottom;
            canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
        }
    }

    /** Draws the value text of an entry above the point y. */
    protected void drawValue(Canvas canvas, IDataSet<?> set, int setIndex, Entry e, float x, float y) {
        if (!set.isDrawValuesEnabled()) return;
        String text = set.getValueFormatter() != null
                ? set.getValueFormatter().getFormattedValue(e.getVal(), e, setIndex)
                : mAxisLeft.getFormattedLabel(e.getVal());
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setTypeface(null);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y - dp(3), mTextPaint);
    }

    /** Draws the data sets inside mContent. */
    protected abstract void drawData(Canvas canvas);
}
