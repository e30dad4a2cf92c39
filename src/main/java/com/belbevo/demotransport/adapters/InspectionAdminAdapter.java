/*
 * Lists inspection records for an admin in a RecyclerView, one row per entry, with the inspection
 * type, the teacher's name and a one-letter badge on a colored background. Each bind reads the
 * entry at the holder's adapter position, and missing fields fall back to the n_a string. The
 * context from the constructor supplies strings and colors, and the holder casts it to Activity to
 * apply fonts, so it must be an Activity.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.Inspection;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class InspectionAdminAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor stores the caller's list reference and each bind reads it by index, so the
     * caller must notify the adapter after changing it.
     */
    private List<Inspection.InspectionData> inspections;

    public InspectionAdminAdapter(Context context, List<Inspection.InspectionData> inspections) {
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_inspection_admin, parent, false);
        return new ViewHolder(v);
    }

    @RequiresApi
    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        bindDetails(holder);
    }

    private void bindDetails(ViewHolder holder) {
        // Reads by the holder's adapter position, which equals the bound position during a normal
        // bind.
        Inspection.InspectionData data = inspections.get(holder.getAdapterPosition());
        if (data != null) {
            String type = data.getInspectionType();
            String teacherName = data.getTeacherName();

            if (type != null && !TextUtils.isEmpty(type))
                holder.tv_inspectionType.setText(type);
            else
                holder.tv_inspectionType.setText(context.getResources().getString(R.string.n_a));

            // Example: a name starting with "K" shows in full and gives the badge "K"; the
            // non-empty check keeps substring(0, 1) from throwing on "".
            if (teacherName != null && !TextUtils.isEmpty(teacherName)) {
                holder.tv_teacherName.setText(teacherName);
                holder.tv_firstLatter.setText(teacherName.substring(0, 1));
            } else {
                holder.tv_teacherName.setText(context.getResources().getString(R.string.n_a));
                // Clearing the badge text keeps a recycled row from showing the previous teacher's
                // letter.
                holder.tv_firstLatter.setText("");
            }

            // mutate() gives this badge its own drawable state, so recoloring it does not change
            // other views sharing the background resource; the background must be a
            // GradientDrawable for the cast to work.
            GradientDrawable drawable = (GradientDrawable) holder.tv_firstLatter.getBackground().mutate();
            // The color resource comes from AppUtil.getAttendanceColor for this row's position.
            drawable.setColor(ResourcesCompat.getColor(context.getResources(), AppUtil.getAttendanceColor(holder.getAdapterPosition()), null));
            holder.tv_firstLatter.setBackground(drawable);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_teacherName)
        TextView tv_teacherName;
        @BindView(R.id.tv_inspectionType)
        TextView tv_inspectionType;
        @BindView(R.id.tv_firstLatter)
        TextView tv_firstLatter;

        /**
         * Hides the inherited itemView field; both refer to the same view v.
         */
        private View itemView;

        ViewHolder(View v) {
            super(v);
            itemView = v;
            ButterKnife.bind(this, itemView);
            AppUtil.setRegularFontFromAssets(tv_teacherName, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_inspectionType, (Activity) context);
            // The letter badge is bold and the text lines are regular; the casts need context to
            // be an Activity.
            AppUtil.setBoldFont(tv_firstLatter, (Activity) context);
        }
    }
}
