/*
 * Shows school news, the stored copy first and then the server's list. onCreate queries stored
 * news and calls fetchNews at once. fetchNews saves the server list and reads it back after 200
 * ms, so both reads arrive in onDataLoaded. Each load records the ids shown and zeroes the news
 * badge count kept in preferences. Attachment taps go through onDownloadRequested to the shared
 * DownloadsActivity.startDownload, and onPause cancels the running task.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.DownloadsAdapter;
import com.belbevo.demotransport.adapters.NewsAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.NewsModel;
import com.belbevo.demotransport.services.NewsService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.DownloadFileTask;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.fragments.DashboardFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's news: the stored copy first, then the server's list; an attached file can be
 * downloaded. The news shown count as seen for the dashboard badge.
 */
public class NewsActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, DownloadsAdapter.DownloadFileListener {
    private final List<NewsModel.News> newsList = new ArrayList<>();
    private NewsAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tv_noData;
    /**
     * The running attachment download, if any; at most one is kept.
     */
    private DownloadFileTask downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Records this screen's simple class name in DashboardFragment's shared static field.
        DashboardFragment.lastActivityName = NewsActivity.class.getSimpleName();
        setupToolbar();
        recyclerView = findViewById(R.id.recyclerView);
        tv_noData = findViewById(R.id.tv_noData);
        adapter = new NewsAdapter(newsList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        // The stored news shows straight away, before the server request below has answered.
        DatabaseOperations.runQuery(this, R.string.getNews, "");
        fetchNews();
    }

    private void fetchNews() {
        if (!isConnected()) {
            return;
        }
        // No filter is sent, so the request carries an empty map.
        Map<String, Object> map = new HashMap<>();
        showProgress(this);
        NewsService.getNewsServiceApi().getSchoolNews(map).enqueue(new Callback<NewsModel>() {
            @Override
            public void onResponse(@NonNull Call<NewsModel> call, @NonNull Response<NewsModel> response) {
                hideProgress();
                NewsModel body = response.body();
                // A null body or list leaves the stored news and the screen unchanged.
                if (body != null && body.getData() != null) {
                    DatabaseOperations.saveList(body.getData(), "DELETE_ALL");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DatabaseOperations.runQuery(NewsActivity.this, R.string.getNews, "");
                        }
                    }, 200);
                }
            }

            @Override
            public void onFailure(@NonNull Call<NewsModel> call, @NonNull Throwable t) {
                hideProgress();
                handleError(t, NewsActivity.this);
            }
        });
    }

    @Override
    public void onDataLoaded(List<?> data) {
        // Only rows of exactly NewsModel.News refill the list; any other result just updates
        // visibility.
        if (data != null && data.size() > 0 && data.get(0).getClass() == NewsModel.News.class) {
            newsList.clear();
            newsList.addAll((List<NewsModel.News>) data);
            adapter.notifyDataSetChanged();
            // The ids of every news item shown are saved as a JSON array, for example ["12","15"],
            // and the badge count is set to 0.
            List<String> ids = new ArrayList<>();
            for (NewsModel.News news : newsList) {
                ids.add(String.valueOf(news.getId()));
            }
            PreferenceService.getInstance().putString("previousNewsBackupForBadge", new Gson().toJson(ids));
            PreferenceService.getInstance().putInt("badgesCount_News", 0);
        }
        // Also reached with an empty result, so the no-data text shows until rows arrive.
        tv_noData.setVisibility(newsList.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(newsList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDownloadRequested(Object filePath) {
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        // The adapter hands over a path that buildServerUrl turns into a full server address
        // before downloading.
        downloadTask = DownloadsActivity.startDownload(this, AppUtil.buildServerUrl(this, filePath.toString()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (downloadTask != null) {
            // Cancelled on pause so no toast or file opening happens after leaving; nulled so it
            // is not cancelled twice.
            downloadTask.cancel(true);
            downloadTask = null;
        }
    }
}
