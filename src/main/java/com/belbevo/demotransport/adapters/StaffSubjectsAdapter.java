/*
 * Shows a staff member's subjects as rows of subject name and class-section, putting the na string
 * in place of any missing value. Binding reads the entry at the holder's adapter position and
 * fills both text views. Fonts are set once per holder, when it is created.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.StaffInfoBeanSubData;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class StaffSubjectsAdapter extends RecyclerView.Adapter<StaffSubjectsAdapter.ViewHolder>
{
    private List<StaffInfoBeanSubData> subjects;
    /**
     * Supplied by the constructor and cast to Activity in each ViewHolder, so it must be an
     * Activity context.
     */
    private Context context;

    public StaffSubjectsAdapter(Context context, List<StaffInfoBeanSubData> subjects)
    {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getItemCount()
    {
        return subjects.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        // attachToRoot is false, so the parent supplies layout parameters while RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_staff_subject, viewGroup, false);
        return new ViewHolder(view);
    }

    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position)
    {
        StaffInfoBeanSubData data = subjects.get(viewHolder.getAdapterPosition());
        if (data != null)
        {
            String subject = data.getSubjectName();
            String classSection = data.getClassSection();

            // A null or empty value falls back to the na string, for subject and class alike; for
            // example, subject "Math" with no class shows "Math" and the na text.
            if (subject == null || TextUtils.isEmpty(subject))
            {
                subject = context.getString(R.string.na);
            }
            viewHolder.tvSubject.setText(subject);

            if (classSection == null || TextUtils.isEmpty(classSection))
            {
                classSection = context.getString(R.string.na);
            }
            viewHolder.tvClass.setText(classSection);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvSubject)
        TextView tvSubject;

        @BindView(R.id.tvClass)
        TextView tvClass;

        /**
         * Subject gets the bold font and class the regular font from assets, both applied after
         * ButterKnife has filled the fields.
         */
        ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AppUtil.setRegularFontFromAssets(tvClass, (Activity) context);
            AppUtil.setBoldFont(tvSubject, (Activity) context);
        }
    }
}
