/*
 * Lists downloadable school files and fetches one on request. onCreate queries the stored
 * downloads and the stored user, and both answers arrive in onDataLoaded, which tells them apart
 * by the class of the first row. The first User row starts fetchDownloads once. That method
 * replaces the stored list with the server's and reads it back after 200 ms, which comes back
 * through onDataLoaded as downloads. A tapped file goes through onDownloadRequested, which keeps
 * at most one DownloadFileTask alive. onPause cancels that task. startDownload is static so the
 * news screen can reuse it.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.DownloadsAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.Downloads;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.DownloadsService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.DownloadFileTask;
import com.belbevo.demotransport.utils.PreferenceService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's downloads: the stored copy first, then the server's list for the user's class
 * (students and parents) or the whole school (staff); a file is fetched when the user confirms.
 */
public class DownloadsActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, DownloadsAdapter.DownloadFileListener {
    private final List<Downloads.DownloadsData> downloads = new ArrayList<>();
    private DownloadsAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tv_noData;
    /**
     * Set on the first User result so that a repeated user query cannot start a second server
     * fetch.
     */
    private boolean fetched;
    /**
     * The running download, if any; replaced on each request and cancelled in onPause.
     */
    private DownloadFileTask downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        setupToolbar();
        recyclerView = findViewById(R.id.recyclerView);
        tv_noData = findViewById(R.id.tv_noData);
        adapter = new DownloadsAdapter(this, downloads);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The two queries run in either order; onDataLoaded handles whichever answers first.
        DatabaseOperations.runQuery(this, R.string.getDownloads, "");
        DatabaseOperations.runQuery(this, R.string.getUser, "");
    }

    private void fetchDownloads(User user) {
        // Offline, the screen keeps only the stored list from onCreate.
        if (!isConnected()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        String userType = PreferenceService.getInstance().getString("UserType");
        // Staff send an empty map, with no class or section filter; students and parents are
        // filtered by the class and section in their user record.
        if (userType != null && (userType.equalsIgnoreCase("student") || userType.equalsIgnoreCase("parent"))) {
            map.put("classid", String.valueOf(user.getClassId()));
            map.put("sectionid", String.valueOf(user.getSectionId()));
        }
        showProgress(this);
        DownloadsService.createDownloadsApi().fetchDownloads(map).enqueue(new Callback<Downloads>() {
            @Override
            public void onResponse(@NonNull Call<Downloads> call, @NonNull Response<Downloads> response) {
                hideProgress();
                Downloads body = response.body();
                // A null body or null list leaves both the stored copy and the screen as they are.
                if (body != null && body.getDownloads() != null) {
                    DatabaseOperations.saveList(body.getDownloads(), "DELETE_ALL");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DatabaseOperations.runQuery(DownloadsActivity.this, R.string.getDownloads, "");
                        }
                    }, 200);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Downloads> call, @NonNull Throwable t) {
                hideProgress();
                handleError(t, DownloadsActivity.this);
            }
        });
    }

    @Override
    public void onDataLoaded(List<?> data) {
        if (data != null && data.size() > 0) {
            // An exact class match, so a subclass row would fall through to the visibility update.
            if (data.get(0).getClass() == User.class) {
                if (!fetched) {
                    fetched = true;
                    fetchDownloads((User) data.get(0));
                }
                // Returns early so a User result does not change which of the list and the no-data
                // text is visible.
                return;
            }
            if (data.get(0).getClass() == Downloads.DownloadsData.class) {
                downloads.clear();
                downloads.addAll((List<Downloads.DownloadsData>) data);
                adapter.notifyDataSetChanged();
            }
        }
        // Also reached with an empty result, so an empty first read shows the no-data text until
        // server rows arrive.
        tv_noData.setVisibility(downloads.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(downloads.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDownloadRequested(Object filePath) {
        if (downloadTask != null) {
            // Cancelling the earlier task keeps one download running at a time.
            downloadTask.cancel(true);
        }
        // startDownload returns null when no target path could be made, leaving nothing to cancel
        // later.
        downloadTask = startDownload(this, filePath.toString());
    }

    /**
     * Fetches a file of the server into the download folder and opens it; shared by the
     * downloads, circular and news screens. Returns the running task, or null when no target
     * file could be made.
     */
    static DownloadFileTask startDownload(final BaseActivity activity, String fileUrl) {
        String path = AppUtil.createDownloadFilePath(activity, fileUrl, false);
        // An empty path means no local file could be set up, so the request stops with an error
        // toast and no task.
        if (path.length() == 0) {
            activity.showToast(activity.getString(R.string.an_error_occurred));
            return null;
        }
        DownloadFileTask task = new DownloadFileTask(activity, fileUrl, path, new DownloadFileTask.DownloadStatusListener() {
            @Override
            public void onDownloadSuccess(Object result) {
                String file = result.toString();
                // The task may report success while no file exists at the path, so the file is
                // checked before opening.
                if (new File(file).exists()) {
                    Toast.makeText(activity, R.string.files_downloded_successfully, Toast.LENGTH_SHORT).show();
                    // The file name is the part after the last slash; for example
                    // "/storage/Download/a.pdf" gives "a.pdf".
                    AppUtil.openFileWithIntent(activity, file.substring(file.lastIndexOf("/") + 1), file);
                } else {
                    Toast.makeText(activity, R.string.file_not_exist_alert, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDownloadFailure(Object result) {
                Toast.makeText(activity, activity.getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
            }
        });
        task.execute();
        return task;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (downloadTask != null) {
            // Cancelled on pause so a finishing task does not toast or open a file after the user
            // has left; nulled so it is not cancelled twice.
            downloadTask.cancel(true);
            downloadTask = null;
        }
    }
}
