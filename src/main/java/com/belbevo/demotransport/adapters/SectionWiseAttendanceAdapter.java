/*
 * Renders one row per list entry, showing the entry's name and an attendance count, and opens the
 * student list when a row is tapped. Counts are not part of the entry: each row asks the hosting
 * SectionWiseAttendanceActivity for the value stored under "studentcount_" plus the entry id, so
 * the adapter only works inside that activity. The date, status id and class id given to the
 * constructor apply to every row, set its colour, and are passed unchanged in the Intent that
 * starts StudentWiseListActivity.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.belbevo.demotransport.activities.SectionWiseAttendanceActivity;
import com.belbevo.demotransport.activities.StudentWiseListActivity;
import com.belbevo.demotransport.domains.tables.AdminStudentModel;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class SectionWiseAttendanceAdapter extends RecyclerView.Adapter<SectionWiseAttendanceAdapter.ViewHolder>
{
    private Context context;
    /**
     * Each entry's name fills the first text, and its id serves as the section id both in the
     * count key and in the click Intent.
     */
    private List<AdminStudentModel.AdminStudentData> students;
    private String statusId, selectedDate, classId;

    public SectionWiseAttendanceAdapter(Context context, List<AdminStudentModel.AdminStudentData> students
            , String selectedDate, String statusId, String classId)
    {
        this.context = context;
        this.students = students;
        this.statusId = statusId;
        this.classId = classId;
        this.selectedDate = selectedDate;
    }

    @Override
    public int getItemCount()
    {
        return students.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        // The context is replaced by the parent's context, which is later cast to
        // SectionWiseAttendanceActivity when binding and to Activity in ViewHolder, so the
        // RecyclerView must live in that activity.
        this.context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_class_wise_attendance, viewGroup, false);
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position)
    {
        AdminStudentModel.AdminStudentData student = students.get(viewHolder.getAdapterPosition());
        if (student != null)
        {
            final String name = student.getName();
            final String id = String.valueOf(student.getId());

            // A null or empty name shows the n_a string resource instead.
            if (name != null && !TextUtils.isEmpty(name))
            {
                viewHolder.tv_className.setText(name);
            }
            else
            {
                viewHolder.tv_className.setText(context.getResources().getString(R.string.n_a));
            }
            if (!TextUtils.isEmpty(id))
            {
                // the per-section count is kept by the hosting activity under this key
                String key = "studentcount_" + id;
                // Example: an entry with id 12 reads key "studentcount_12"; a null or empty result
                // is shown as "0".
                String count = ((SectionWiseAttendanceActivity) context).getJsonValue(key);
                if (!TextUtils.isEmpty(count))
                {
                    viewHolder.tv_attendanceCount.setText(count);
                }
                else
                {
                    viewHolder.tv_attendanceCount.setText("0");
                }
            }
            // Both texts get the same colour, chosen by statusId ignoring case: "1" colorPrimary,
            // "2" red_400, "3" orange_a400, any other value black; statusId must not be null.
            if (statusId.equalsIgnoreCase("1"))
            {
                viewHolder.tv_className.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                viewHolder.tv_attendanceCount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
            else if (statusId.equalsIgnoreCase("2"))
            {
                viewHolder.tv_className.setTextColor(context.getResources().getColor(R.color.red_400));
                viewHolder.tv_attendanceCount.setTextColor(context.getResources().getColor(R.color.red_400));
            }
            else if (statusId.equalsIgnoreCase("3"))
            {
                viewHolder.tv_className.setTextColor(context.getResources().getColor(R.color.orange_a400));
                viewHolder.tv_attendanceCount.setTextColor(context.getResources().getColor(R.color.orange_a400));
            }
            else
            {
                viewHolder.tv_className.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.tv_attendanceCount.setTextColor(context.getResources().getColor(R.color.black));
            }

            // The listener captures this bind's name and id; rebinding a recycled holder replaces
            // it, so a tap uses the entry bound most recently.
            viewHolder.rl_mainClassCount.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A shown count of "0", including the fallback, first shows a no_data toast
                    // with the entry's name, and the student list is opened afterwards all the
                    // same.
                    if (viewHolder.tv_attendanceCount.getText().equals("0"))
                    {
                        Toast.makeText(context,
                                context.getString(R.string.no_data) + " " + name,
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                    // These extra keys must match the names the receiving activity reads.
                    Intent intent = new Intent(context, StudentWiseListActivity.class);
                    intent.putExtra("selected_date", selectedDate);
                    intent.putExtra("statusid", statusId);
                    intent.putExtra("sectionid", id);
                    intent.putExtra("classid", classId);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Inner, non-static class so the constructor can reach the adapter's context for the bold
     * font; the cast needs that context to be an Activity.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_className)
        TextView tv_className;

        @BindView(R.id.tv_attendanceCount)
        TextView tv_attendanceCount;

        @BindView(R.id.rl_mainClassCount)
        RelativeLayout rl_mainClassCount;

        ViewHolder(View itemView)
        {
            super(itemView);
            // Binding fills the three fields before the fonts are applied to them.
            ButterKnife.bind(this, itemView);
            AppUtil.setBoldFont(tv_className, (Activity) context);
            AppUtil.setBoldFont(tv_attendanceCount, (Activity) context);
        }
    }
}
