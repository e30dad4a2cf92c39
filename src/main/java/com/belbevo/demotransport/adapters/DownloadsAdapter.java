/*
 * Shows downloadable items as expandable rows: tapping a row's header toggles the item's selected
 * flag, which decides whether its detail area is shown. Each row carries a date-and-title line, an
 * optional description with a bold label, and download controls that appear only when the item has
 * a file path. A web link opens through an ACTION_VIEW intent. A file path is turned into a server
 * URL and, after the user confirms in a dialog, passed to the context as a DownloadFileListener.
 * The context must be an Activity that implements that listener.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.belbevo.demotransport.domains.tables.Downloads;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;

import java.util.List;

public class DownloadsAdapter extends RecyclerView.Adapter {

    private List<Downloads.DownloadsData> downloads;
    private Context context;
    private DownloadFileListener listener;

    public DownloadsAdapter(Context context, List<Downloads.DownloadsData> downloads) {
        this.context = context;
        this.downloads = downloads;
        // Cast at construction, so a context that does not implement DownloadFileListener fails
        // here with ClassCastException.
        this.listener = (DownloadFileListener) context;
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_downloads, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    @RequiresApi
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @RequiresApi
    public void bindItem(@NonNull final ViewHolder holder, int position) {
        // Views are filled before listeners are attached; both read the item at the holder's
        // current adapter position.
        bindDownloadInfo(holder);
        bindClickListeners(holder);
    }

    private void bindDownloadInfo(ViewHolder holder) {
        // A null entry leaves the row's views showing their previous item.
        Downloads.DownloadsData info = downloads.get(holder.getAdapterPosition());

        if (info != null) {
            String title = info.getName();
            String fileUrl = info.getPath();
            String description = info.getDescription();
            String date = info.getDate();
            String downloadLinkUrl = info.getWebUrl();
            String downloadCategory = info.getDownloadCategories();
            boolean selected = info.isSelected();

            // The title line is the date label and date, a space, then the download label and
            // name, with each label followed by " : ".
            String downloadTitle = context.getString(R.string.download) + " : " + title;
            String downloadDate = context.getString(R.string.date) + " : " + date;
            String downloadInfoTitle;

            if (fileUrl != null && !TextUtils.isEmpty(fileUrl)) {
                downloadInfoTitle = downloadDate + " " + downloadTitle;
            } else {
                downloadInfoTitle = downloadDate + " " + downloadTitle;
            }

            holder.tv_title.setText(downloadInfoTitle);

            // Without a file path both download controls are hidden; with a path both are shown.
            if (fileUrl != null && !TextUtils.isEmpty(fileUrl)) {
                holder.tv_download_main.setVisibility(View.VISIBLE);
                holder.tv_download.setVisibility(View.VISIBLE);
            } else {
                holder.tv_download_main.setVisibility(View.GONE);
                holder.tv_download.setVisibility(View.GONE);
            }

            // A web link shows tv_download again even when there is no file path, and relabels it
            // as a link; without a link it reads as a download.
            if (downloadLinkUrl != null && !TextUtils.isEmpty(downloadLinkUrl)) {
                holder.tv_download.setVisibility(View.VISIBLE);
                holder.tv_download.setText(R.string.view_link);
            } else {
                holder.tv_download.setText(R.string.download);
            }

            if (description != null && !TextUtils.isEmpty(description)) {
                String downloadDescription = "Description: " + description;

                SpannableStringBuilder downloadDescStyled = new SpannableStringBuilder(downloadDescription);
                // Bold covers characters 0 to 11, exactly the 12-character "Description:" label;
                // the rest stays regular.
                downloadDescStyled.setSpan(new StyleSpan(Typeface.BOLD), 0, 12, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                holder.tv_description.setText(downloadDescStyled);
                holder.tv_description.setVisibility(View.VISIBLE);
            } else {
                holder.tv_description.setVisibility(View.GONE);
            }

            // The selected flag drives the detail area, so the expanded state lives in the data
            // item and survives recycling.
            holder.rl_data.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    @RequiresApi
    private void bindClickListeners(final ViewHolder holder) {
        holder.rl_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder being removed or not yet laid out reports NO_POSITION, and the tap is
                // then ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                Downloads.DownloadsData info = downloads.get(position);
                info.setSelected(!info.isSelected());
                // A full refresh rebinds every row so the toggled row shows or hides its details.
                notifyDataSetChanged();
            }
        });

        holder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Downloads.DownloadsData info = downloads.get(holder.getAdapterPosition());
                String downloadLinkUrl = info.getWebUrl();

                // A web link takes priority over a file path when an item has both.
                if (downloadLinkUrl != null && !TextUtils.isEmpty(downloadLinkUrl)) {
                    Uri webpage = Uri.parse(downloadLinkUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    // Opens the web page with any app that handles it; with none installed,
                    // nothing opens.
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.debug("", ">>>>>  No app for link (Downloads): " + downloadLinkUrl);
                    }
                } else {
                    // Without a link the file path is used; with neither, showDownloadDialog does
                    // nothing.
                    showDownloadDialog(holder);
                }
            }
        });

        holder.tv_download_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the confirm dialog, skipping the web-link check.
                showDownloadDialog(holder);
            }
        });
    }

    private void showDownloadDialog(ViewHolder holder) {
        Downloads.DownloadsData info = downloads.get(holder.getAdapterPosition());
        String fileUrl = info.getPath();

        if (fileUrl != null && !TextUtils.isEmpty(fileUrl)) {
            // AppUtil turns the stored path into a full server address before it is logged and
            // downloaded.
            final String filePath = AppUtil.buildServerUrl(context, fileUrl);
            LogUtils.debug("", ">>>>>  Path (Downloads): " + filePath);

            // Ask the user before downloading the file
            AppUtil.showConfirmDialog(context, new Listeners.DialogListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog) {
                    // Confirming hands the full path to the listener; the adapter itself downloads
                    // nothing.
                    listener.onDownloadRequested(filePath);
                }

                @Override
                public void onNegativeClick(DialogInterface dialog) {
                    // Declining only closes the dialog.
                    dialog.dismiss();
                }
            }, context.getString(R.string.download_alert_message), true);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_download_main)
        TextView tv_download_main;
        @BindView(R.id.tv_description)
        TextView tv_description;
        @BindView(R.id.tv_download)
        TextView tv_download;
        @BindView(R.id.rl_header)
        RelativeLayout rl_header;
        @BindView(R.id.rl_data)
        RelativeLayout rl_data;

        private View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
            // The download icon uses the solid icon typeface, and the other three text views get
            // the regular asset font, which requires the adapter's context to be an Activity.
            tv_download_main.setTypeface(AppUtil.getSolidIconTypeface(context));
            AppUtil.setRegularFontFromAssets(tv_title, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_description, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_download, (Activity) context);
        }
    }

    /**
     * Callback the host context implements to carry out a confirmed download; it receives the full
     * server path.
     */
    public interface DownloadFileListener {
        void onDownloadRequested(Object filePath);
    }
}
