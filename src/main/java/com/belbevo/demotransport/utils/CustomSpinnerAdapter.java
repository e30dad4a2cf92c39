/*
 * Spinner adapter that shows plain strings in the item_custom_spinner layout, using the same view
 * for the closed spinner and its drop-down. It can be built from a List or an array, and getView
 * reads from whichever one was given and reuses recycled rows through ViewHolder.
 */
package com.belbevo.demotransport.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbevo.demotransport.R;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<String> items;
    private String[] arrayItems;

    public CustomSpinnerAdapter(Activity activity, List<String> items) {
        super(activity, R.layout.item_custom_spinner, items);
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CustomSpinnerAdapter(Activity activity, @NonNull String[] items) {
        super(activity, R.layout.item_custom_spinner, items);

        this.activity = activity;
        this.arrayItems = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // ArrayAdapter counts the items handed to super, so both the list and the array form give
        // the right count.
        return super.getCount();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_custom_spinner, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The array is used when it is set. Each constructor fills only one of the two fields, so
        // the other stays null.
        String list = arrayItems != null ? arrayItems[position] : items.get(position);

        holder.textView.setText(list);
        return convertView;
    }

    public class ViewHolder {
        View view;
        TextView textView;

        public ViewHolder(View v) {
            view = v;
            textView = view.findViewById(R.id.tv_text);
            // The font is applied once when a row is inflated, so recycled rows keep it without
            // setting it again.
            AppUtil.setRegularFontFromAssets(textView, activity);
        }
    }
}
