/*
 * Lists the online reports for the stored StudentId and opens one in a web view. onCreate puts up
 * the toolbar and calls loadReports, which needs a connection and otherwise only shows a toast. A
 * reply's list goes to showReports. showReports shows one text row per report, or the no-data
 * message when the list is empty or missing. A tapped row's report URL goes to WebViewActivity.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.OtherReport;
import com.belbevo.demotransport.services.OtherService;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Online reports, opened from the dashboard's "onlinereport" item: the reports of the logged-in
 * student (a parent's current ward; an admin or teacher has no student id, so the school's reports
 * come), one row each with its name and date; a tap opens the report's page.
 */
public class OtherReportsActivity extends BaseActivity {

    private ListView lv_reports;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_reports);
        // The inherited toolbar field is set from this layout before setupToolbar runs.
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        lv_reports = findViewById(R.id.lv_reports);
        tvNoData = findViewById(R.id.tvNoData);
        loadReports();
    }

    private void loadReports() {
        // Offline, only a toast is shown; the list and tvNoData stay as the layout left them.
        if (!isConnected()) {
            showToast(getString(R.string.noInternet));
            return;
        }
        showProgress(this);
        // The StudentId preference is sent as it is.
        OtherService.getOtherServiceApi().getOnlineReports(PreferenceService.getInstance().getValue("StudentId")).enqueue(new Callback<OtherReport>() {
            @Override
            public void onResponse(@NonNull Call<OtherReport> call, @NonNull Response<OtherReport> response) {
                hideProgress();
                // A null body is passed on as null, which showReports treats the same as an empty
                // list.
                showReports(response.body() == null ? null : response.body().getData());
            }

            @Override
            public void onFailure(@NonNull Call<OtherReport> call, @NonNull Throwable t) {
                hideProgress();
                handleError(t, OtherReportsActivity.this);
            }
        });
    }

    private void showReports(final List<OtherReport.OtherReportData> reports) {
        // Empty and null both show the no-data text and leave the list without an adapter.
        if (reports == null || reports.isEmpty()) {
            tvNoData.setText(R.string.no_data_available);
            tvNoData.setVisibility(View.VISIBLE);
            return;
        }
        tvNoData.setVisibility(View.GONE);
        List<String> rows = new ArrayList<>();
        // Each row shows the name on one line and the date on the next; for example "Term
        // 1\n2020-01-01".
        for (OtherReport.OtherReportData report : reports) rows.add(report.getName() + "\n" + report.getReportDate());
        lv_reports.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        lv_reports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the same reports list the rows were built from, in the
                // same order, so a tap opens the matching URL.
                startActivity(new Intent(OtherReportsActivity.this, WebViewActivity.class)
                        .putExtra(WebViewActivity.dataExtraKey, reports.get(position).getUrl()));
            }
        });
    }
}
