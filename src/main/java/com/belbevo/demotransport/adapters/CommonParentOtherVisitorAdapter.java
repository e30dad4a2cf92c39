/*
 * Shows visitor records as rows with labels for visitor name, person met, purpose and date, plus
 * either a remote photo or a coloured initial. Creation inflates the same visitor layout for every
 * view type. Binding reads the record at the holder's current adapter position, fills the labels
 * with fallbacks, and connects the row tap to the listener taken from the fragment. The context is
 * cast to Activity for fonts, so it must be one.
 */
package com.belbevo.demotransport.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.AdminVisitorBean;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.List;

public class CommonParentOtherVisitorAdapter extends RecyclerView.Adapter {

    //Context
    private Context context;

    private List<AdminVisitorBean.AdminVisitorData> visitors;

    /**
     * Cast from the fragment in the constructor, so the fragment must implement
     * Listeners.ItemClickListener.
     */
    private Listeners.ItemClickListener itemClickListener;

    private String filter;

    public CommonParentOtherVisitorAdapter(Context context, List<AdminVisitorBean.AdminVisitorData> visitors, Fragment fragment) {
        this.visitors = visitors;
        this.context = context;
        itemClickListener = (Listeners.ItemClickListener) fragment;
    }

    /**
     * A non-static inner class so it can read the adapter's context. The visitor and meeting
     * labels are bold and the rest regular, fixed once at creation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvVisitor)
        TextView tvVisitor;
        @BindView(R.id.tvMeetingTo)
        TextView tvMeetingTo;
        @BindView(R.id.tvPurpose)
        TextView tvPurpose;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.iv_userImage)
        ImageView iv_userImage;
        @BindView(R.id.tv_text)
        TextView tv_text;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;

        public ViewHolder(View view1) {
            super(view1);
            ButterKnife.bind(this, view1);
            AppUtil.setRegularFont(tvPurpose, (Activity) context);
            AppUtil.setRegularFont(tv_text, (Activity) context);
            AppUtil.setRegularFont(tvDate, (Activity) context);
            AppUtil.setBoldFont(tvVisitor, (Activity) context);
            AppUtil.setBoldFont(tvMeetingTo, (Activity) context);
        }
    }

    @NonNull
    public ViewHolder createVisitorViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_parent_other_visitor, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The type argument is passed along, but every row gets the same layout regardless of it.
        return createVisitorViewHolder(viewGroup, type);
    }

    @Override
    @SuppressLint("CheckResult")
    @RequiresApi
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holders, final int position) {
        final ViewHolder holder = (ViewHolder) holders;
        bindVisitor(holder, position);
    }

    /**
     * Unlike the message adapter's version, this does not set visibility, because bindVisitor
     * already does. mutate() keeps the colour change on this row's own copy of the background.
     */
    private void bindAvatarText(ViewHolder holder, String text) {
        holder.tv_text.setText(text != null && !TextUtils.isEmpty(text) ? text.substring(0, 1) : "");
        GradientDrawable drawable = (GradientDrawable) holder.tv_text.getBackground().mutate();
        drawable.setColor(ResourcesCompat.getColor(context.getResources(), AppUtil.getAvatarColor(holder.getAdapterPosition()), null));
        holder.tv_text.setBackground(drawable);
        holder.tv_text.setText(text != null && text.length() > 0 ? text.substring(0, 1) : "");
    }

    @SuppressLint("CheckResult")
    @RequiresApi
    public void bindVisitor(@NonNull final ViewHolder holder, int position) {
        // Reads by the holder's adapter position, not the position argument. A null record leaves
        // the row's texts and listener as they were.
        AdminVisitorBean.AdminVisitorData data = visitors.get(holder.getAdapterPosition());
        if (data != null) {
            String visitorName = data.getVisitorName();
            String meetingTo = data.getMeetingTo();
            String purpose = data.getPurpose();
            String visitDate = data.getVisitDate();
            String imageurl = data.getImageUrl();
            // A null or empty visitor name shows just "Visitor : ", while the other three labels
            // fall back to "N/A".
            visitorName = "Visitor : " + (visitorName != null && !TextUtils.isEmpty(visitorName) ? visitorName : "");
            meetingTo = "Meeting To : " + (meetingTo != null && !TextUtils.isEmpty(meetingTo) ? meetingTo : "N/A");
            purpose = "Purpose : " + (purpose != null && !TextUtils.isEmpty(purpose) ? purpose : "N/A");
            visitDate = "Date : " + (visitDate != null && !TextUtils.isEmpty(visitDate) ? visitDate : "N/A");

            holder.tvVisitor.setText(visitorName);
            holder.tvMeetingTo.setText(meetingTo);
            holder.tvPurpose.setText(purpose);
            holder.tvDate.setText(visitDate);
            // Photo and initial never show together: a non-empty URL shows the image and hides the
            // letter, otherwise the reverse. Both are set on every bind to cover recycled rows.
            holder.iv_userImage.setVisibility(imageurl != null && imageurl.length() > 0 ? View.VISIBLE : View.GONE);
            holder.tv_text.setVisibility(imageurl != null && imageurl.length() > 0 ? View.GONE : View.VISIBLE);
            if (imageurl != null && imageurl.length() > 0) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder((ResourcesCompat.getDrawable(context.getResources(), R.drawable.blank_user, null)));
                // setDefaultRequestOptions replaces the default options of this context's request
                // manager, so the blank_user placeholder shows while the image loads.
                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(imageurl)
                        .into(holder.iv_userImage);
            } else {
                // The unprefixed visitor name is passed, so the avatar letter is the visitor's
                // initial.
                bindAvatarText(holder, data.getVisitorName());
            }
            // The position is read at tap time and passed to the listener together with null.
            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(adapterPosition, null);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
