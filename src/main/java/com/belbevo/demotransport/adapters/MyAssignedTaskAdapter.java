/*
 * Shows assigned tasks in a RecyclerView, one row per record with its number, name, id and status
 * as labelled text. onCreateViewHolder inflates the row layout and styles its text views.
 * onBindViewHolder fills them from the record at the holder's current adapter position. The list
 * is kept by reference, so the caller's changes appear once the adapter is notified.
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
import com.belbevo.demotransport.domains.tables.MyAssignTask;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class MyAssignedTaskAdapter extends RecyclerView.Adapter {

    private List<MyAssignTask.MyAssignTaskData> items;
    private Context context;

    public MyAssignedTaskAdapter(Context context, List<MyAssignTask.MyAssignTaskData> items) {
        this.context = context;
        this.items = items;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        @BindView(R.id.tv_taskNo)
        TextView tv_taskNo;

        @BindView(R.id.tv_taskName)
        TextView tv_taskName;

        @BindView(R.id.tv_taskId)
        TextView tv_taskId;

        @BindView(R.id.tv_status)
        TextView tv_status;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            // The task number gets title styling and the other three get text styling. context
            // must be an Activity for the casts.
            AppUtil.applyTitleStyle(tv_taskNo, (Activity) context);
            AppUtil.applyTextStyle(tv_taskName, (Activity) context);
            AppUtil.applyTextStyle(tv_taskId, (Activity) context);
            AppUtil.applyTextStyle(tv_status, (Activity) context);
        }
    }


    private void bindData(final ViewHolder holder) {
        // Reads by the holder's current adapter position rather than the position argument.
        MyAssignTask.MyAssignTaskData myAssignTaskData = items.get(holder.getAdapterPosition());
        if (myAssignTaskData != null) {

            String taskNo = myAssignTaskData.getTaskNo();
            String taskId = myAssignTaskData.getTaskId();
            String taskName = myAssignTaskData.getTaskName();
            String status = myAssignTaskData.getStatus();

            // Each field falls back to its bare label when null or empty; a null task number shows
            // Task No: with nothing after it. All four views are set on every bind, so a recycled
            // row never keeps text from its previous record.
            String s_taskNo;
            if (taskNo != null && !TextUtils.isEmpty(taskNo))
                s_taskNo = "Task No: " + taskNo;
            else
                s_taskNo = "Task No: ";
            holder.tv_taskNo.setText(s_taskNo);

            String s_taskId;
            if (taskId != null && !TextUtils.isEmpty(taskId))
                s_taskId = "Task Id: " + taskId;
            else
                s_taskId = "Task Id: ";
            holder.tv_taskId.setText(s_taskId);

            String s_taskName;
            if (taskName != null && !TextUtils.isEmpty(taskName))
                s_taskName = "Task Name: " + taskName;
            else
                s_taskName = "Task Name: ";
            holder.tv_taskName.setText(s_taskName);

            String s_status;
            if (status != null && !TextUtils.isEmpty(status))
                s_status = "Status: " + status;
            else
                s_status = "Status: ";
            holder.tv_status.setText(s_status);

        }
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the shared list at the moment it is asked.
        return items.size();
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_my_assigned_task, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    @RequiresApi
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createHolder creates every holder this adapter receives.
        bindViewHolder((ViewHolder) viewHolder, i);
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }


    @RequiresApi
    public void bindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The position argument is ignored; bindData reads the holder's own adapter position.
        bindData(viewHolder);
    }


}
