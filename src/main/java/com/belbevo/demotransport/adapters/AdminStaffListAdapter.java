/*
 * Lists staff members in a RecyclerView, showing each one's name, designation and photo, and
 * forwards row taps to the screen that created it. The constructor casts its context to
 * Listeners.ItemClickListener, so the caller must implement that interface. The context used for
 * fonts and image loading comes instead from the parent in onCreateViewHolder. Rows reuse the
 * shared student and staff details layout, with the enrollment number view hidden.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.StaffInfoBean;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.List;

public class AdminStaffListAdapter extends RecyclerView.Adapter<AdminStaffListAdapter.ViewHolder> {
    private Context context;
    private List<StaffInfoBean.StaffInfoBeanData> staffList;
    private Listeners.ItemClickListener itemClickListener;

    public AdminStaffListAdapter(Context context, List<StaffInfoBean.StaffInfoBeanData> staffInfo) {
        this.staffList = staffInfo;
        // The constructor's context is not stored here. A context that is not an ItemClickListener
        // fails with a ClassCastException at this line.
        this.itemClickListener = (Listeners.ItemClickListener) context;
    }

    @Override
    public int getItemCount() {
        return staffList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This must be assigned before the ViewHolder is built, because its constructor casts this
        // context to an Activity to set fonts.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_admin_student_staff_details, parent, false);
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Uses the holder's current adapter position. A null entry keeps the recycled row's old
        // text and image but still gets a new click listener below.
        StaffInfoBean.StaffInfoBeanData staffInfo = staffList.get(holder.getAdapterPosition());
        if (staffInfo != null) {
            String staffName = staffInfo.getName();
            String staffDesignation = staffInfo.getDesignation();
            String staffImage = staffInfo.getImage();

            if (staffName == null) {
                staffName = "N/A";
            }

            if (staffDesignation == null) {
                staffDesignation = "N/A";
            }

            holder.tvName.setText(staffName);
            holder.tvDesignation.setText(staffDesignation);

            // An empty or null image path shows the blank_user drawable directly; otherwise Glide
            // loads the path and shows blank_user as a placeholder until the image arrives.
            if (TextUtils.isEmpty(staffImage)) {
                holder.ivImage.setImageResource(R.drawable.blank_user);
            } else {
                holder.ivImage.setVisibility(View.VISIBLE);
                RequestOptions defaultOptions = new RequestOptions();
                defaultOptions.placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.blank_user, null));
                Glide.with(context).setDefaultRequestOptions(defaultOptions).load(staffImage).into(holder.ivImage);
            }
        }

        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed, with null as the second argument, so the listener
                // must look up the staff entry itself.
                itemClickListener.onItemClick(holder.getAdapterPosition(), null);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvText1)
        TextView tvDesignation;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tv_enrollmentNo)
        TextView tv_enrollmentNo;

        @BindView(R.id.ivImage)
        ImageView ivImage;

        @BindView(R.id.rlMain)
        RelativeLayout rlMain;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AppUtil.setBoldFont(tvName, (Activity) context);
            AppUtil.setRegularFontFromAssets(tvDesignation, (Activity) context);
            // The shared row layout has an enrollment number view that staff rows never use.
            tv_enrollmentNo.setVisibility(View.GONE);
        }
    }
}
