/*
 * Shows a list of leave records as expandable rows in a RecyclerView. Each bind fills a row from
 * the record at the holder's adapter position: labelled date, reason, remark and updated-by texts,
 * a status icon and a header colour. It then shows or hides the detail block from the record's
 * expanded flag. Tapping the header flips that flag on the record in the shared list and calls
 * notifyDataSetChanged, so the next bind of every row draws it open or closed. The context must be
 * an Activity because each holder casts it to style its texts.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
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

public class LeavesAdapter extends RecyclerView.Adapter<LeavesAdapter.ViewHolder>{
    /**
     * Used for string and colour resources in bindData. The ViewHolder constructor also casts it
     * to Activity.
     */
    private Context context;
    /**
     * Held by reference, and the expanded flags live on its items, so open or closed state
     * survives scrolling and rebinding. Changes made to this list from outside show only after a
     * notify call.
     */
    private List<Leaves.LeavesData> leaves;

    public LeavesAdapter(Context context, List<Leaves.LeavesData> leaves) {
        this.context = context;
        this.leaves = leaves;
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    @NonNull
    @Override
    public LeavesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_myleaves, parent, false);
        return  new ViewHolder(view);
    }

    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // bindData runs first. The listener set afterwards replaces any earlier one on the
        // recycled header, and because it reads the position only at click time it always toggles
        // the record the holder currently shows.
        bindData(holder);
        bindToggleClick(holder);
    }

    @RequiresApi
    private void bindToggleClick(ViewHolder holder) {
        holder.rl_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is being removed or the data changed and has not been
                // laid out yet, so the tap is ignored instead of toggling a wrong or missing item.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                Leaves.LeavesData leavesList = leaves.get(position);
                leavesList.setExpanded(!leavesList.isExpanded());
                // Rebinds every row, not only this one, so bindData re-reads isExpanded and sets
                // rl_data and iv_arrow to match the new flag.
                notifyDataSetChanged();
            }
        });
    }

    private void bindData(ViewHolder holder) {
        // Reads by the holder's adapter position rather than the position argument. A null entry
        // skips everything below, so the views keep what the recycled row last showed.
        Leaves.LeavesData leaveData = leaves.get(holder.getAdapterPosition());
        if(leaveData != null) {
            String fromdate = leaveData.getFromDate();
            String todate = leaveData.getToDate();
            String status = leaveData.getStatus();
            String reason = leaveData.getReason();
            String remark = leaveData.getRemark();
            String updatedBy = leaveData.getUpdatedBy();
            boolean isExpand = leaveData.isExpanded();

            String Sfromdate;
            // TextUtils.isEmpty is also true for null, so a null or empty date gives the fromdate
            // label, a space and the n_a text.
            if(fromdate != null && !TextUtils.isEmpty(fromdate))
                Sfromdate = context.getResources().getString(R.string.fromdate)+" "+fromdate;
            else
                Sfromdate = context.getResources().getString(R.string.fromdate)+" "+context.getResources().getString(R.string.n_a);
            holder.tv_fromDate.setText(Sfromdate);

            String Stodate;
            if(todate != null && !TextUtils.isEmpty(todate))
                Stodate = context.getResources().getString(R.string.todate)+" "+todate;
            else
                Stodate = context.getResources().getString(R.string.todate)+" "+context.getResources().getString(R.string.n_a);
            holder.tv_toDate.setText(Stodate);

            // Status is matched without case. Any other value, or a null or empty one, sets no
            // icon and no colour, so the row keeps whatever colour the recycled view last showed.
            holder.iv_status.setBackgroundResource(0);
            if(status != null && !TextUtils.isEmpty(status)) {
                // These are three separate ifs on fixed words, so at most one matches. For example
                // "approved" and "APPROVED" both take the approved colour and icon.
                if(status.equalsIgnoreCase("New")){
                    holder.rl_header.setBackgroundColor(context.getResources().getColor(R.color.colorleavenew));
                    holder.iv_status.setBackgroundResource(R.drawable.lnew_request);
                }
                if(status.equalsIgnoreCase("Approved")){
                    holder.rl_header.setBackgroundColor(context.getResources().getColor(R.color.colorleaveapprove));
                    holder.iv_status.setBackgroundResource(R.drawable.lapproved);
                }
                if(status.equalsIgnoreCase("Rejected")){
                    holder.rl_header.setBackgroundColor(context.getResources().getColor(R.color.colorleavereject));
                    holder.iv_status.setBackgroundResource(R.drawable.lrejected);
                }
            }

            // The label, three spaces and the value (or n_a) form one string. setSpan bolds its
            // first eight characters whatever the label length, and the combined text must be at
            // least eight characters long or setSpan throws.
            if(reason != null && !TextUtils.isEmpty(reason)) {
                reason = context.getResources().getString(R.string.reason)+"   "+reason;
                SpannableStringBuilder sb = new SpannableStringBuilder(reason);
                final StyleSpan bss = new StyleSpan(Typeface.BOLD);
                sb.setSpan(bss, 0, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_reason.setText(sb);
            }else {
                reason = context.getResources().getString(R.string.reason)+"   "+context.getResources().getString(R.string.n_a);
                SpannableStringBuilder sb = new SpannableStringBuilder(reason);
                final StyleSpan bss = new StyleSpan(Typeface.BOLD);
                sb.setSpan(bss, 0, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_reason.setText(sb);
            }

            // Same form as the reason text with the remarkleave label: three spaces, then a bold
            // span over characters 0 to 7.
            if(remark != null && !TextUtils.isEmpty(remark)) {
                remark = context.getResources().getString(R.string.remarkleave)+"   "+remark;
                SpannableStringBuilder sb = new SpannableStringBuilder(remark);
                final StyleSpan bss = new StyleSpan(Typeface.BOLD);
                sb.setSpan(bss, 0, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_remarkLeave.setText(sb);
            }else {
                remark = context.getResources().getString(R.string.remarkleave)+"   "+context.getResources().getString(R.string.n_a);
                SpannableStringBuilder sb = new SpannableStringBuilder(remark);
                final StyleSpan bss = new StyleSpan(Typeface.BOLD);
                sb.setSpan(bss, 0, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_remarkLeave.setText(sb);
            }

            // Here the bold span covers the first twelve characters. The separator is two spaces
            // when a name is present and one space in the n_a branch, so the bold run can end at a
            // different point in the two cases.
            if(updatedBy != null && !TextUtils.isEmpty(updatedBy)) {
                updatedBy = context.getResources().getString(R.string.updateby)+"  "+updatedBy;
                SpannableStringBuilder sb = new SpannableStringBuilder(updatedBy);
                final StyleSpan bss = new StyleSpan(Typeface.BOLD);
                sb.setSpan(bss, 0, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_upatedby.setText(sb);
            }else {
                updatedBy = context.getResources().getString(R.string.updateby)+" "+context.getResources().getString(R.string.n_a);
                SpannableStringBuilder sb = new SpannableStringBuilder(updatedBy);
                final StyleSpan bss = new StyleSpan(Typeface.BOLD);
                sb.setSpan(bss, 0, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_upatedby.setText(sb);
            }

            // GONE takes the detail block out of layout, so a collapsed row is only as tall as its
            // header. The arrow shows up while open and down while closed.
            holder.rl_data.setVisibility(isExpand ? View.VISIBLE : View.GONE);
            holder.iv_arrow.setBackgroundResource(isExpand ? R.drawable.up_arrow : R.drawable.down_arrow);
        }
    }

    /**
     * Inner and non-static, so its constructor can read the adapter's context field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        @BindView(R.id.rl_header)
        RelativeLayout rl_header;
        @BindView(R.id.rl_data)
        RelativeLayout rl_data;
        @BindView(R.id.tv_fromDate)
        TextView tv_fromDate;
        @BindView(R.id.tv_toDate)
        TextView tv_toDate;
        @BindView(R.id.iv_status)
        ImageView iv_status;
        @BindView(R.id.tv_reason)
        TextView tv_reason;
        @BindView(R.id.tv_remarkLeave)
        TextView tv_remarkLeave;
        @BindView(R.id.tv_upatedby)
        TextView tv_upatedby;
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;

        ViewHolder(View view) {
            super(view);
            rootView = view;
            // The fields stay null until ButterKnife.bind fills them, so the styling calls below
            // must come after it.
            ButterKnife.bind(this, view);
            // A non-Activity context makes every holder creation throw ClassCastException. Styling
            // runs once per holder, not on each bind.
            AppUtil.applyBodyStyle(tv_fromDate, (Activity) context);
            AppUtil.applyBodyStyle(tv_toDate, (Activity) context);
            AppUtil.applyBodyStyle(tv_reason, (Activity) context);
            AppUtil.applyBodyStyle(tv_upatedby, (Activity) context);
            AppUtil.applyBodyStyle(tv_remarkLeave, (Activity) context);

        }
    }
}
