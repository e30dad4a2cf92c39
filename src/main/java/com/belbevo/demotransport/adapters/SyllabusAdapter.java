/*
 * Lists syllabus entries as expandable RecyclerView rows. bindItem first fills a row through
 * bindDetails: the subject title, a description with a bold label, download controls shown only
 * when a file path exists, and the data section shown only for a selected entry. It then installs
 * the click listeners. Tapping the header flips the entry's selected flag and redraws the list,
 * which expands or collapses that row. Either download control asks for confirmation and then
 * passes the full server URL to the DownloadFileListener, which the context must implement.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.Syllabus;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;

import java.util.List;

public class SyllabusAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Syllabus.SyllabusData> syllabi;
    /**
     * Taken from the context by a cast in the constructor, so a context that does not implement
     * DownloadFileListener makes construction throw ClassCastException.
     */
    private DownloadFileListener listener;

    public SyllabusAdapter(Context context, List<Syllabus.SyllabusData> syllabi) {
        this.context = context;
        this.syllabi = syllabi;
        listener = (DownloadFileListener) context;
    }

    @Override
    public int getItemCount() {
        return syllabi.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_header)
        RelativeLayout rl_header;
        @BindView(R.id.rl_data)
        RelativeLayout rl_data;

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_download_main)
        TextView tv_download_main;
        @BindView(R.id.tv_description)
        TextView tv_description;
        @BindView(R.id.tv_download)
        TextView tv_download;

        private View rootView;

        ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, rootView);
            // Fonts are set once per holder. The Activity cast requires the context to be an
            // Activity.
            tv_download_main.setTypeface(AppUtil.getSolidIconTypeface(context));
            AppUtil.setBoldFont(tv_title, (Activity) context);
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_syllabus, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi
    public void bindItem(@NonNull ViewHolder holder, int position) {
        bindDetails(holder);
        setClickListeners(holder);
    }

    private void bindDetails(ViewHolder holder) {
        // Reads the entry at the holder's current adapter position, not the position passed to
        // bindItem.
        Syllabus.SyllabusData domain = syllabi.get(holder.getAdapterPosition());

        if (domain != null) {
            String title, filePath, desc;
            boolean isSelect;

            title = domain.getSubject();
            filePath = domain.getPath();
            desc = domain.getDescription();
            // The expanded state lives in the data entry, not in the holder, so it survives
            // scrolling and view recycling.
            isSelect = domain.getSelected();

            if (title == null || TextUtils.isEmpty(title)) {
                holder.tv_title.setText(R.string.subject_not_available);
            } else {
                // For example, the subject "Physics" becomes the subject string resource followed
                // by " : Physics".
                title = context.getString(R.string.subject) + " : " + title;
                holder.tv_title.setText(title);
            }

            if (filePath == null || TextUtils.isEmpty(filePath)) {
                holder.tv_download_main.setVisibility(View.GONE);
                holder.tv_download.setVisibility(View.GONE);
            } else {
                holder.tv_download_main.setVisibility(View.VISIBLE);
                holder.tv_download.setVisibility(View.VISIBLE);
            }

            if (desc == null || TextUtils.isEmpty(desc)) {
                holder.tv_description.setVisibility(View.GONE);
            } else {
                desc = "Description: " + desc;
                SpannableStringBuilder builder = new SpannableStringBuilder(desc);
                // The span from 0 to 12 covers exactly "Description:", so only the label is bold.
                // For example, "Units 1-3" is shown as "Description: Units 1-3" with the first 12
                // characters in bold.
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_description.setText(builder);
                holder.tv_description.setVisibility(View.VISIBLE);
            }

            holder.rl_data.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
    }

    @RequiresApi
    private void setClickListeners(ViewHolder holder) {

        holder.rl_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION (-1) is reported while the holder's item is removed or the adapter
                // is mid-update; returning here avoids calling syllabi.get(-1).
                if (position == RecyclerView.NO_POSITION)
                    return;
                Syllabus.SyllabusData domain = syllabi.get(position);
                domain.setSelected(!domain.getSelected());
                // Rebinding every visible row applies the new flag to rl_data. Other entries keep
                // their own flags, so several rows can be expanded at once.
                notifyDataSetChanged();
            }
        });

        holder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile(holder);
            }
        });

        holder.tv_download_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile(holder);
            }
        });
    }

    private void downloadFile(ViewHolder holder) {
        String filePath;

        filePath = syllabi.get(holder.getAdapterPosition()).getPath();

        // The path is read again when the control is tapped and turned into a full server URL. It
        // is kept in a final local so the dialog callback uses the value computed now.
        final String path = AppUtil.buildServerUrl(context, filePath);
        LogUtils.log("", ">>>>>  Path (Syllabus): " + path);

        // Nothing is downloaded here. Only the positive button forwards the URL to the listener;
        // the negative button just dismisses the dialog.
        AppUtil.showConfirmDialog(context, new Listeners.DialogListener() {
            @Override
            public void onPositiveClick(DialogInterface dialogInterface) {
                listener.onDownload(path);
            }

            @Override
            public void onNegativeClick(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        }, context.getString(R.string.download_alert_message), true);
    }

    /**
     * Implemented by the hosting context; this adapter always passes the full URL as a String.
     */
    public interface DownloadFileListener {
        public void onDownload(Object path);
    }
}
