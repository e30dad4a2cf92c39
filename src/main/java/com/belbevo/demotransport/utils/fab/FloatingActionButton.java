/*
 * Styles a text view as a pill-shaped action button.
 */
package com.belbevo.demotransport.utils.fab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A round action button of a FloatingActionMenu that shows its label (and the icon given as its
 * compound drawable) on a filled pill in the theme's accent colour.
 */
public class FloatingActionButton extends AppCompatTextView {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedValue accent = new TypedValue();
        // Uses the theme's colorAccent, resolving references. If the theme lacks that attribute, a
        // fixed orange is used instead.
        int color = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                ? accent.data : Color.rgb(255, 87, 34);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // The radius is half the 56 dp minimum height, so both ends are fully round.
        background.setCornerRadius(28 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (56 * density));
        setMinWidth((int) (56 * density));
        setCompoundDrawablePadding((int) (8 * density));
        int pad = (int) (16 * density);
        // 16 dp of padding at each side gives room for a label wider than the circle.
        setPadding(pad, 0, pad, 0);
        setClickable(true);
    }

    public void setLabelText(String text) {
        setText(text);
    }
}
