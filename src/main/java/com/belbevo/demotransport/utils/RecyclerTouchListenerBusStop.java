/*
 * Turns raw touches on a RecyclerView into row taps and long presses for a
 * BusAttendanceActivity.ClickListener. A GestureDetector built in the constructor reports long
 * presses itself. Taps are found in onInterceptTouchEvent, which asks the same detector whether
 * the event finished a single tap. Touches are only observed and never taken.
 */
package com.belbevo.demotransport.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belbevo.demotransport.activities.BusAttendanceActivity;

/**
 * Reports a tap and a long press on a RecyclerView row, with the row's view and adapter position,
 * to an BusAttendanceActivity.ClickListener.
 */
public class RecyclerTouchListenerBusStop implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private final BusAttendanceActivity.ClickListener clickListener;

    public RecyclerTouchListenerBusStop(Context context, final RecyclerView recyclerView, final BusAttendanceActivity.ClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for the finger-up
                // event of a single tap, which is the signal onInterceptTouchEvent uses to fire
                // onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only while a row lies under the finger and a listener exists,
        // because of the short-circuit order. A gesture over empty space is therefore not tracked.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Always false, so the RecyclerView still scrolls and the row views still receive their
        // own touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
