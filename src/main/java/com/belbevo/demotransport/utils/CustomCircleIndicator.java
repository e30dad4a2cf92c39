/*
 * Draws a centred row of dots, one per pager page, filled for the current page and outlined for
 * the rest. setViewPager subscribes to the adapter's data changes and to page selections, and both
 * feed count and current, which onMeasure and onDraw read. Each dot sits in a cell four radii
 * wide. Until setViewPager is called, count is 0, so the view measures to its padding and draws
 * nothing.
 */
package com.belbevo.demotransport.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled, the others are
 * outlined. It follows page changes and changes of the pager's adapter.
 */
public class CustomCircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int count;
    private int current;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            update();
        }
    };

    public CustomCircleIndicator(Context context) {
        this(context, null);
    }

    public CustomCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4 dp converted to pixels, for example 12 px at density 3.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(observer);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page selection changes only the current index, so a redraw is enough and no
                // remeasure is needed.
                current = position;
                invalidate();
            }
        });
        update();
    }

    private void update() {
        // A pager with no adapter counts as zero pages.
        count = viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        current = viewPager.getCurrentItem();
        // With one page or none the row is hidden, but INVISIBLE still keeps its measured space in
        // the layout.
        setVisibility(count > 1 ? VISIBLE : INVISIBLE);
        // requestLayout is needed because the measured width depends on count.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (count * radius * 4 + getPaddingLeft() + getPaddingRight());
        int h = (int) (radius * 4 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This is the x of the first dot's centre: the row, count × 4r wide, is centred, then half
        // a cell is added. For example, width 300, r 10 and 3 dots give (300 − 120) / 2 + 20 =
        // 110, then 150 and 190.
        float start = (getWidth() - count * radius * 4) / 2f + radius * 2;
        float y = getHeight() / 2f;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(radius / 3f);
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + i * radius * 4, y, radius, paint);
        }
    }
}
