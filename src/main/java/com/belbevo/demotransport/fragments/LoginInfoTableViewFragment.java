/*
 * Shows login data as two tables, one for teachers and one for students, built from an
 * AdminLoginInfoModel passed to setLoginInfo. Each section uses two TableLayouts. tlRowName_* gets
 * a header row of date labels followed by one row of values per series. tlColumnsDate_* gets a
 * "Date" cell followed by one name cell per series that has values, so each name sits beside its
 * row. onCreateView binds the views and runs resetState, which hides the charts and creates the
 * lists that setLoginInfo later clears and refills before rebuilding both tables; tapping a
 * no-data text asks the host AdminLoginInfoActivity to reload.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminLoginInfoActivity;
import com.belbevo.demotransport.domains.tables.AdminLoginInfoModel;
import com.belbevo.demotransport.utils.AppUtil;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;

public class LoginInfoTableViewFragment extends BaseFragment {

    @BindView(R.id.tv_tableHeading_student) TextView tv_tableHeading_student;
    @BindView(R.id.tv_tableHeading_teacher) TextView tv_tableHeading_teacher;
    @BindView(R.id.tv_noData_teacher) TextView tv_noData_teacher;
    @BindView(R.id.tv_noData_student) TextView tv_noData_student;

    @BindView(R.id.tlColumnsDate_teacher) TableLayout tlColumnsDate_teacher;
    @BindView(R.id.tlRowName_teacher) TableLayout tlRowName_teacher;
    @BindView(R.id.tlColumnsDate_student) TableLayout tlColumnsDate_student;
    @BindView(R.id.tlRowName_student) TableLayout tlRowName_student;

    @BindView(R.id.chart_teacher) LineChart chart_teacher;
    @BindView(R.id.chart_student) LineChart chart_student;

    @BindView(R.id.sv_table_teacher) NestedScrollView sv_table_teacher;
    @BindView(R.id.sv_table_student) NestedScrollView sv_table_student;
    /**
     * Host saved in onAttach; it is cast to Activity for styling, to AdminLoginInfoActivity for
     * retries, and passed to every new TableRow and cell.
     */
    private Context context;

    /**
     * Labels for the header row of the value table, one cell each, copied from getCategoryArray.
     */
    private ArrayList<String> dateLabels;
    /**
     * Teacher series from getSeriesArray, and student series (next field) from
     * getStudentSeriesArray; each series adds a name cell and a value row when its data is
     * non-empty.
     */
    private ArrayList<AdminLoginInfoModel.AdminLoginInfoData> teacherLoginInfo;
    private ArrayList<AdminLoginInfoModel.AdminLoginInfoData> studentLoginInfo;

    /**
     * Rebuilds both student tables from scratch. The label column has a "Date" cell and then one
     * cell per series with a non-empty values array, matching the value rows, which are added
     * only for those series, so labels stay in line with their rows.
     */
    private void buildStudentTable() {
        // Header and name cells receive these two colors in one order and value cells in the
        // swapped order, so values look different from labels.
        int white = ResourcesCompat.getColor(getResources(), R.color.white, null);
        int dark_gray = ResourcesCompat.getColor(getResources(), R.color.text_gray, null);
        ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null);
        ResourcesCompat.getColor(getResources(), R.color.black, null);
        TableRow tableRow;
        TextView tv;

        // Remove all the previous views first before adding the newer one
        tlColumnsDate_student.removeAllViews();
        // Both layouts are emptied first, so repeated setLoginInfo calls replace the table instead
        // of appending a second copy.
        tlRowName_student.removeAllViews();

        // Table layout params for the value cells.
        TableRow.LayoutParams tbRowParams = new TableRow.LayoutParams(220, 100);
        // Value cells and series-name cells are 220 by 100 pixels with 2-pixel margins, so a name
        // cell has the same height as its value row.
        tbRowParams.setMargins(2, 2, 2, 2);

        // Table layout params for the column dates.
        TableRow.LayoutParams tbColParams = new TableRow.LayoutParams(160, 120);
        // Date header cells and the lone "Date" cell are 160 by 120 pixels with 1-pixel margins,
        // so the "Date" cell matches the header row's height.
        tbColParams.setMargins(1, 1, 1, 1);

        // Check what is the size of the date labels.
        if (dateLabels.size() > 0) {
            // Add the row values first.

            // Build the header row with the date labels.
            int k = dateLabels.size();
            // One header cell per date label, so three labels make three 160-pixel cells. The
            // header and value rows are built only when dateLabels is non-empty, but the name
            // column below depends on studentLoginInfo alone and still appears when there are no
            // labels.
            tableRow = new TableRow(context);
            for (int x = 0; x < k; x++) {
                tv = AppUtil.createTableCell(context, dateLabels.get(x), dark_gray, white);
                tableRow.addView(tv, tbColParams);
            }
            tlRowName_student.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            // Create the entries for the remaining row.
            for (int r = 0; r < studentLoginInfo.size(); r++) {
                String rowVal[] = studentLoginInfo.get(r).getData();

                // A series with null or empty data gets no value row; the name loop below skips
                // the same series, which keeps names level with their rows.
                if ((rowVal != null) && (rowVal.length > 0)) {
                    tableRow = new TableRow(context);

                    // The row length comes from the data array, not from dateLabels, so a series
                    // with fewer values than labels gives a shorter row.
                    for (String aRowVal : rowVal) {
                        tableRow.setGravity(Gravity.CENTER_VERTICAL);
                        TextView textView = AppUtil.createTableCell(context, aRowVal, white, dark_gray);
                        tableRow.addView(textView, tbRowParams);
                    }
                    tlRowName_student.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }

        // Add the column values.
        if (studentLoginInfo.size() > 0) {
            // The loop runs size()+1 times: j == 0 is the "Date" header and j - 1 is the series
            // index, e.g. 3 series with values give 4 rows.
            for (int j = 0; j <= studentLoginInfo.size(); j++) {
                // Uses the same null-or-empty test as the value-row loop; j == 0 never skips
                // because it has no series.
                if (j > 0 && (studentLoginInfo.get(j - 1).getData() == null || studentLoginInfo.get(j - 1).getData().length == 0)) {
                    continue;
                }
                if (j == 0) {
                    tableRow = new TableRow(context);
                    TextView tv_date = AppUtil.createTableCell(context, "Date", dark_gray, white);
                    tv_date.setGravity(Gravity.CENTER);
                    // The "Date" cell takes tbColParams to match the header row, while name cells
                    // below take tbRowParams to match the value rows.
                    tableRow.addView(tv_date, tbColParams);
                } else {
                    tableRow = new TableRow(context);
                    TextView tv_date = AppUtil.createTableCell(context, studentLoginInfo.get(j - 1).getName(), dark_gray, white);
                    tv_date.setGravity(Gravity.CENTER);
                    tableRow.addView(tv_date, tbRowParams);
                }
                tlColumnsDate_student.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    // Reset the state.
    private void resetState() {
        // Hides both charts and shows both table scroll views and both no-data texts until
        // setLoginInfo decides from the data.
        chart_teacher.setVisibility(View.GONE);
        chart_student.setVisibility(View.GONE);

        sv_table_teacher.setVisibility(View.VISIBLE);
        sv_table_student.setVisibility(View.VISIBLE);
        tv_noData_teacher.setVisibility(View.VISIBLE);
        tv_noData_student.setVisibility(View.VISIBLE);

        AppUtil.applyTextStyle(tv_tableHeading_student, (Activity) context);
        AppUtil.applyTextStyle(tv_tableHeading_teacher, (Activity) context);
        AppUtil.applyTextStyle(tv_noData_student, (Activity) context);
        AppUtil.applyTextStyle(tv_noData_teacher, (Activity) context);

        // Fresh lists that setLoginInfo clears and refills, so setLoginInfo throws
        // NullPointerException if it runs before onCreateView.
        dateLabels = new ArrayList<>();
        teacherLoginInfo = new ArrayList<>();
        studentLoginInfo = new ArrayList<>();
    }

    /**
     * Same layout as buildStudentTable, built from teacherLoginInfo into the teacher TableLayouts.
     */
    private void buildTeacherTable() {
        int white = ResourcesCompat.getColor(getResources(), R.color.white, null);
        int dark_gray = ResourcesCompat.getColor(getResources(), R.color.text_gray, null);
        ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null);
        ResourcesCompat.getColor(getResources(), R.color.black, null);
        TableRow tableRow;
        TextView tv;

        // Remove all the previous views first before adding the newer one
        tlColumnsDate_teacher.removeAllViews();
        tlRowName_teacher.removeAllViews();

        // Table layout params for the value cells.
        TableRow.LayoutParams tbRowParams = new TableRow.LayoutParams(220, 100);
        tbRowParams.setMargins(2, 2, 2, 2);

        // Table layout params for the column dates.
        TableRow.LayoutParams tbColParams = new TableRow.LayoutParams(160, 120);
        tbColParams.setMargins(1, 1, 1, 1);

        // Check what is the size of the date labels.
        if (dateLabels.size() > 0) {
            // Add the row values first.

            // Build the header row with the date labels.
            int k = dateLabels.size();
            tableRow = new TableRow(context);
            for (int x = 0; x < k; x++) {
                tv = AppUtil.createTableCell(context, dateLabels.get(x), dark_gray, white);
                tableRow.addView(tv, tbColParams);
            }
            tlRowName_teacher.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            // Create the entries for the remaining row.
            for (int r = 0; r < teacherLoginInfo.size(); r++) {
                String rowVal[] = teacherLoginInfo.get(r).getData();

                if ((rowVal != null) && (rowVal.length > 0)) {
                    tableRow = new TableRow(context);

                    for (String aRowVal : rowVal) {
                        tableRow.setGravity(Gravity.CENTER_VERTICAL);
                        TextView textView = AppUtil.createTableCell(context, aRowVal, white, dark_gray);
                        tableRow.addView(textView, tbRowParams);
                    }
                    tlRowName_teacher.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }

        // Add the column values.
        if (teacherLoginInfo.size() > 0) {
            // With series A (has values), B (null data) and C (has values), this adds the rows
            // Date, A and C, matching the two value rows.
            for (int j = 0; j <= teacherLoginInfo.size(); j++) {
                if (j > 0 && (teacherLoginInfo.get(j - 1).getData() == null || teacherLoginInfo.get(j - 1).getData().length == 0)) {
                    continue;
                }
                if (j == 0) {
                    tableRow = new TableRow(context);
                    TextView tv_date = AppUtil.createTableCell(context, "Date", dark_gray, white);
                    tv_date.setGravity(Gravity.CENTER);
                    tableRow.addView(tv_date, tbColParams);
                } else {
                    tableRow = new TableRow(context);
                    TextView tv_date = AppUtil.createTableCell(context, teacherLoginInfo.get(j - 1).getName(), dark_gray, white);
                    tv_date.setGravity(Gravity.CENTER);
                    tableRow.addView(tv_date, tbRowParams);
                }
                tlColumnsDate_teacher.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the same layout the chart fragment inflates; resetState hides the charts in it.
        View view = inflater.inflate(R.layout.fragment_logininfo_chart_and_tableview, container, false);

        // Bind the views.
        ButterKnife.bind(this, view);

        // Reset the state.
        resetState();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so resetState and the table builders can use context.
        this.context = context;
    }

    // Set the login information.
    public void setLoginInfo(AdminLoginInfoModel loginInfo) {
        // A null model turns both sections into retry prompts; otherwise the lists are refilled
        // and both tables are rebuilt.
        if (loginInfo != null) {

            // Initialization.
            dateLabels.clear();
            teacherLoginInfo.clear();
            studentLoginInfo.clear();

            // A null array leaves its list empty, and that section later shows its no-data text.
            if (loginInfo.getSeriesArray() != null) {
                teacherLoginInfo.addAll(loginInfo.getSeriesArray());
            }

            if (loginInfo.getStudentSeriesArray() != null) {
                studentLoginInfo.addAll(loginInfo.getStudentSeriesArray());
            }

            if (loginInfo.getCategoryArray() != null) {
                dateLabels.addAll(loginInfo.getCategoryArray());
            }

            // Both tables are rebuilt even from empty lists, which leaves their layouts cleared.
            buildTeacherTable();
            buildStudentTable();

            // Set the visibilities for the students views.
            sv_table_student.setVisibility(studentLoginInfo.size() > 0 ? View.VISIBLE : View.GONE);
            // Visibility depends on list size alone, so a list whose every series lacks data still
            // shows the scroll view, holding the header rows and no value rows.
            tv_noData_student.setVisibility(studentLoginInfo.size() > 0 ? View.GONE : View.VISIBLE);

            // Set the visibilities for the teachers views.
            sv_table_teacher.setVisibility(teacherLoginInfo.size() > 0 ? View.VISIBLE : View.GONE);
            tv_noData_teacher.setVisibility(teacherLoginInfo.size() > 0 ? View.GONE : View.VISIBLE);

        } else {
            // Something has gone wrong.
            sv_table_student.setVisibility(View.GONE);
            sv_table_teacher.setVisibility(View.GONE);

            tv_noData_student.setVisibility(View.VISIBLE);
            tv_noData_teacher.setVisibility(View.VISIBLE);

            // The no-data texts now read as retry prompts, and tapping them runs onRetry or
            // onRetryStudent.
            tv_noData_teacher.setText(R.string.tap_here_to_retry);
            tv_noData_student.setText(R.string.tap_here_to_retry);
        }
    }

    // Function to load the login info if teacher doesn't available.
    @OnClick(R.id.tv_noData_teacher) void onRetry() {
        // Builds a "From : ... To ..." label from the host's dates and asks the host to load
        // again; loadData receives only the to-date and the label.
        String curDate = ((AdminLoginInfoActivity) context).getToDate();
        String firDate = ((AdminLoginInfoActivity) context).getFromDate();

        String dateLabel = "From : ";

        // With no from-date, the label shows the date that AppUtil.getOffsetDate returns for
        // offset -6.
        if (firDate.length() == 0) {
            dateLabel += AppUtil.getOffsetDate(-6, "dd-MM-yyyy");
        } else {
            dateLabel += firDate;
        }

        // Add to date like From : dd-MM-yyyy To dd-MM-yyyy
        dateLabel += " To " + curDate;

        ((AdminLoginInfoActivity) context).loadData(curDate,dateLabel);
    }

    // Function to load the login info if student doesn't available.
    @OnClick(R.id.tv_noData_student) void onRetryStudent() {
        // Same steps as onRetry, so either tap reloads the teacher and student sections together.
        String curDate = ((AdminLoginInfoActivity) context).getToDate();
        String firDate = ((AdminLoginInfoActivity) context).getFromDate();

        String dateLabel = "From : ";

        if (firDate.length() == 0) {
            dateLabel += AppUtil.getOffsetDate(-6, "dd-MM-yyyy");
        } else {
            dateLabel += firDate;
        }

        // Add to date like From : dd-MM-yyyy To dd-MM-yyyy
        dateLabel += " To " + curDate;

        ((AdminLoginInfoActivity) context).loadData(curDate,dateLabel);
    }

}
