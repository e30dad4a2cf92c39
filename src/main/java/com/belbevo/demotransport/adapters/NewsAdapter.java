/*
 * Binds news items into adapter_news rows, rendering the description as HTML and showing the
 * download link only when the item carries a file path. Download taps pass that path to the
 * listener given at construction; the adapter itself fetches nothing.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.NewsModel;

import java.util.List;

/**
 * One row per news item: subject, date, description, and a download link when a file is
 * attached; the link goes to the host's DownloadsAdapter.DownloadFileListener.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private final List<NewsModel.News> newsList;
    private final DownloadsAdapter.DownloadFileListener listener;

    public NewsAdapter(List<NewsModel.News> newsList, DownloadsAdapter.DownloadFileListener listener) {
        this.newsList = newsList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final NewsModel.News news = newsList.get(holder.getAdapterPosition());
        holder.tv_subject.setText(news.getSubject());
        holder.tv_date.setText(news.getNewsDate());
        // Html.fromHtml turns the markup into styled text; a null description is shown as an empty
        // string instead.
        holder.tv_description.setText(news.getDescription() != null ? Html.fromHtml(news.getDescription()) : "");
        // TextUtils.isEmpty treats null and "" alike, so either hides the link, and GONE also
        // removes its space from the row.
        holder.tv_download.setVisibility(TextUtils.isEmpty(news.getFilePath()) ? View.GONE : View.VISIBLE);
        // The listener is attached to every row, but a GONE view takes no taps, so only rows with
        // a file can trigger it.
        holder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path comes from the news item captured at bind time; rebinding the row to
                // another item replaces this listener.
                listener.onDownloadRequested(news.getFilePath());
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subject, tv_date, tv_description, tv_download;

        ViewHolder(View view) {
            super(view);
            tv_subject = view.findViewById(R.id.tv_subject);
            tv_date = view.findViewById(R.id.tv_date);
            tv_description = view.findViewById(R.id.tv_description);
            tv_download = view.findViewById(R.id.tv_download);
        }
    }
}
