/*
 * Lists classes with an attendance count for one status and date, and opens the section-wise
 * screen for a class when its row is tapped. Each bind reads the class name and id and fetches the
 * stored count from the hosting ClassWiseAttendanceActivity. It then colours the row by statusId
 * and sets the click handler. statusId and selectedDate are fixed for each adapter and passed on
 * to the next screen unchanged.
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
import com.belbevo.demotransport.activities.ClassWiseAttendanceActivity;
import com.belbevo.demotransport.activities.SectionWiseAttendanceActivity;
import com.belbevo.demotransport.domains.tables.AdminStudentModel;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class ClassWiseAttendanceAdapter extends RecyclerView.Adapter<ClassWiseAttendanceAdapter.ViewHolder> {
    private List<AdminStudentModel.AdminStudentData> classList;
    /**
     * Replaced by the parent's context in onCreateViewHolder. It must be a
     * ClassWiseAttendanceActivity for the count lookup and an Activity for fonts.
     */
    private Context context;
    /**
     * Must be non-null, since every bind compares it.
     */
    private String statusId;
    private String selectedDate;

    public ClassWiseAttendanceAdapter(Context context, List<AdminStudentModel.AdminStudentData> calendarDataList, String statusid, String selectedDate) {
        this.context=context;
        this.classList = calendarDataList;
        this.statusId = statusid;
        this.selectedDate = selectedDate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        this.context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_class_wise_attendance, parent, false);

        ButterKnife.bind(this, itemView);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        bindClassRow(viewHolder);
    }
    private void bindClassRow(final ViewHolder holder) {


        // Reads by the holder's current adapter position; a null entry leaves the recycled row
        // untouched.
        AdminStudentModel.AdminStudentData classData = classList.get(holder.getAdapterPosition());

        if (classData != null) {

            final String className = classData.getName();
            final String classId = String.valueOf(classData.getId());

            if (className != null && !TextUtils.isEmpty(className)) {
                holder.tv_className.setText(className);
            }

            else
               holder.tv_className.setText(context.getResources().getString(R.string.n_a));

            if (!TextUtils.isEmpty(classId)) {

                // The key is built from the class id, so id 7 gives "studentcount_7", and it is
                // read through the activity's getJsonValue.
                String iteString = "studentcount_" + classId;

                String prefTemp = ((ClassWiseAttendanceActivity)context).getJsonValue(iteString);

                // A missing or empty stored count shows "0", which the click handler treats as no
                // data.
                if (!TextUtils.isEmpty(prefTemp)) {
                    holder.tv_attendanceCount.setText(prefTemp);
                }else
                holder.tv_attendanceCount.setText("0");
            }

            // "1" colours both texts colorPrimary, "2" red_400, "3" orange_a400, and any other
            // value black.
            if(statusId.equalsIgnoreCase("1"))
            {
                holder.tv_className.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.tv_attendanceCount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }


            else if(statusId.equalsIgnoreCase("2"))
            {
                holder.tv_className.setTextColor(context.getResources().getColor(R.color.red_400));
                holder.tv_attendanceCount.setTextColor(context.getResources().getColor(R.color.red_400));
            }
            else if(statusId.equalsIgnoreCase("3"))
            {
                holder.tv_className.setTextColor(context.getResources().getColor(R.color.orange_a400));
                holder.tv_attendanceCount.setTextColor(context.getResources().getColor(R.color.orange_a400));
            }

            else
            {
                holder.tv_className.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_attendanceCount.setTextColor(context.getResources().getColor(R.color.black));
            }

            holder.rl_mainClassCount.setOnClickListener(new View.OnClickListener( ) {
                @Override
                public void onClick(View view) {
                    // A row showing "0" toasts no_data followed by the class name instead of
                    // opening the next screen.
                    if(holder.tv_attendanceCount.getText().equals("0")){
                        Toast.makeText(context,context.getString(R.string.no_data)+" "+className, Toast.LENGTH_SHORT).show();
                    }else {
                        // Opens SectionWiseAttendanceActivity for this class, passing on the
                        // adapter's date and status.
                        Intent i=new Intent(context, SectionWiseAttendanceActivity.class);
                        i.putExtra("selected_date",selectedDate);
                        i.putExtra("statusid",statusId);
                        i.putExtra("classid",classId);
                        context.startActivity(i);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return classList != null ? classList.size() : 0;
    }

    /**
     * Inner, so its constructor can use the adapter's context, which onCreateViewHolder sets
     * before building it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_className)
        TextView tv_className;
        @BindView(R.id.tv_attendanceCount)
        TextView tv_attendanceCount;
        @BindView(R.id.rl_mainClassCount)
        RelativeLayout rl_mainClassCount;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            AppUtil.setHeadingFont(tv_className, (Activity) context);
            AppUtil.setHeadingFont(tv_attendanceCount, (Activity) context);

        }
    }
}
