/*
 * Lists students in a RecyclerView with their name, class and section, enrollment number and
 * photo, and opens StudentDetailsActivity for a tapped student. Unlike the staff list, which
 * shares the same row layout, it keeps the constructor's context and uses it for strings, fonts,
 * image loading and starting the activity, so that context must be an Activity. The whole student
 * object goes to the detail screen as Gson JSON under DATA, tagged with TYPE
 * ADMIN_STUDENT_DETAILS.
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
import android.widget.ImageView;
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
import com.google.gson.Gson;

import java.util.List;

public class AdminStudentDetailsAdapter extends RecyclerView.Adapter<AdminStudentDetailsAdapter.ViewHolder> {

    private Context context;
    private List<AdminStudentModel.AdminStudentData> students;

    /**
     * The list is kept by reference, so any change to it must be followed by a RecyclerView notify
     * call before the rows update.
     */
    public AdminStudentDetailsAdapter(Context context, List<AdminStudentModel.AdminStudentData> adminStudentModel) {
        this.context = context;
        this.students = adminStudentModel;
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_admin_student_staff_details, parent, false);

        return new ViewHolder(view);
    }

    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        bindItem(holder);
    }

    @RequiresApi
    private void bindItem(final ViewHolder holder) {
        // Uses the holder's current adapter position. A null entry leaves the recycled row's
        // previous contents and click listener untouched.
        final AdminStudentModel.AdminStudentData student = students.get(holder.getAdapterPosition());
        if (student != null) {
            String name, className, sectionName, enrollmentNo, imageUrl;
            String classNameValue = "";
            name = student.getName();
            className = student.getClassName();
            sectionName = student.getSectionName();
            enrollmentNo = student.getEnrollmentNo();
            imageUrl = student.getImagePath();

            // Example: class 5 with section A shows as 5-A, and class 5 with no section shows as
            // 5. A missing class ignores the section and falls back to NA.
            if (className != null && className.length() > 0) {
                if (sectionName != null && sectionName.length() > 0) {
                    classNameValue = className + "-" + sectionName;
                } else {
                    classNameValue = className;
                }
            }

            // The label is always prefixed: the class_text string, a colon, then the value or the
            // na string.
            classNameValue = context.getString(R.string.class_text) + ": " + (classNameValue.length() > 0 ? classNameValue : context.getString(R.string.na));
            // A null or empty enrollment number falls back to the NA string.
            enrollmentNo = context.getString(R.string.enrollmentno_text) + ": " + ((enrollmentNo != null && enrollmentNo.length() > 0) ? enrollmentNo : context.getString(R.string.na));

            // The name is set as it is, so a null name shows as empty text rather than a fallback.
            holder.tv_studentName.setText(name);
            holder.tv_class.setText(classNameValue);
            holder.tv_enrollmentNo.setText(enrollmentNo);

            // An empty or null image path shows the blank_user drawable; otherwise Glide loads the
            // URL with blank_user as a placeholder.
            if (TextUtils.isEmpty(imageUrl)) {
                holder.iv_studentImage.setImageResource(R.drawable.blank_user);
            } else {
                holder.iv_studentImage.setVisibility(View.VISIBLE);
                RequestOptions defaultOptions = new RequestOptions();
                defaultOptions.placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.blank_user, null));
                Glide.with(context).setDefaultRequestOptions(defaultOptions).load(imageUrl).into(holder.iv_studentImage);
            }

            holder.rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StudentDetailsActivity.class);
                    // The student is captured as a final value from this bind, so a tap sends the
                    // entry that was shown when the row was bound.
                    intent.putExtra("DATA", new Gson().toJson(student));
                    intent.putExtra("TYPE", "ADMIN_STUDENT_DETAILS");
                    context.startActivity(intent);
                }
            });
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tv_studentName;

        @BindView(R.id.tvText1)
        TextView tv_class;

        @BindView(R.id.tv_enrollmentNo)
        TextView tv_enrollmentNo;

        @BindView(R.id.ivImage)
        ImageView iv_studentImage;

        @BindView(R.id.rlMain)
        RelativeLayout rlMain;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The context is the one from the constructor, so fonts can be applied even though
            // onCreateViewHolder never stores the parent's context.
            AppUtil.setRegularFontFromAssets(tv_enrollmentNo, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_class, (Activity) context);
            AppUtil.setBoldFont(tv_studentName, (Activity) context);
        }
    }
}
