/*
 * Shows admin homework entries in a RecyclerView, one row per list element, each with a
 * standard-section label, a subject line and a one-letter badge on a colored background.
 * onCreateViewHolder inflates the row and builds a holder that binds its views and sets fonts.
 * onBindViewHolder fills the row from the entry at the holder's adapter position and wires the row
 * click to the listener given by setAssignmentListener. The context field is shared by binding and
 * the holder constructor; createItemViewHolder replaces it with the parent's context before each
 * holder is built, and the holder casts it to Activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.AdminHomeworkResponse;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class HomeworkAdminAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor stores the caller's list reference, so changes to it show only after the
     * caller notifies the adapter.
     */
    private List<AdminHomeworkResponse.AdminHomeworkData> homeworks;
    /**
     * Set through setAssignmentListener; the click handler calls it directly, so it must be set
     * before any row is tapped.
     */
    private AssignmentListener assignmentListener;

    public HomeworkAdminAdapter(Context context, List<AdminHomeworkResponse.AdminHomeworkData> homeworks) {
        this.context = context;
        this.homeworks = homeworks;
    }

    @Override
    public int getItemCount() {
        return homeworks.size();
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

    public void setAssignmentListener(AssignmentListener itemClick) {
        assignmentListener = itemClick;
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder constructor casts context to Activity, so it is taken from the parent here,
        // and the parent's context must be an Activity.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_homework_admin, parent, false);
        return new ViewHolder(v);
    }

    @RequiresApi
    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        bindData(holder);
        bindClick(holder);
    }

    private void bindClick(final ViewHolder holder) {
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the holder's current adapter position, boxed as an Integer and read at
                // click time, so it matches the row after items move; the listener maps it back to
                // its own list.
                assignmentListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @RequiresApi
    private void bindData(ViewHolder holder) {
        // Reads by the holder's adapter position rather than bindViewHolder's position argument;
        // during a normal bind the two agree.
        AdminHomeworkResponse.AdminHomeworkData data = homeworks.get(holder.getAdapterPosition());
        if (data != null) {
            String std = data.getStandard();
            String sec = data.getSection();
            String sub = data.getSubject();

            // Example: standard "5" and section "A" give "5-A"; "5" with no section gives "5"; a
            // missing standard gives "" even when a section is present.
            String std_sec;
            if (std != null && !TextUtils.isEmpty(std)) {
                if (sec != null && !TextUtils.isEmpty(sec)) {
                    std_sec = std + "-" + sec;
                } else {
                    std_sec = std;
                }
            } else
                std_sec = "";

            holder.tv_section.setText(std_sec);
            holder.tv_subject.setText(sub != null && !TextUtils.isEmpty(sub) ? sub : "");
            // The badge shows the subject's first character, e.g. "Maths" gives "M"; the non-empty
            // check keeps substring(0, 1) from throwing on "".
            holder.tv_text.setText(sub != null && !TextUtils.isEmpty(sub) ? sub.substring(0, 1) : "");
            // With no subject the line is hidden entirely, so it takes no room instead of leaving
            // an empty line.
            holder.tv_subject.setVisibility(sub != null && !TextUtils.isEmpty(sub) ? View.VISIBLE : View.GONE);

            // mutate() gives this badge its own drawable state, so recoloring it does not recolor
            // other views sharing the background resource; the background must be a
            // GradientDrawable or the cast fails.
            GradientDrawable drawable = (GradientDrawable) holder.tv_text.getBackground().mutate();
            // The color resource comes from AppUtil.getAttendanceColor for this row's position.
            drawable.setColor(ResourcesCompat.getColor(context.getResources(), AppUtil.getAttendanceColor(holder.getAdapterPosition()), null));
            holder.tv_text.setBackground(drawable);
        }
    }

    public interface AssignmentListener {
        /**
         * Receives the tapped row's adapter position, boxed as an Integer.
         */
        void onItemClick(Object object);
    }

    /**
     * Non-static inner class, so the constructor can read the adapter's context for font setup.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.tv_text)
        TextView tv_text;
        @BindView(R.id.tv_section)
        TextView tv_section;
        @BindView(R.id.tv_subject)
        TextView tv_subject;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // createItemViewHolder has just set context to the parent's context, which this cast
            // requires to be an Activity.
            AppUtil.setRegularFontFromAssets(tv_text, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_section, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_subject, (Activity) context);
        }
    }
}
