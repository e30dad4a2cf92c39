/*
 * An image view that zooms and pans by editing one Matrix, which is applied through
 * setImageMatrix. fit resets the matrix to a centred fit and sets zoom to 1 whenever the drawable
 * or the view size changes. The scale listener and one-finger drags change the matrix, then
 * keepInside corrects the translation. onTouchEvent picks the mode: at zoom 1 with one finger,
 * touches go to the default handling; otherwise the view keeps the gesture.
 */
package com.belbevo.demotransport.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image view whose image can be zoomed with two fingers (1x to 4x of the fitted size) and moved
 * with one while zoomed. At 1x the image is fitted and centred, and touches pass on (so a pager
 * around it can still be swiped).
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Scale relative to the fitted size, kept between 1 and MAX_ZOOM by onScale and reset to 1 by
     * fit.
     */
    private float zoom = 1f;
    /**
     * The previous pointer position, used to turn each move event into a drag distance.
     */
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for the matrix passed to setImageMatrix to be used as it
        // is.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The step is clamped so that zoom stays within range. For example, at zoom 3.5
                // with factor 1.5, the target is 4, so the applied factor becomes 4 / 3.5, about
                // 1.14.
                float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
                factor = target / zoom;
                zoom = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new image starts fitted at zoom 1.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Fits the whole image into the view, centred, at zoom 1. */
    private void fit() {
        Drawable d = getDrawable();
        // This does nothing before layout, when the size is 0, or for drawables without an
        // intrinsic size, such as a plain colour that reports -1.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // setRectToRect replaces the whole matrix, so any earlier zoom and pan are dropped.
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoom = 1f;
        setImageMatrix(matrix);
    }

    /** Moves the image back so that no gap shows where it is larger than the view, and centres it where smaller. */
    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) return;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        float dx = 0, dy = 0;
        // Takes the image's on-screen rectangle after the matrix. For example, in a view 1000
        // wide, an image 800 wide at left 50 is moved by (1000 - 800) / 2 - 50 = 50. A wider image
        // is shifted only when its left edge is past 0 or its right edge falls short of the width.
        if (r.width() <= getWidth()) dx = (getWidth() - r.width()) / 2f - r.left;
        else if (r.left > 0) dx = -r.left;
        else if (r.right < getWidth()) dx = getWidth() - r.right;
        if (r.height() <= getHeight()) dy = (getHeight() - r.height()) / 2f - r.top;
        else if (r.top > 0) dy = -r.top;
        else if (r.bottom < getHeight()) dy = getHeight() - r.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, even at zoom 1, so that a pinch can start from the
        // fitted state.
        scaleDetector.onTouchEvent(event);
        if (zoom <= 1f && event.getPointerCount() < 2) {
            // Claiming ACTION_DOWN makes sure later events, including a second finger going down,
            // still reach this view.
            return super.onTouchEvent(event) || scaleDetector.isInProgress()
                    || event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        // Once zoomed or pinching, stops a parent such as a pager from taking the gesture over.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch in progress.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                }
                // Updated on every move, even when not panning, so the image does not jump when
                // the second finger lifts.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }
}
