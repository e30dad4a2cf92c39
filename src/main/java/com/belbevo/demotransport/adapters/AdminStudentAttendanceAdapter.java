/*
 * Shows one row per AdminStudentData entry, each with a name, a coloured circle and a count.
 * Tapping a row with a non-zero count opens the class-wise attendance screen for the selected
 * date. Counts are not held in the list: each row asks the hosting AdminStudentAttendanceActivity
 * for the value stored under studentcount_ plus the entry's id. The context is replaced by the
 * parent's context in onCreateViewHolder, so that context must be this activity.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminStudentAttendanceActivity;
import com.belbevo.demotransport.activities.ClassWiseAttendanceActivity;
import com.belbevo.demotransport.domains.tables.AdminStudentModel;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class AdminStudentAttendanceAdapter extends RecyclerView.Adapter<AdminStudentAttendanceAdapter.ViewHolder> {
    private Context context;
    private List<AdminStudentModel.AdminStudentData> students;
    private String selectedDate;

    public AdminStudentAttendanceAdapter(Context context, List<AdminStudentModel.AdminStudentData> students, String selectedDate) {
        this.context = context;
        this.students = students;
        this.selectedDate = selectedDate;
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This overwrites the constructor's context with the parent's. ViewHolder needs it as an
        // Activity, and bindItem casts it to AdminStudentAttendanceActivity.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_admin_student_attendance, parent, false);
        ButterKnife.bind(this, view);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        bindItem(holder);
    }

    private void bindItem(final ViewHolder holder) {

        // Reads the holder's adapter position rather than the bind argument. A null entry leaves
        // the row's views and click listener from its previous use.
        final AdminStudentModel.AdminStudentData studentDetails = students.get(holder.getAdapterPosition());

        if (studentDetails != null) {
            final String name = studentDetails.getName();
            // Converting the id with String.valueOf means the text is never empty, so the block
            // below runs for every non-null entry.
            final String id = String.valueOf(studentDetails.getId());

            if (name != null && !TextUtils.isEmpty(name)) {
                holder.tv_AttendanceName.setText(name);
            } else {
                holder.tv_AttendanceName.setText(context.getResources().getString(R.string.n_a));
            }

            if (!TextUtils.isEmpty(id)) {
                // Example: an entry with id 2 reads the count stored under studentcount_2, and a
                // missing or empty value shows 0.
                String countAttendance = "studentcount_" + String.valueOf(id);
                String count = ((AdminStudentAttendanceActivity) context).getResponseValue(countAttendance);

                if (!TextUtils.isEmpty(count)) {
                    holder.tv_attendance_count.setText(count);
                } else {
                    holder.tv_attendance_count.setText("0");
                }

                // mutate gives this row its own drawable state, so recolouring one circle does not
                // change other rows that share the same background.
                GradientDrawable shape = (GradientDrawable) holder.tv_circle.getBackground().mutate();
                // Ids 1, 2 and 3 get fixed colour resources; any other id takes the colour AppUtil
                // picks for the row's position.
                if (id.equalsIgnoreCase("1")) {
                    shape.setColor(context.getResources().getColor(R.color.colorPrimary));
                } else if (id.equalsIgnoreCase("2")) {
                    shape.setColor(context.getResources().getColor(R.color.red_400));
                } else if (id.equalsIgnoreCase("3")) {
                    shape.setColor(context.getResources().getColor(R.color.orange_a400));
                } else {
                    shape.setColor(ResourcesCompat.getColor(context.getResources(), AppUtil.getAttendanceColor(holder.getAdapterPosition()), null));
                    holder.tv_circle.setBackground(shape);
                }

            }


            holder.rl_mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A row whose count text is 0 only shows a no-data toast with the name.
                    // Otherwise the selected date and the id, passed as statusid, go to
                    // ClassWiseAttendanceActivity.
                    if (holder.tv_attendance_count.getText().equals("0")) {
                        Toast.makeText(context, context.getString(R.string.no_data) + " " + name, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, ClassWiseAttendanceActivity.class);
                        intent.putExtra("selected_date", selectedDate);
                        intent.putExtra("statusid", id);
                        context.startActivity(intent);
                    }
                }
            });

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_attendanceName)
        TextView tv_AttendanceName;

        @BindView(R.id.tv_circle)
        TextView tv_circle;

        @BindView(R.id.tv_attendance_count)
        TextView tv_attendance_count;

        @BindView(R.id.rl_mainLayout)
        RelativeLayout rl_mainLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The context here is the one set in onCreateViewHolder just before this holder is
            // built.
            AppUtil.setRegularFontFromAssets(tv_AttendanceName, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_attendance_count, (Activity) context);
        }
    }
}
