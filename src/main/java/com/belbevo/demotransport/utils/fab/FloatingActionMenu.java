/*
 * Restructures its own children at inflation. A vertical column, items, sits at index 0 and the
 * "+" menu button at index 1. onFinishInflate then moves every child given in the layout into
 * items. open, close and the button's click handler keep opened, the column's visibility and the
 * button's rotation in step.
 */
package com.belbevo.demotransport.utils.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of action buttons (its children from the layout) that opens and closes with a "+"
 * button added under them. Closed, only that button shows. With the icon animated, the "+" turns
 * to an "x" while open.
 */
public class FloatingActionMenu extends LinearLayout {
    private final FloatingActionButton menuButton;
    private final LinearLayout items;
    private boolean opened;
    /**
     * When false, open does not rotate the button, and close resets the rotation at once.
     */
    private boolean iconAnimated = true;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        items.setGravity(Gravity.END);
        // Added first, so items is child 0 and the menu button child 1. onFinishInflate relies on
        // this order.
        addView(items, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        menuButton = new FloatingActionButton(context);
        menuButton.setText("+");
        menuButton.setTextSize(24);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opened) close(true);
                else open();
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(menuButton, params);
        // The menu starts closed, with the column hidden.
        showItems(false);
    }

    /** Moves the action buttons given in the layout into the column above the "+" button. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Always taking index 2 moves the layout's children in their original order, top to
        // bottom.
        while (getChildCount() > 2) {
            View child = getChildAt(2);
            removeViewAt(2);
            items.addView(child);
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        opened = true;
        showItems(true);
        // A 45-degree turn makes the "+" look like an "x".
        if (iconAnimated) menuButton.animate().rotation(45f).start();
    }

    public void close(boolean animate) {
        opened = false;
        showItems(false);
        // Without animation the rotation is reset at once, which also stops a visible rotation
        // from lingering when iconAnimated is false.
        if (animate && iconAnimated) menuButton.animate().rotation(0f).start();
        else menuButton.setRotation(0f);
    }

    public void setIconAnimated(boolean animated) {
        iconAnimated = animated;
    }

    /** Shows or hides the column of action buttons; each button keeps its own visibility. */
    private void showItems(boolean show) {
        items.setVisibility(show ? VISIBLE : GONE);
    }
}
