/*
 * Adapter for a spinner of plain strings whose row layout is itself a TextView. The closed spinner
 * and the drop-down list both show each string as it is.
 */
package com.belbevo.demotransport.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter of the remark types (All, Positive, Negative) in RemarkViewFragment: each row is
 * the given layout, whose root is the TextView that shows the type.
 */
public class CustomSpinnerRemark extends ArrayAdapter<String> {

    private final LayoutInflater inflater;
    private final int layout;

    public CustomSpinnerRemark(Context context, Resources resources, int layout, List<String> items) {
        // getItem below reads from the list handed to the superclass.
        super(context, layout, items);
        this.layout = layout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is. The layout's root must be a TextView for this cast to
        // hold.
        TextView textView = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
        textView.setText(getItem(position));
        return textView;
    }
}
