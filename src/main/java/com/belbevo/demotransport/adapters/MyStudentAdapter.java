/*
 * Fills adapter_my_student rows from the student list, showing n_a for any empty text and loading
 * photos with Glide. Tapping the photo calls back into MyStudentActivity with the row's position
 * and the student's name, and the activity takes it from there.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.MyStudentActivity;
import com.belbevo.demotransport.domains.tables.MyStudent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * The teacher's students in MyStudentActivity: photo, name, enrollment number and mobile. A tap on
 * the photo asks the activity to take or pick a new photo for that student.
 */
public class MyStudentAdapter extends RecyclerView.Adapter<MyStudentAdapter.ViewHolder> {
    /**
     * Typed as MyStudentActivity rather than Activity because the click handler calls its
     * startPhotoSelection.
     */
    private MyStudentActivity activity;
    private ArrayList<MyStudent.MyStudentData> students;

    public MyStudentAdapter(MyStudentActivity activity, ArrayList<MyStudent.MyStudentData> students) {
        this.activity = activity;
        this.students = students;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_my_student, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final MyStudent.MyStudentData student = students.get(position);
        // TextUtils.isEmpty covers both null and the empty string, so either one shows the n_a
        // text.
        holder.tv_name.setText(TextUtils.isEmpty(student.getName()) ? activity.getString(R.string.n_a) : student.getName());
        holder.tv_enrollmentNo.setText(TextUtils.isEmpty(student.getEnrollmentNo()) ? activity.getString(R.string.n_a) : student.getEnrollmentNo());
        holder.tv_mobile.setText(TextUtils.isEmpty(student.getMobile()) ? activity.getString(R.string.n_a) : student.getMobile());
        // A student without a photo gets blank_user set directly; without this branch a recycled
        // view could keep the previous student's picture.
        if (TextUtils.isEmpty(student.getImagePath())) {
            holder.iv_student.setImageResource(R.drawable.blank_user);
        } else {
            // The placeholder shows blank_user while the image loads, and tying Glide to the
            // activity stops the load with the activity's lifecycle.
            Glide.with(activity).setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.blank_user))
                    .load(student.getImagePath()).into(holder.iv_student);
        }
        holder.iv_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, while the name is the one captured when the
                // row was bound.
                activity.startPhotoSelection(holder.getAdapterPosition(), student.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_student;
        TextView tv_name;
        TextView tv_enrollmentNo;
        TextView tv_mobile;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_student = itemView.findViewById(R.id.iv_student);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_enrollmentNo = itemView.findViewById(R.id.tv_enrollmentNo);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
        }
    }
}
