/*
 * Shows a student's attenders, each as a card with relation, name, mobile number and a photo sized
 * from the screen. onCreateViewHolder replaces the stored context with the parent's context.
 * bindAttender casts that context to Activity for fonts and display metrics. It also passes it to
 * Glide, which loads the photo from its path with a blank-user placeholder.
 */
package com.belbevo.demotransport.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.belbevo.demotransport.domains.tables.StudentAttender;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class AttenderAdapter extends RecyclerView.Adapter<AttenderAdapter.ViewHolder> {

    /**
     * Replaced in onCreateViewHolder by the parent's context, which must be an Activity for the
     * casts in bindAttender.
     */
    private Context context;
    private List<StudentAttender.StudentAttenderData> items;

    public AttenderAdapter(Context context,
                           List<StudentAttender.StudentAttenderData> items) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public AttenderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_attender, parent, false);
        return new AttenderAdapter.ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull AttenderAdapter.ViewHolder holder, int position) {
        bindAttender(holder, position);
    }

    @SuppressLint("CheckResult")
    public void bindAttender(@NonNull AttenderAdapter.ViewHolder holder, int position) {
        // Indexes with the position argument rather than the holder's adapter position.
        StudentAttender.StudentAttenderData obj = items.get(position);

        // Fonts are applied again on every bind rather than once per holder.
        AppUtil.applyTitleFont(holder.txtRelation, (Activity) context);
        AppUtil.applyValueFont(holder.txtAttenderName, (Activity) context);
        AppUtil.applyValueFont(holder.txtAttenderMob, (Activity) context);
        assert context != null;
        String name = obj.getName();
        String relationType = obj.getRelationTypeName();
        String mobileNo = obj.getMobileNo();
        String attenderImage = obj.getImagePath();


        // A null or empty relation type falls back to the relation string resource plus " Others";
        // otherwise the resource, a space and the type name are joined.
        String relation = relationType != null && !relationType.equalsIgnoreCase("") ? context.getString(R.string.text_relation) + " " + obj.getRelationTypeName() : context.getString(R.string.text_relation) + " Others";
        holder.txtRelation.setText(relation);

        // Joins the name label, " : " and the value, or " : N/A" when the name is null or empty.
        String attName = name != null && !name.equalsIgnoreCase("") ? context.getString(R.string.name) + " : " + name : context.getString(R.string.name) + " : N/A";
        holder.txtAttenderName.setText(attName);

        // Reads getMobileNo again rather than the mobileNo local, which gives the same text.
        String mobileNoo = obj.getMobileNo() == null || obj.getMobileNo().equalsIgnoreCase("") ? context.getString(R.string.mobile) + " : N/A" : context.getString(R.string.mobile) + " : " + mobileNo;
        holder.txtAttenderMob.setText(mobileNoo);

        // The display size is read from the Activity's window, and it is recomputed on every bind.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        // image takes a quarter of the screen width and a sixth of its height
        int width = (int) (widthPixels / 4);
        // On a 1080 × 1920 screen this gives 270 × 320 pixels; integer division drops any
        // remainder.
        int height = (int) (heightPixels / 6);

        // Written into the image view's current LayoutParams object, so the view must already have
        // params from the inflated layout.
        holder.attenderImage.getLayoutParams().width = width;
        holder.attenderImage.getLayoutParams().height = height;

        if (attenderImage != null && !TextUtils.isEmpty(attenderImage)) {
            RequestOptions glideRequestOptions = new RequestOptions();
            glideRequestOptions.
                    placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.blank_user, null));

            // Glide.with(context) ties the request to the Activity's lifecycle. into() also
            // replaces any earlier request made on the same recycled ImageView.
            Glide
                    .with(context)
                    .setDefaultRequestOptions(glideRequestOptions)
                    .load(attenderImage)
                    .into(holder.attenderImage);
        } else {
            holder.attenderImage.setImageResource(R.drawable.blank_user);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.attenderImage)
        ImageView attenderImage;
        @BindView(R.id.relationType)
        TextView txtRelation;

        @BindView(R.id.attenderName)
        TextView txtAttenderName;

        @BindView(R.id.attenderMobile)
        TextView txtAttenderMob;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
