/*
 * Runs two local queries at start: the stored syllabus rows fill the list at once, and the stored
 * user row triggers one server fetch keyed by the user's class, section and academic year. A
 * successful fetch replaces the stored rows and runs the syllabus query again, so every list
 * update arrives through onDataLoaded. Downloads go through the single DownloadFileTask held in
 * downloadTask, which a new download or onPause cancels. A finished file is opened with an outside
 * app.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.SyllabusAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.Syllabus;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.HomeworkService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.DownloadFileTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the syllabus of the student's class from the SyllabusData table, refreshed from the server
 * once the user row is known, and downloads a subject's file on request.
 */
public class SyllabusActivity extends BaseActivity implements SyllabusAdapter.DownloadFileListener, DatabaseOperations.LocalDatabase {

    private RecyclerView recyclerView;
    private TextView tv_noData;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place and never
     * replaced, so the adapter keeps seeing the same object.
     */
    private List<Syllabus.SyllabusData> syllabi;
    private SyllabusAdapter adapter;
    /**
     * Set on the first User result so the server fetch runs once per activity instance, even if
     * the user query reports again.
     */
    private boolean fetched = false;
    /**
     * The one running download, if any; null after onPause.
     */
    private DownloadFileTask downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus);
        ButterKnife.bind(this);
        setupToolbar();

        recyclerView = findViewById(R.id.recyclerView);
        tv_noData = findViewById(R.id.tv_noData);
        syllabi = new ArrayList<>();
        adapter = new SyllabusAdapter(this, syllabi);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Both queries answer through onDataLoaded, which tells them apart by the class of the
        // first row; the syllabus query first fills the list from rows stored earlier.
        DatabaseOperations.runQuery(this, R.string.getSyllabus, "");
        DatabaseOperations.runQuery(this, R.string.getUser, "");
    }

    private void fetchSyllabus(User user) {
        // Offline, the stored rows already requested in onCreate stay on screen and nothing is
        // fetched.
        if (!isConnected()) {
            showToast(getString(R.string.noInternet));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("classid", String.valueOf(user.getClassId()));
        params.put("sectionid", String.valueOf(user.getSectionId()));
        params.put("academicyearid", String.valueOf(user.getAcademicYearId()));
        showProgressWithMessage(this, "Getting data");
        HomeworkService.createHomeworkServiceApi().fetchSyllabus(params).enqueue(new Callback<Syllabus>() {
            @Override
            public void onResponse(Call<Syllabus> call, Response<Syllabus> response) {
                hideProgress();
                Syllabus syllabus = response.body();
                // An empty or missing list keeps the stored rows rather than wiping them.
                if (syllabus != null && syllabus.getSyllabusList() != null && syllabus.getSyllabusList().size() > 0) {
                    // Replaces all stored syllabus rows with the server's list.
                    DatabaseOperations.saveList(syllabus.getSyllabusList(), "DELETE_ALL");
                    // The query is delayed 300 ms so it reads the table after saveList has had
                    // time to write; the fresh rows then reach the screen through onDataLoaded.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DatabaseOperations.runQuery(SyllabusActivity.this, R.string.getSyllabus, "");
                        }
                    }, 300);
                } else {
                    showToast(getString(R.string.no_data_available));
                }
            }

            @Override
            public void onFailure(Call<Syllabus> call, Throwable t) {
                hideProgress();
                handleError(t, SyllabusActivity.this);
            }
        });
    }

    @Override
    public void onDataLoaded(List<?> list) {
        // getClass() == compares exact classes, so a row of a subclass would match neither branch.
        if (list != null && list.size() > 0 && list.get(0).getClass() == User.class) {
            if (!fetched) {
                fetched = true;
                fetchSyllabus((User) list.get(0));
            }
        } else if (list != null && list.size() > 0 && list.get(0).getClass() == Syllabus.SyllabusData.class) {
            syllabi.clear();
            syllabi.addAll((List<Syllabus.SyllabusData>) list);
            adapter.notifyDataSetChanged();
            tv_noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (syllabi.size() == 0) {
            tv_noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownload(Object fileUrl) {
        // The adapter hands over the file's URL as an Object.
        String url = (String) fileUrl;
        if (!AppUtil.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AppUtil.checkStoragePermission(this)) {
            return;
        }
        // An empty path means no target file could be made, so the download is abandoned.
        String path = AppUtil.createDownloadFilePath(this, url, false);
        if (path.length() == 0) {
            Toast.makeText(this, getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
            return;
        }
        // Cancels the earlier download so only one task writes and reports at a time.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        downloadTask = new DownloadFileTask(this, url, path, new DownloadFileTask.DownloadStatusListener() {
            @Override
            public void onDownloadSuccess(Object result) {
                String filePath = result.toString();
                // The listener's result is the saved file's path; checking that the file exists
                // catches a reported success with no file behind it.
                if (new File(filePath).exists()) {
                    Toast.makeText(SyllabusActivity.this, R.string.files_downloded_successfully, Toast.LENGTH_SHORT).show();
                    // The file name is the text after the last slash, e.g. /a/b/notes.pdf gives
                    // notes.pdf.
                    AppUtil.openFileWithIntent(SyllabusActivity.this, filePath.substring(filePath.lastIndexOf("/") + 1), filePath);
                } else {
                    Toast.makeText(SyllabusActivity.this, R.string.file_not_exist_alert, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDownloadFailure(Object result) {
                Toast.makeText(SyllabusActivity.this, getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
            }
        });
        downloadTask.execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops a download from reporting to a paused screen; nulling means the
        // next onDownload has nothing to cancel.
        if (downloadTask != null) {
            downloadTask.cancel(true);
            downloadTask = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
