/*
 * Shows homework entries in a RecyclerView, each with a clickable header and a detail area that
 * opens and closes. The expanded state is kept on each Homework object rather than in the adapter,
 * so it survives view recycling; a header click flips it and rebinds the whole list. Download
 * buttons appear only when an entry has a file URL. They ask for confirmation, resolve the file
 * path with AppUtil and hand it to the hosting context through DownloadFileListener. Class details
 * are shown only when the stored user type is teacher.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.Homework;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.List;

public class HomeworkAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Homework> homeworks;

    /**
     * The context, cast in the constructor; it receives resolved download paths.
     */
    private DownloadFileListener downloadListener;

    /**
     * Set from PreferenceService each time a ViewHolder is created.
     */
    private String userType;

    public HomeworkAdapter(Context context, List<Homework> homeworks){
        this.context = context;
        this.homeworks = homeworks;
        // The context has to implement DownloadFileListener, or this cast throws
        // ClassCastException; the holder also casts the same context to Activity for fonts.
        downloadListener = (DownloadFileListener) context;
    }

    /**
     * Fills the holder from the item at its current adapter position, not from the position passed
     * to onBindViewHolder. Most optional fields either set their text and show their views or hide
     * them, so a recycled holder does not keep another entry's state.
     */
    private void bindDetails(final ViewHolder holder){
        Homework homework = homeworks.get(holder.getAdapterPosition());
        if(homework != null){
            String description = homework.getDescription();
            String mainTitle = homework.getMainTitle();
            String subTitle = homework.getSubTitle();
            String downloadUrl = homework.getFileUrl();
            String dueDate = homework.getTitleText();
            String dueDateHeader = homework.getDueDate();
            String classDetails = homework.getClassName();
            String classSec = homework.getSection();

            boolean isExpand = homework.isExpanded();

            // The title joins the main and sub title; for example, "Algebra" and "Worksheet 3"
            // give "Algebra / Worksheet 3". With only one of them, that one is shown, and with
            // neither, the na string.
            if (mainTitle != null && !TextUtils.isEmpty(mainTitle)){
                if (subTitle != null && !TextUtils.isEmpty(subTitle)){
                    mainTitle = mainTitle + " / " + subTitle;
                }
                holder.tv_title.setText(mainTitle);
            } else {
                if(subTitle != null && !TextUtils.isEmpty(subTitle)){
                    holder.tv_title.setText(subTitle);
                } else {
                    holder.tv_title.setText(R.string.na);
                }
            }

            if (downloadUrl != null && !TextUtils.isEmpty(downloadUrl)){
                holder.tv_download_main.setVisibility(View.VISIBLE);
                holder.tv_download.setVisibility(View.VISIBLE);
            } else {
                holder.tv_download_main.setVisibility(View.GONE);
                holder.tv_download.setVisibility(View.GONE);
            }

            // The title text is rendered as HTML under its header; when it is empty, both are
            // hidden.
            if (dueDate != null && !TextUtils.isEmpty(dueDate)){
                holder.tv_title_text.setText(Html.fromHtml(dueDate));
                holder.tv_title_text.setVisibility(View.VISIBLE);
                holder.tv_title_header.setVisibility(View.VISIBLE);
            } else {
                holder.tv_title_text.setVisibility(View.GONE);
                holder.tv_title_header.setVisibility(View.GONE);
            }

            if (dueDateHeader != null && !TextUtils.isEmpty(dueDateHeader)){
                holder.tv_dueDate.setText(dueDateHeader);
                holder.tv_dueDate.setVisibility(View.VISIBLE);
                holder.tv_dueDate_header.setVisibility(View.VISIBLE);
            } else {
                holder.tv_dueDate.setVisibility(View.GONE);
                holder.tv_dueDate_header.setVisibility(View.GONE);
            }

            // Class and section are joined with a dash; for example, "7" and "A" give "7-A".
            if (classDetails != null && !TextUtils.isEmpty(classDetails)){
                classDetails = classDetails + "-" + classSec;
                holder.tv_classSec.setText(classDetails);
            } else {
                holder.tv_classSec.setVisibility(View.GONE);
                holder.tv_classSec.setText(context.getString(R.string.n_a));
            }

            // Without a description, the text is cleared so a recycled holder shows nothing.
            if (description != null && !TextUtils.isEmpty(description)){
                holder.tv_description.setText(Html.fromHtml(description));
            } else {
                holder.tv_description.setText("");
            }

            // The detail area's visibility follows the expanded flag stored on the Homework item.
            holder.rl_data.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs on every bind, so each call replaces the listeners left on a recycled holder, and those
     * listeners read the holder's current position when clicked.
     */
    @RequiresApi
    private void setClickListeners(final ViewHolder holder){
        holder.rl_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the holder has no adapter position (-1), the first item is used. Toggling
                // the model's flag and calling notifyDataSetChanged rebinds every row, which is
                // what opens or closes the detail area.
                Homework detail = homeworks.get(holder.getAdapterPosition()==-1?0:holder.getAdapterPosition());
                detail.setExpanded(!detail.isExpanded());

                notifyDataSetChanged();
            }
        });

        // Both download views show the same confirmation dialog. Only the positive choice starts
        // downloadImage; the negative one just dismisses the dialog.
        holder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.showConfirmDialog(context, new Listeners.DialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        downloadImage(holder);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, context.getString(R.string.download_alert_message), true);
            }
        });

        holder.tv_download_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.showConfirmDialog(context, new Listeners.DialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        downloadImage(holder);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, context.getString(R.string.download_alert_message), true);
            }
        });
    }

    /**
     * Looks up the holder's item the same way as the header click. A null file URL does nothing;
     * otherwise the path resolved by AppUtil.getFileUrl is logged and passed to the listener.
     */
    private void downloadImage(final ViewHolder holder){
        Homework detail = homeworks.get(holder.getAdapterPosition()==-1?0:holder.getAdapterPosition());
        String imageUrl = detail.getFileUrl();
        if (imageUrl != null){
            String path = AppUtil.getFileUrl(context, imageUrl);
            LogUtils.log("", ">>>>> Image Path (HomeWork): "+path);
            downloadListener.onImagePathReady(path);
        }
    }

    @Override
    public int getItemCount() {
        return homeworks.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_homework, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Casts to this adapter's ViewHolder, the only holder type onCreateViewHolder creates.
     */
    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    /**
     * The position argument is not used; bindDetails reads the holder's adapter position instead.
     * Details are bound before the listeners are attached.
     */
    @RequiresApi
    public void bindViewHolder(@NonNull ViewHolder holder, int position){
        bindDetails(holder);
        setClickListeners(holder);
    }

    /**
     * ButterKnife looks up the views. Fonts and the teacher-only class views are set once, when
     * the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_header)
        RelativeLayout rl_header;
        @BindView(R.id.rl_data)
        RelativeLayout rl_data;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_download_main)
        TextView tv_download_main;
        @BindView(R.id.tv_title_text)
        TextView tv_title_text;
        @BindView(R.id.tv_title_header)
        TextView tv_title_header;
        @BindView(R.id.tv_dueDate)
        TextView tv_dueDate;
        @BindView(R.id.tv_description)
        TextView tv_description;
        @BindView(R.id.tv_description_header)
        TextView tv_description_header;
        @BindView(R.id.tv_dueDate_header)
        TextView tv_dueDate_header;
        @BindView(R.id.tv_download)
        TextView tv_download;
        @BindView(R.id.tv_class_header)
        TextView tv_class_header;
        @BindView(R.id.tv_classSec)
        TextView tv_classSec;

        private View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
            tv_download_main.setTypeface(AppUtil.getIconTypeface(context));
            AppUtil.applyHeaderFont(tv_title, (Activity) context);
            AppUtil.applyHeaderFont(tv_title_header, (Activity) context);
            AppUtil.applyHeaderFont(tv_description_header, (Activity) context);
            AppUtil.applyHeaderFont(tv_dueDate_header, (Activity) context);
            AppUtil.applyHeaderFont(tv_class_header, (Activity) context);
            AppUtil.applyTextFont(tv_title_text, (Activity) context);
            AppUtil.applyTextFont(tv_description, (Activity) context);
            AppUtil.applyTextFont(tv_dueDate, (Activity) context);
            AppUtil.applyTextFont(tv_classSec, (Activity) context);
            // The class header and section show only when the stored user type equals "teacher" in
            // any letter case. bindDetails may still hide the section when an entry has no class.
            userType = PreferenceService.getInstance().getString("UserType");
            tv_class_header.setVisibility(userType.equalsIgnoreCase("teacher")?View.VISIBLE:View.GONE);
            tv_classSec.setVisibility(userType.equalsIgnoreCase("teacher")?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Implemented by the hosting context; it receives the file path resolved for a homework
     * download.
     */
    public interface DownloadFileListener{
        void onImagePathReady(Object object);
    }
}
