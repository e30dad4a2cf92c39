/*
 * Adapter for a spinner of ConstantSpinnerBean choices that shows each bean's value in the
 * TextView with id tv_text inside the caller's row layout. The same kind of row serves the closed
 * spinner and its drop-down list, and rows are recycled through convertView.
 */
package com.belbevo.demotransport.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.ConstantSpinnerBean;

import java.util.ArrayList;

/**
 * Spinner adapter for fixed choices (half-day sessions, leave types): each row shows the bean's
 * value in the given row layout.
 */
public class CustomSpinnerForConstant extends ArrayAdapter<ConstantSpinnerBean> {

    private Activity activity;
    private Resources resources;
    private int layoutId;
    private ArrayList<ConstantSpinnerBean> items;
    private LayoutInflater inflater;

    public CustomSpinnerForConstant(Activity activity, Resources resources, int layoutId, ArrayList<ConstantSpinnerBean> items) {
        // The superclass is given this same list, so the count it reports matches items, and the
        // positions passed to getView index into it.
        super(activity, layoutId, items);
        this.activity = activity;
        this.resources = resources;
        this.layoutId = layoutId;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // Drop-down rows are built exactly like the closed spinner's row.
        return getView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The font is applied only when a row is first inflated, because a recycled row already
        // carries it.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            // The row layout is expected to hold a TextView with id tv_text. The same lookup is
            // repeated below so that recycled rows get their text too.
            AppUtil.setRegularFontFromAssets((TextView) convertView.findViewById(R.id.tv_text), activity);
        }
        TextView textView = convertView.findViewById(R.id.tv_text);
        textView.setText(items.get(position).getValue());
        return convertView;
    }
}
