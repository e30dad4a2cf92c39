/*
 * Shows inspection records as expandable rows in a RecyclerView: a header with the inspection date
 * and a details section with type, inspector and remark lines. Each entry's isExpanded flag
 * decides whether the details show, and tapping a header flips that flag on the entry itself and
 * redraws the whole list. Because the flag lives on the data objects, the expanded state follows
 * the entry rather than the recycled view. The holder constructor casts the constructor's context
 * to Activity for fonts, so the adapter must be created with an Activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.Inspection;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class InspectionAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Header taps change these entries in place, so the caller's list objects carry the expanded
     * state.
     */
    private List<Inspection.InspectionData> inspections;

    public InspectionAdapter(Context context, List<Inspection.InspectionData> inspections) {
        this.context = context;
        this.inspections = inspections;
    }

    @Override
    public int getItemCount() {
        return inspections.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    @RequiresApi
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_inspection, parent, false);
        return new ViewHolder(v);
    }

    @RequiresApi
    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        // Details are bound before the click handler; both reach the entry through the holder, so
        // the position argument goes unused.
        bindDetails(holder);
        bindHeaderClick(holder);
    }

    private void bindDetails(ViewHolder holder) {
        // Uses the holder's adapter position, which matches the bound position during a normal
        // bind.
        Inspection.InspectionData data = inspections.get(holder.getAdapterPosition());
        if (data != null) {
            String date = data.getInspectionDate();
            String type = data.getInspectionType();
            String by = data.getInspectionBy();
            String remark = data.getRemark();
            boolean isExpand = data.isExpanded();

            // A null or empty date falls back to the n_a string resource instead of empty text.
            if (date != null && !TextUtils.isEmpty(date))
                holder.tv_inspectionDate.setText(date);
            else
                holder.tv_inspectionDate.setText(context.getResources().getString(R.string.n_a));

            String inspectionType;
            // Example: type "Fire" gives the inspection_type string followed by " : Fire"; a null
            // or empty type puts the n_a string after the colon instead.
            if (type != null && !TextUtils.isEmpty(type))
                inspectionType = context.getString(R.string.inspection_type) + " : " + type;
            else
                inspectionType = context.getString(R.string.inspection_type) + " : " + context.getResources().getString(R.string.n_a);

            holder.tv_inspectionType.setText(inspectionType);

            String inspectionBy;
            if (by != null && !TextUtils.isEmpty(by))
                inspectionBy = context.getString(R.string.inspection_by) + " : " + by;
            else
                inspectionBy = context.getString(R.string.inspection_by) + " : " + context.getResources().getString(R.string.n_a);

            holder.tv_inspectionBy.setText(inspectionBy);

            String remarkText;
            if (remark != null && !TextUtils.isEmpty(remark))
                remarkText = context.getString(R.string.remark) + " : " + remark;
            else
                remarkText = context.getString(R.string.remark) + " : " + context.getResources().getString(R.string.n_a);

            holder.tv_inspectionRemark.setText(remarkText);

            // GONE rather than INVISIBLE, so a collapsed row takes no room for the details
            // section.
            holder.rl_data.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        }
    }

    @RequiresApi
    private void bindHeaderClick(final ViewHolder holder) {
        holder.rl_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // A tap can arrive while the holder has no position, e.g. after its row was
                // removed; it is then ignored instead of indexing the list with -1.
                if (position == RecyclerView.NO_POSITION)
                    return;
                Inspection.InspectionData data = inspections.get(position);
                data.setExpanded(!data.isExpanded());
                // Rebinds every row rather than just this one; only the tapped entry's flag
                // changed, so other rows rebind to the same content.
                notifyDataSetChanged();
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_header)
        RelativeLayout rl_header;
        @BindView(R.id.rl_data)
        RelativeLayout rl_data;
        @BindView(R.id.tv_inspectionDate)
        TextView tv_inspectionDate;
        @BindView(R.id.tv_inspectionType)
        TextView tv_inspectionType;
        @BindView(R.id.tv_inspectionBy)
        TextView tv_inspectionBy;
        @BindView(R.id.tv_inspectionRemark)
        TextView tv_inspectionRemark;

        /**
         * Hides RecyclerView.ViewHolder's own itemView field; both refer to the same view v.
         */
        private View itemView;

        ViewHolder(View v) {
            super(v);
            itemView = v;
            ButterKnife.bind(this, itemView);

            // The date header gets the bold font and the detail lines the regular one; the casts
            // need context to be an Activity.
            AppUtil.setBoldFont(tv_inspectionDate, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_inspectionType, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_inspectionBy, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_inspectionRemark, (Activity) context);
        }
    }
}
