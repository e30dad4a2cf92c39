/*
 * Shows student records in a RecyclerView, one row per entry of the list passed to the
 * constructor. onCreateViewHolder inflates the row layout into a ViewHolder, whose constructor
 * binds its views with ButterKnife and sets their fonts. onBindViewHolder goes through bindItem to
 * bindStudent, which fills name, enrollment number, mobile number and photo, putting a
 * not-available string in place of missing text. Tapping a row's rl_mailValue layout opens
 * StudentDetailsActivity with the record serialized as JSON. The context must be an Activity,
 * since the holder casts it for font setup.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.StudentDetailsActivity;
import com.belbevo.demotransport.domains.tables.AdminStudentModel;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CircularImageView;
import com.google.gson.Gson;

import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held exactly as passed to the constructor, so the caller's later edits to the list change
     * what getItemCount and binding see.
     */
    private List<AdminStudentModel.AdminStudentData> students;

    public StudentListAdapter(Context context, List<AdminStudentModel.AdminStudentData> studentList) {
        this.context = context;
        this.students = studentList;
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    /**
     * An inner (non-static) class, so each holder can reach the adapter's context for fonts and
     * resources.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_enrollmntNo)
        TextView tv_enrollmntNo;
        @BindView(R.id.tv_mobileTxt)
        TextView tv_mobileTxt;
        @BindView(R.id.tv_studntName)
        TextView tv_studntName;

        @BindView(R.id.rl_mailValue)
        RelativeLayout rl_mailValue;

        @BindView(R.id.iv_studentImage)
        CircularImageView iv_studentImage;

        private View rootView;

        ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, rootView);
            // This cast requires the adapter's context to be an Activity; any other Context throws
            // ClassCastException as soon as a row is created.
            AppUtil.setRegularFontFromAssets(tv_enrollmntNo, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_mobileTxt, (Activity) context);
            AppUtil.setBoldFont(tv_studntName, (Activity) context);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_student_list, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi
    public void bindItem(@NonNull ViewHolder holder, int position) {
        bindStudent(holder);
    }

    @RequiresApi
    private void bindStudent(ViewHolder holder) {
        // The record comes from the holder's current adapter position, not from the position
        // argument that bindItem received.
        AdminStudentModel.AdminStudentData data = students.get(holder.getAdapterPosition());

        if (data != null) {
            String mobileNo, studentName, enrollmntNo, studentImage;

            studentName = data.getName();
            enrollmntNo = data.getEnrollmentNo();
            mobileNo = data.getMobileNo();
            studentImage = data.getImage();

            // A null or empty number falls back to the n_a string; only a real number gets the
            // colorPrimary text color.
            if (mobileNo == null || TextUtils.isEmpty(mobileNo)) {
                holder.tv_mobileTxt.setText(context.getResources().getString(R.string.n_a));
            } else {
                holder.tv_mobileTxt.setText(mobileNo);
                holder.tv_mobileTxt.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
            }

            if (studentName == null || TextUtils.isEmpty(studentName)) {
                holder.tv_studntName.setText(context.getResources().getString(R.string.n_a));
            } else {
                holder.tv_studntName.setText(studentName);
            }

            // The text always starts with "Enroll No: ", and a missing value uses the na string
            // rather than n_a. For example, "1024" is shown as "Enroll No: 1024".
            String enroll;
            if (enrollmntNo == null || TextUtils.isEmpty(enrollmntNo)) {
                 enroll = "Enroll No: "+ context.getResources().getString(R.string.na);
            } else {
                enroll = "Enroll No: "+enrollmntNo;

            }

            holder.tv_enrollmntNo.setText(enroll);

            // A null or empty path clears any earlier Glide load and shows blank_user. Otherwise
            // Glide loads the path, with options built from the same drawable.
            if (TextUtils.isEmpty(studentImage)) {
                Glide.with(context).clear(holder.iv_studentImage);
                holder.iv_studentImage.setImageResource(R.drawable.blank_user);
            } else {
                holder.iv_studentImage.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                options.placeholder(ResourcesCompat.getDrawable(context.getResources(),R.drawable.blank_user, null));
                // applyDefaultRequestOptions changes the default options of the request manager
                // returned for this context, so the blank_user placeholder also becomes the
                // default for later loads through that manager.
                Glide.with(context).applyDefaultRequestOptions(options).load(studentImage).into(holder.iv_studentImage);
            }

            // The listener is replaced on every bind and captures this bind's data, so a tap opens
            // the record the row showed when it was last bound.
            holder.rl_mailValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StudentDetailsActivity.class);
                    // The extras carry the whole record as a Gson JSON string under "DATA" and the
                    // marker "STUDENT_LIST" under "TYPE"; renaming either key changes what the
                    // started activity receives.
                    intent.putExtra("DATA", new Gson().toJson(data));
                    intent.putExtra("TYPE", "STUDENT_LIST");
                    context.startActivity(intent);

                }
            });

        }
    }
}
