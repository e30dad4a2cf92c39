/*
 * Lists meeting remarks in a RecyclerView, each row showing purpose, date, visitor name, a visitor
 * picture or coloured initial, and a status icon. The adapter keeps two lists: items, which is
 * drawn, and allItems, a separate master copy loaded through setAllItems. filter rebuilds items
 * from allItems by a case-insensitive text match and then redraws. setAllItems must therefore be
 * called before filter, or filtering empties the list.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.MeetingRemark;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MeetingRemarkAdapter extends RecyclerView.Adapter {

    /**
     * Displayed rows. This is the caller's list itself, and filter clears and refills it in place.
     */
    private List<MeetingRemark.MeetingRemarkData> items;
    /**
     * Master copy owned by the adapter. setAllItems fills it by copying, so clearing items during
     * filter never empties it.
     */
    private List<MeetingRemark.MeetingRemarkData> allItems;
    private Context context;

    public MeetingRemarkAdapter(Context context, List<MeetingRemark.MeetingRemarkData> items) {
        this.context = context;
        this.items = items;
        this.allItems = new ArrayList<>();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        @BindView(R.id.tv_purpose)
        TextView tv_purpose;

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.tv_visName)
        TextView tv_visName;

        @BindView(R.id.tv_firstLatter)
        TextView tv_firstLatter;

        @BindView(R.id.iv_ImageVisitor)
        CircularImageView iv_ImageVisitor;

        @BindView(R.id.iv_status)
        ImageView iv_status;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            // context comes from the constructor and must be an Activity for these casts.
            AppUtil.applyTextStyle(tv_purpose, (Activity) context);
            AppUtil.applyTextStyle(tv_date, (Activity) context);
            AppUtil.applyTitleStyle(tv_visName, (Activity) context);
        }
    }


    private void bindData(final ViewHolder holder) {
        // Looks the record up by the holder's current adapter position.
        MeetingRemark.MeetingRemarkData meetingRemark = items.get(holder.getAdapterPosition());
        if (meetingRemark != null) {
            String MeetingDate = meetingRemark.getMeetingDate();
            String visitor_Name = meetingRemark.getVisitorName();
            String os_status = meetingRemark.getStatus();
            String visitor_ImageUrl = meetingRemark.getVisitorImageUrl();
            String purpose = meetingRemark.getPurpose();


            String date;
            // The label text comes from the date string resource, with the n_a resource as the
            // fallback value.
            if (MeetingDate != null && !TextUtils.isEmpty(MeetingDate))
                date = context.getResources().getString(R.string.date) + " : " + MeetingDate;
            else
                date = context.getResources().getString(R.string.date) + " : " + context.getResources().getString(R.string.n_a);
            holder.tv_date.setText(date);

            String pur;
            // Unlike the date, the Purpose label is a fixed English string; only its fallback
            // comes from resources.
            if (purpose != null && !TextUtils.isEmpty(purpose))
                pur = "Purpose : " + purpose;
            else
                pur = "Purpose : " + context.getResources().getString(R.string.n_a);
            holder.tv_purpose.setText(pur);


            if (visitor_Name != null && !TextUtils.isEmpty(visitor_Name)) {
                String vis_name = "Visitor : " + visitor_Name;
                holder.tv_visName.setText(vis_name);
                // The name is non-empty here, so substring(0, 1) always has a character to take;
                // for abc the initial is a.
                String fLatter = visitor_Name.substring(0, 1);
                holder.tv_firstLatter.setText(fLatter);
            } else {
                String vis_name = "Visitor : " + context.getResources().getString(R.string.n_a);
                holder.tv_visName.setText(vis_name);
                holder.tv_firstLatter.setText("");
            }
            // mutate gives this row's background its own state, so colouring it does not recolour
            // other rows that share the drawable. The background must be a GradientDrawable for
            // the cast. The colour follows the adapter position, so the same visitor can get a
            // different colour after filtering.
            GradientDrawable drawable = (GradientDrawable) holder.tv_firstLatter.getBackground().mutate();
            drawable.setColor(ResourcesCompat.getColor(context.getResources(), AppUtil.getColorForPosition(holder.getAdapterPosition()), null));
            holder.tv_firstLatter.setBackground(drawable);

            // TextUtils.isEmpty also covers null, so a missing URL shows the initial instead of
            // the picture.
            if (TextUtils.isEmpty(visitor_ImageUrl)) {
                holder.tv_firstLatter.setVisibility(View.VISIBLE);
                holder.iv_ImageVisitor.setVisibility(View.GONE);
            } else {
                holder.tv_firstLatter.setVisibility(View.GONE);
                holder.iv_ImageVisitor.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.blank_user, null));
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(visitor_ImageUrl).into(holder.iv_ImageVisitor);

            }

            // Comparison ignores case. An unknown status leaves the status icon without a
            // background.
            holder.iv_status.setBackgroundResource(0);
            // The four names are distinct, so at most one of these checks sets an icon.
            if (os_status != null && !TextUtils.isEmpty(os_status)) {

                if (os_status.equalsIgnoreCase("New")) {
                    holder.iv_status.setBackgroundResource(R.drawable.meeting_new);
                }
                if (os_status.equalsIgnoreCase("Approved")) {
                    holder.iv_status.setBackgroundResource(R.drawable.meeting_approve);
                }
                if (os_status.equalsIgnoreCase("Rejected")) {
                    holder.iv_status.setBackgroundResource(R.drawable.meeting_reject);
                }
                if (os_status.equalsIgnoreCase("Meeting Done")) {
                    holder.iv_status.setBackgroundResource(R.drawable.meeting_done);
                }


            }


        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_meeting_remark, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    @RequiresApi
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ViewHolder) viewHolder, i);
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }


    @RequiresApi
    public void bindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        bindData(viewHolder);
    }


    public void filter(String query) {
        // Lower-casing the query and each field with the default locale makes the match
        // case-insensitive. An empty query restores every record from allItems.
        query = query.toLowerCase(Locale.getDefault());
        items.clear();
        if (query.length() == 0) {
            items.addAll(allItems);
        } else {
            for (MeetingRemark.MeetingRemarkData meetingRemarkData : allItems) {
                // A record matches if the query appears anywhere in its visitor name, purpose or
                // meeting date; the query app matches the purpose Approval. All three getters must
                // return non-null for every record in allItems.
                if (meetingRemarkData.getVisitorName().toLowerCase(Locale.getDefault()).contains(query) ||
                        meetingRemarkData.getPurpose().toLowerCase(Locale.getDefault()).contains(query) ||
                        meetingRemarkData.getMeetingDate().toLowerCase(Locale.getDefault()).contains(query)) {
                    items.add(meetingRemarkData);
                }
            }
        }

        // The whole list is redrawn because items may have changed in any way.
        notifyDataSetChanged();
    }


    public void setAllItems(List<MeetingRemark.MeetingRemarkData> allItems) {
        // Copies the elements, so the master list stays intact even when the argument is the same
        // list object that filter later clears.
        this.allItems.clear();
        this.allItems.addAll(allItems);
    }

}
