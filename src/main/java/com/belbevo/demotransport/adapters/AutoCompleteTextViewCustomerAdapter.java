/*
 * Feeds an AutoCompleteTextView with staff suggestions, matching typed text anywhere in an
 * employee name regardless of case. The filter searches allStaff, and publishResults replaces the
 * adapter's contents through clear and add. getView reads staffList, the list also passed to the
 * ArrayAdapter constructor, to draw the name, employee code and profile picture, which is loaded
 * with Glide. When a row is picked, the filter turns it back into the employee name shown in the
 * text box.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.StaffInfoBean;
import com.belbevo.demotransport.utils.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteTextViewCustomerAdapter extends ArrayAdapter<StaffInfoBean.StaffInfoBeanData> {
    // complete list that the filter searches
    private List<StaffInfoBean.StaffInfoBeanData> allStaff;
    /**
     * Holds the matches of the latest filter run.
     */
    private List<StaffInfoBean.StaffInfoBeanData> filteredStaff;
    Context context;
    /**
     * Layout inflated for each suggestion row; it must contain tv_empName, tv_empCode and
     * iv_empPic.
     */
    private int layoutResId;
    // list backing the adapter, replaced by the filter results
    private List<StaffInfoBean.StaffInfoBeanData> staffList;

    public AutoCompleteTextViewCustomerAdapter(Activity activity,
                                               int textViewResourceId,
                                               List<StaffInfoBean.StaffInfoBeanData> objects,
                                               List<StaffInfoBean.StaffInfoBeanData> allStaffList) {
        super(activity, textViewResourceId, objects);
        this.staffList = objects;
        this.context = activity;
        allStaff = allStaffList;
        filteredStaff = new ArrayList<>();
        layoutResId = textViewResourceId;
    }

    /**
     * Returns the single custom filter instance, replacing ArrayAdapter's own prefix filter.
     */
    @NonNull
    @Override
    public Filter getFilter() {

        return filter;

    }

    private Filter filter = new Filter() {
        @SuppressWarnings("null")
        public String toDisplayName(Object resultValue) {
            String empName = ((StaffInfoBean.StaffInfoBeanData) resultValue).getEmpName();
            return empName;
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {

            return toDisplayName(resultValue);

        }

        @Override

        protected FilterResults performFiltering(CharSequence constraint) {

            // A null constraint yields empty results, which publishResults ignores, so the last
            // suggestions stay.
            if (constraint != null) {

                // Each filter run fills a list of its own, so the list that an earlier run handed
                // to publishResults is not changed while the UI thread reads it.
                filteredStaff = new ArrayList<>();

                for (StaffInfoBean.StaffInfoBeanData staff : allStaff) {

                    String dname = staff.getEmpName();

                    // Substring match ignoring case: typing "AN" matches any name containing "an",
                    // "An" or "AN" at any point.
                    if (dname.toLowerCase().contains(constraint.toString().toLowerCase())) {

                        filteredStaff.add(staff);

                    }

                }

                FilterResults filterResults = new FilterResults();

                filterResults.values = filteredStaff;

                // publishResults decides from this count whether to replace the list.
                filterResults.count = filteredStaff.size();

                return filterResults;

            } else {

                return new FilterResults();

            }

        }

        @Override

        protected void publishResults(CharSequence constraint, FilterResults results) {

            // values is null when performFiltering returned empty FilterResults; the count check
            // below keeps that null list from being iterated.
            ArrayList<StaffInfoBean.StaffInfoBeanData> filterList = (ArrayList<StaffInfoBean.StaffInfoBeanData>) results.values;

            // With zero matches the previous suggestions remain unchanged.
            if (results.count > 0) {

                // clear and add go through ArrayAdapter, so they change the list the adapter draws
                // from; a final notifyDataSetChanged follows the adds.
                clear();

                for (StaffInfoBean.StaffInfoBeanData c : filterList) {

                    add(c);

                }

                notifyDataSetChanged();

            }

        }

    };

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        View view = convertView;

        // Reuses convertView when one is offered and inflates only for new rows, passing null as
        // the root.
        if (view == null) {

            LayoutInflater inflater =
                    (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            assert inflater != null;

            view = inflater.inflate(layoutResId, null);

        }

        // Reads staffList by position, so it must stay the same list that the adapter's count
        // comes from.
        final StaffInfoBean.StaffInfoBeanData obj = staffList.get(position);

        if (obj != null) {

            TextView staffName = (TextView) view.findViewById(R.id.tv_empName);
            final TextView staffCode = (TextView) view.findViewById(R.id.tv_empCode);
            final CircularImageView imageView = (CircularImageView) view.findViewById(R.id.iv_empPic);

            // Only staffName is null-checked, so the layout must provide all three views.
            if (staffName != null) {

                staffName.setText(obj.getEmpName());
                staffCode.setText("Emp Code: " + obj.getEmpCode());
                String profilePic = obj.getProfilePic();
                // With no picture path, any Glide request still bound to this reused image view is
                // cleared first, so a late load cannot replace the blank picture set next.
                if(TextUtils.isEmpty(profilePic)) {
                    Glide.with(context).clear(imageView);
                    imageView.setImageResource(R.drawable.blank_user);
                }else {
                    // The placeholder shows blank_user until the picture has loaded.
                    imageView.setVisibility(View.VISIBLE);
                    RequestOptions glideRequestOptions = new RequestOptions();
                    glideRequestOptions
                            .placeholder(ResourcesCompat
                                    .getDrawable(context.getResources(), R.drawable.blank_user, null));


                    Glide.with(context)
                            .setDefaultRequestOptions(glideRequestOptions)
                            .load(profilePic)
                            .into(imageView);
                }

            }


        }
        return view;

    }
}
