/*
 * Backs a ListView of attendance rows that show roll number, name and a short status code, with
 * each row coloured by that status. Each row's getExtraValue is used as an index into statusList,
 * so the order of the status list decides which status a stored value shows. A row view is
 * inflated once, its text views are cached in a ViewHolder stored as its tag, and it is then
 * reused for later rows through convertView.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.AttendanceStatusData;
import com.belbevo.demotransport.domains.tables.TeacherAttendance;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;

public class SpeechAttendanceCreateAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<TeacherAttendance.TeacherAttendanceData> teacherAttendances;
    private ArrayList<AttendanceStatusData> statusList;
    /**
     * Overwritten on each getView call with the row being drawn, then used to read that row's
     * status value.
     */
    private int position;

    public SpeechAttendanceCreateAdapter(Activity activity, ArrayList<TeacherAttendance.TeacherAttendanceData> teacherAttendances
            , ArrayList<AttendanceStatusData> statusList) {
        this.teacherAttendances = teacherAttendances;
        this.activity = activity;
        this.statusList = statusList;
        // The inflater is taken from the activity once and reused by every getView call.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return teacherAttendances.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        this.position = position;
        // First use of a row view: inflate it, find the three text views, give name and roll
        // number the regular font, and store the holder as the tag so reuses skip the lookups; the
        // status view keeps the layout's font.
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated with no parent, so layout parameters on the layout's root are not applied
            // from the list.
            convertView = inflater.inflate(R.layout.adapter_speech_attendance_create, null);
            holder.rollNoView = (TextView) convertView.findViewById(R.id.rollNo);
            holder.nameView = (TextView) convertView.findViewById(R.id.Name);
            holder.statusView = (TextView) convertView.findViewById(R.id.tvStatus);
            AppUtil.setRegularFont(holder.nameView, activity);
            AppUtil.setRegularFont(holder.rollNoView, activity);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The value is an index into statusList: 0 shows the first status's short name, and a
        // value outside the list throws IndexOutOfBoundsException.
        int status = teacherAttendances.get(this.position).getExtraValue();


        holder.rollNoView.setText(teacherAttendances.get(position).getRollNo());
        holder.nameView.setText(teacherAttendances.get(position).getName());
        holder.statusView.setText(statusList.get(status).getShortName());

        // Colour by short name, ignoring case: "p" green #009900, "ab" red, "l" orange #FFE99103,
        // anything else blue #42A5F5, shared by all three texts. A null short name throws inside
        // the try, is caught, and leaves the colours from the view's previous row.
        try {
            if (statusList.get(status).getShortName().toLowerCase().equalsIgnoreCase("p")) {
                holder.nameView.setTextColor(Color.parseColor("#009900"));
                holder.rollNoView.setTextColor(Color.parseColor("#009900"));
                holder.statusView.setTextColor(Color.parseColor("#009900"));

            } else if (statusList.get(status).getShortName().toLowerCase().equalsIgnoreCase("ab")) {
                holder.nameView.setTextColor(Color.RED);
                holder.rollNoView.setTextColor(Color.RED);
                holder.statusView.setTextColor(Color.RED);

            } else if (statusList.get(status).getShortName().toLowerCase().equalsIgnoreCase("l")) {
                holder.nameView.setTextColor(Color.parseColor("#FFE99103"));
                holder.rollNoView.setTextColor(Color.parseColor("#FFE99103"));
                holder.statusView.setTextColor(Color.parseColor("#FFE99103"));

            }else
            {
                holder.nameView.setTextColor(Color.parseColor("#42A5F5"));
                holder.rollNoView.setTextColor(Color.parseColor("#42A5F5"));
                holder.statusView.setTextColor(Color.parseColor("#42A5F5"));
            }
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }



        return convertView;
    }


    /**
     * Static holder with plain fields, kept as the row view's tag.
     */
    public static class ViewHolder {
        TextView rollNoView;

        TextView nameView;
        TextView statusView;

    }
}
