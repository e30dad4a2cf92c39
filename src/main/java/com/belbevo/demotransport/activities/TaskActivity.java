/*
 * Loads the employee's tasks from the server when online, stores them tagged with the task type,
 * then reads the stored rows of that type back into the list. Offline, or when the call fails, it
 * shows only the rows stored earlier. Every display path ends in onDataLoaded, which rebuilds the
 * list and toggles the no-data view. The employee id comes from preferences.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.MyAssignedTaskAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.MyAssignTask;
import com.belbevo.demotransport.services.MyAssignedTaskService;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The employee's tasks: extra task_type MY_TASK (tasks given to the employee) or ASSIGN_TASK (tasks
 * the employee gave). The server's list is stored under that type and the screen shows the stored
 * rows of the type.
 */
public class TaskActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    /**
     * Either MY_TASK or ASSIGN_TASK from the intent; it picks the server call and also tags and
     * filters the stored rows.
     */
    private String taskType;
    /**
     * Final and shared with the adapter, so updates change its contents in place.
     */
    private final List<MyAssignTask.MyAssignTaskData> tasks = new ArrayList<>();
    private MyAssignedTaskAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tv_noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        taskType = getIntent().getStringExtra("task_type");
        recyclerView = findViewById(R.id.recyclerView);
        tv_noData = findViewById(R.id.tv_noData);
        adapter = new MyAssignedTaskAdapter(this, tasks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        fetchTasks();
    }

    private void fetchTasks() {
        if (!isConnected()) {
            showToast(getString(R.string.noInternet));
            // Offline, the stored rows of this type are shown instead.
            DatabaseOperations.runQuery(this, R.string.getMyAssignedTask, taskType);
            return;
        }
        showProgress(this);
        String employeeId = String.valueOf(PreferenceService.getInstance().getInt("EmployeeId"));
        MyAssignedTaskService.MyAssignedTaskApi api = MyAssignedTaskService.getMyAssignedTaskApi();
        // Only ASSIGN_TASK, in any letter case, picks getAssignTasks; any other value, including a
        // missing extra, fetches the employee's own tasks.
        Call<MyAssignTask> call = "ASSIGN_TASK".equalsIgnoreCase(taskType) ? api.getAssignTasks(employeeId) : api.getMyTasks(employeeId);
        call.enqueue(new Callback<MyAssignTask>() {
            @Override
            public void onResponse(@NonNull Call<MyAssignTask> call, @NonNull Response<MyAssignTask> response) {
                hideProgress();
                MyAssignTask body = response.body();
                if (body != null && body.getData() != null) {
                    // tagList marks each row with taskType, and the same type goes to saveList, so
                    // the later query by taskType returns just this set.
                    DatabaseOperations.saveList(DatabaseOperations.tagList(body.getData(), taskType), taskType);
                }
                // Read the stored rows once the save has had its moment, as the library screen does.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs even when the body was empty, so the stored rows of this type are
                        // still shown.
                        DatabaseOperations.runQuery(TaskActivity.this, R.string.getMyAssignedTask, taskType);
                    }
                }, 300);
            }

            @Override
            public void onFailure(@NonNull Call<MyAssignTask> call, @NonNull Throwable t) {
                hideProgress();
                handleError(t, TaskActivity.this);
                // A failed call still shows what was stored earlier.
                DatabaseOperations.runQuery(TaskActivity.this, R.string.getMyAssignedTask, taskType);
            }
        });
    }

    @Override
    public void onDataLoaded(List<? extends Object> data) {
        // Cleared first so that an empty or foreign result leaves an empty list and shows the
        // no-data view.
        tasks.clear();
        // Rows are taken only when the first one is exactly MyAssignTaskData.
        if (data.size() > 0 && data.get(0).getClass() == MyAssignTask.MyAssignTaskData.class) {
            tasks.addAll((Collection<? extends MyAssignTask.MyAssignTaskData>) data);
        }
        adapter.notifyDataSetChanged();
        // Exactly one of the two views is visible: the message when the list is empty, the list
        // otherwise.
        tv_noData.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(tasks.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
