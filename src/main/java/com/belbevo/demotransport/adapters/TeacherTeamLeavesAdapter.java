/*
 * Shows leave requests in a RecyclerView, one row for each entry of the list given to the
 * constructor. onCreateViewHolder inflates a row and wraps it in a ViewHolder, which binds its
 * views and sets their fonts. onBindViewHolder goes through bindRow to fillRow, which writes the
 * employee name, both dates, the reason and a status icon, putting a not-available string in place
 * of any missing value. The list is stored by reference, so changes to it appear only after the
 * adapter is notified.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.Leaves;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class TeacherTeamLeavesAdapter extends RecyclerView.Adapter {

    //region Declarations

    private Context context;

    /**
     * Rows to display; getItemCount returns its size, so it has to be non-null before the
     * RecyclerView asks for items.
     */
    private List<Leaves.LeavesData> leaves;

    //endregion

    //region Initialization

    /**
     * Adapter for Teacher team leaves list.
     *
     * @param context the context
     * @param list    the list
     */
    public TeacherTeamLeavesAdapter(Context context, List<Leaves.LeavesData> list) {
        // Used for string resources here and, cast to Activity, for fonts in each ViewHolder, so
        // it has to be an Activity.
        this.context = context;
        this.leaves = list;

    }

    //endregion

    //region Private Methods

    /**
     * Sets the data on recycler views.
     * @param holder the view holder
     */
    private void fillRow(ViewHolder holder) {

        // The entry is read at the holder's adapter position, not at the bind argument. A null
        // entry leaves the recycled row showing whatever it showed last.
        Leaves.LeavesData leavesData = leaves.get(holder.getAdapterPosition());

        if (leavesData != null) {

            String fromDate = leavesData.getFromDate();
            String toDate = leavesData.getToDate();
            String reason = leavesData.getReason();
            String status = leavesData.getStatus();
            String empName = leavesData.getEmpName();


            // Each text falls back to the n_a string when its value is null or empty. The three
            // labelled texts keep their label in front, so a missing reason still reads as the
            // reason label, three spaces, then n_a.
            if (empName != null && !TextUtils.isEmpty(empName)) {
                holder.tv_empName.setText(empName);
            }else {
                holder.tv_empName.setText(context.getString(R.string.n_a));
            }
            if (fromDate != null && !TextUtils.isEmpty(fromDate)) {
                holder.tv_fromDate.setText(context.getResources().getString(R.string.fromdate) + " " +fromDate);
            }else {
                holder.tv_fromDate.setText(context.getResources().getString(R.string.fromdate)+" "+context.getString(R.string.n_a));
            }

            if (toDate != null && !TextUtils.isEmpty(toDate)) {
                holder.tv_toDate.setText(context.getResources().getString(R.string.todate) +" "+toDate);
            }else {
                holder.tv_toDate.setText(context.getResources().getString(R.string.todate)+" "+context.getString(R.string.n_a));
            }

            if (reason != null && !TextUtils.isEmpty(reason)) {
                holder.tv_reason.setText(context.getResources().getString(R.string.reason)+"   "+reason);
            }else {
                holder.tv_reason.setText(context.getResources().getString(R.string.reason)+"   "+context.getString(R.string.n_a));
            }

            // Only the four known statuses set an icon, matched ignoring case; any other value or
            // an empty status leaves the icon cleared.
            holder.iv_status.setBackgroundResource(0);
            // The four checks are separate ifs, but a given string can match at most one of them,
            // so at most one icon is ever set.
            if (status!=null && !TextUtils.isEmpty(status)){

                if (status.equalsIgnoreCase("New")){
                    holder.iv_status.setBackgroundResource(R.drawable.lnew_request);
                }
                if (status.equalsIgnoreCase("Approved")){
                    holder.iv_status.setBackgroundResource(R.drawable.lapproved);
                }
                if (status.equalsIgnoreCase("Rejected")){
                    holder.iv_status.setBackgroundResource(R.drawable.lrejected);
                }
                if (status.equalsIgnoreCase("Pending")){
                    holder.iv_status.setBackgroundResource(R.drawable.pending);
                }
            }
        }

    }

    //endregion

    //region Overrides

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates to createHolder, which inflates the row layout.
        return createHolder(parent, viewType);
    }

    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position argument is passed on, but fillRow reads the holder's adapter position
        // instead.
        bindRow((ViewHolder) holder, position);
    }

    //endregion

    //region Protected Methods

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_teacherteamleaves, parent, false);
        return new ViewHolder(v);
    }

    @RequiresApi
    public void bindRow(@NonNull ViewHolder holder, int position) {
        fillRow(holder);
    }


    //endregion

    //region ViewHolder Class

    /**
     * This class define all the components present in the list of teacher team leaves.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        // Declaring views
        @BindView(R.id.rl_header)
        RelativeLayout rl_header;
        @BindView(R.id.tv_empName)
        TextView tv_empName;
        @BindView(R.id.tv_fromDate)
        TextView tv_fromDate;
        @BindView(R.id.tv_toDate)
        TextView tv_toDate;
        @BindView(R.id.tv_reason)
        TextView tv_reason;
        @BindView(R.id.iv_status)
        ImageView iv_status;

        private View rootView;

        ViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            // Binding must come before the font calls, which read the fields it fills. The casts
            // require the adapter's context to be an Activity.
            ButterKnife.bind(this, itemView);
            AppUtil.setRegularFontFromAssets(tv_fromDate, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_toDate, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_reason, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_empName, (Activity) context);
        }

    }

    //endregion
}
