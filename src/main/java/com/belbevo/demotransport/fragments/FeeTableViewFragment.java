/*
 * Shows admission fee data as a table inside the layout it shares with the chart view.
 * onCreateView binds the views, and resetViews shows the table panel, hides the chart panel and
 * creates empty label and entry lists. The host calls showAdmissionData, which refills those
 * lists, sets the no-data text and table panel by label count, and then calls renderTable.
 * renderTable rebuilds two tables: tlRowName gets a header row of labels plus one row of values
 * per entry. tlColumnsDate gets a "Date" header plus one name cell per entry, so each name sits
 * beside its values. After a null payload, a tap on the no-data text runs onRetry, which asks the
 * host activity to reload.
 */
package com.belbevo.demotransport.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminFeeActivity;
import com.belbevo.demotransport.domains.tables.AdminFeeAdmissionArray;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;

public class FeeTableViewFragment extends BaseFragment {
    @BindView(R.id.tlColumnsDate)     TableLayout                                       tlColumnsDate;
    @BindView(R.id.tlRowName)         TableLayout                                       tlRowName;
    @BindView(R.id.llTableInfo)       LinearLayout                                      llTableInfo;
    @BindView(R.id.llChart)           LinearLayout                                      llChart;
    @BindView(R.id.llTable)           LinearLayout                                      llTable;
    @BindView(R.id.tv_noData)         TextView                                          tv_noData;
    /**
     * Header labels of the value table, one per column.
     */
    private   ArrayList<String>                                             columnLabels;
    /**
     * Entries; each gives one row in both tables.
     */
    private   ArrayList<AdminFeeAdmissionArray.AdminFeeAdmissionArrayInfo> infoList;
    private   Context                                                       context;
    private void resetViews() {
        llChart.setVisibility(View.GONE);
        llTable.setVisibility(View.VISIBLE);
        columnLabels = new ArrayList<>();
        infoList = new ArrayList<>();
    }
    /**
     * Clears both tables first, so each call replaces the previous rows. The value table is built
     * only when there are labels, and the name column only when there are entries. Sizes are in
     * pixels: value and name cells are 220 by 100, and the label and "Date" header cells are 160
     * by 120.
     */
    private void renderTable() {
        // createStyledTextView gets color2 and color1 in one order for header and name cells, and
        // in the reverse order for value cells.
        int color1 = ResourcesCompat.getColor(getResources(),R.color.white,null);
        int color2 = ResourcesCompat.getColor(getResources(),R.color.text_gray,null);
        int color3 = ResourcesCompat.getColor(getResources(),R.color.colorPrimary,null);
        int color4 = ResourcesCompat.getColor(getResources(),R.color.black,null);
        tlColumnsDate.removeAllViews();
        tlRowName.removeAllViews();
        TableRow.LayoutParams datesTextParams = new TableRow.LayoutParams(220, 100);
        datesTextParams.setMargins(2, 2, 2, 2);
        TableRow.LayoutParams infoTextParams = new TableRow.LayoutParams(160, 120);
        infoTextParams.setMargins(1, 1, 1, 1);
        if (columnLabels.size() > 0) {
            // Single header row with one cell per label.
            TableRow tableRow = new TableRow(context);
            for (int i = 0; i < columnLabels.size(); i++) {
                String rowLabel = columnLabels.get(i);
                TextView textView = AppUtil.createStyledTextView(context, rowLabel, color2, color1);
                tableRow.addView(textView, infoTextParams);
            }
            tlRowName.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < infoList.size(); i++) {
                AdminFeeAdmissionArray.AdminFeeAdmissionArrayInfo model = infoList.get(i);
                String[] data = model.getData();
                // Entries with null or empty data get no value row.
                if (data != null && data.length > 0) {
                    TableRow row = new TableRow(context);
                    for (int n = 0; n < data.length; n++) {
                        row.setGravity(Gravity.CENTER_VERTICAL);
                        String title = data[n];
                        TextView textView = AppUtil.createStyledTextView(context, title, color1, color2);
                        row.addView(textView, datesTextParams);
                    }
                    tlRowName.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        if (infoList.size() > 0) {
            // Uses <= to make room for a header: row 0 is "Date" and row i shows entry i-1. For
            // example, 3 entries give 4 rows. Entries without data get no name row, so the two
            // tables stay in line.
            for (int i = 0; i <= infoList.size(); i++) {
                TableRow row;
                if (i == 0) {
                    // header
                    row = new TableRow(context);
                    TextView textView = AppUtil.createStyledTextView(context, "Date", color2, color1);
                    textView.setGravity(Gravity.CENTER);
                    row.addView(textView, infoTextParams);
                } else {
                    AdminFeeAdmissionArray.AdminFeeAdmissionArrayInfo model = infoList.get(i - 1);
                    if (model.getData() == null || model.getData().length == 0) {
                        continue;
                    }
                    row = new TableRow(context);
                    TextView textView = AppUtil.createStyledTextView(context, model.getName(), color2, color1);
                    textView.setGravity(Gravity.CENTER);
                    row.addView(textView, datesTextParams);
                }
                tlColumnsDate.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fee_chart_and_tableview, container, false);
        ButterKnife.bind(this,view);
        // Runs each time the view is made, giving fresh empty lists.
        resetViews();
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used to build table rows and by onRetry to reach the host activity.
        this.context = context;
    }
    /**
     * Precondition: onCreateView has run, so the lists exist. Visibility is set before
     * renderTable. With no labels, llTableInfo is hidden and tv_noData shown, and renderTable
     * builds only the name column. A null payload leaves the old rows in place, hides the panel
     * and shows a retry prompt.
     */
    public void showAdmissionData(AdminFeeAdmissionArray arrayInfo) {
        if (arrayInfo != null) {
            columnLabels.clear();
            infoList.clear();
            infoList.addAll(arrayInfo.getAdmissionArray());
            columnLabels.addAll(arrayInfo.getCategoryArray());
            tv_noData.setVisibility(columnLabels.size() > 0 ? View.GONE : View.VISIBLE);
            llTableInfo.setVisibility(columnLabels.size() > 0 ? View.VISIBLE : View.GONE);
            renderTable();
        } else {
            tv_noData.setVisibility(View.VISIBLE);
            llTableInfo.setVisibility(View.GONE);
            tv_noData.setText(R.string.tap_here_to_retry);
        }
    }
    @OnClick(R.id.tv_noData)
    void onRetry() {
        String date             = ((AdminFeeActivity) context).getSelectedDate();
        String selectedDateRange = ((AdminFeeActivity) context).getDateRange();
        String dateRangeFromTo  = "From : " + ((selectedDateRange.length() == 0 && selectedDateRange.length() <= 0) ? AppUtil.getOffsetDate(-6, "dd-MM-yyyy") : selectedDateRange) + " To " + date;
        ((AdminFeeActivity) context).loadAdmissionData(date, dateRangeFromTo);
        ((AdminFeeActivity) context).loadPaymentDetails();
    }
}
