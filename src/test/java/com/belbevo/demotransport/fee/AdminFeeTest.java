/*
 * Opens AdminFeeActivity under Robolectric as admin on Wi-Fi and checks its views of the school
 * server's fee data. These are today's fees per head in the RecyclerView, the week's table and
 * line chart on the ViewPager's two fragments, and the retry text after a failed load.
 * payTodayThroughTheServer first makes a payment through PaymentService, so today's list has a
 * known head. The retry test points ServerData at an unreachable URL and puts the saved address
 * back in finally, so later loads use the working server again.
 */
package com.belbevo.demotransport.fee;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminFeeActivity;
import com.belbevo.demotransport.domains.PaymentInitializeResponse;
import com.belbevo.demotransport.fragments.FeeChartViewFragment;
import com.belbevo.demotransport.fragments.FeeTableViewFragment;
import com.belbevo.demotransport.services.PaymentService;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.ServerData;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belbevo.demotransport.fee.FeeTestSupport.click;
import static com.belbevo.demotransport.fee.FeeTestSupport.row;
import static com.belbevo.demotransport.fee.FeeTestSupport.text;
import static com.belbevo.demotransport.fee.FeeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The admin fee overview that the dashboard's "admin_fee" opens: the week's fees per
 * payment type as chart and table, moved back a week at a time, and today's fees per head; a
 * failed load's tap-to-retry.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminFeeTest {

    /**
     * Each row is a TableRow of TextViews; row and column are zero-based, and a bad index throws.
     */
    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    /** A payment made today through the stand-in server: Kabir's quarter 4 transport fee, paid online. */
    private static void payTodayThroughTheServer() throws Exception {
        String request = "{\"user_id\":\"13\",\"fee_cycle\":[{\"feeperiodid_key\":\"4\",\"name\":\"Transport Fee\",\"payableamount\":\"1500.00\"}]}";
        // Initializes an online fee order, then reports it paid using the order's own amount and
        // transaction id; the other arguments are passed as they stand.
        PaymentInitializeResponse order = PaymentService.getPaymentServiceApi().initializeOnlineFee(request).execute().body();
        String answer = PaymentService.getPaymentServiceApiAlt().updateOnlineFeePayment(order.getAmount(), "01",
                order.getTransactionId(), "", "android", "1", "").execute().body();
        // The server's answer is the assertion message, so a failure shows what came back.
        assertTrue(answer, answer.contains("success"));
    }

    @Test
    public void todaysFeesPerHead() throws Exception {
        FeeTestSupport.onWifi();
        TestLogin.asAdmin();
        payTodayThroughTheServer();
        AdminFeeActivity activity = Robolectric.buildActivity(AdminFeeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so the test waits for rows before reading them.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        boolean transport = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Any row with this header counts, because the row order is not fixed.
            transport |= text(row(list, i), R.id.tv_paymentHeaderText).equals("Transport Fee");
        }
        assertTrue(transport);
    }

    @Test
    public void weekOfFeesAsChartAndTableAndTheWeekBefore() {
        FeeTestSupport.onWifi();
        TestLogin.asAdmin();
        AdminFeeActivity activity = Robolectric.buildActivity(AdminFeeActivity.class).setup().get();
        String today = AppUtil.getOffsetDate(0, "dd-MM-yyyy");
        // The shown range ends today, in dd-MM-yyyy form.
        waitFor(() -> text(activity, R.id.tv_dateValue).endsWith(" To " + today));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The adapter gives the fragment for each page: 0 is the chart and 1 is the table.
        FeeChartViewFragment chart = (FeeChartViewFragment) pager.getAdapter().instantiateItem(pager, 0);
        FeeTableViewFragment table = (FeeTableViewFragment) pager.getAdapter().instantiateItem(pager, 1);
        // The two layouts run in parallel: rows holds a date header and then the amounts, while
        // names holds a header and then one payment type per row, so row i describes the same type
        // in both.
        TableLayout rows = table.getView().findViewById(R.id.tlRowName);
        TableLayout names = table.getView().findViewById(R.id.tlColumnsDate);
        // More than one child means at least one payment-type row beyond the date header.
        waitFor(() -> rows.getChildCount() > 1);

        // Row 0 holds the seven days; each payment type of the week has a row: Cheque 6000 two days ago.
        assertEquals(7, ((TableRow) rows.getChildAt(0)).getChildCount());
        // Column 6 is the last day, today, so column 4 is two days earlier.
        assertEquals(AppUtil.getOffsetDate(0, "dd-MM"), cell(rows, 0, 6));
        int cheque = -1;
        for (int i = 1; i < names.getChildCount(); i++) if (cell(names, i, 0).equals("Cheque")) cheque = i;
        assertTrue(cheque > 0);
        assertEquals("6000.00", cell(rows, cheque, 4));
        LineChart line = chart.getView().findViewById(R.id.chart);
        // The chart has one data set per payment-type row, which is the names row count minus the
        // header.
        assertEquals(names.getChildCount() - 1, line.getData().getDataSetCount());

        // tv_previous moves the range back seven days, so its end date becomes seven days ago.
        click(activity.findViewById(R.id.tv_previous));
        String weekBefore = AppUtil.getOffsetDate(-7, "dd-MM-yyyy");
        waitFor(() -> text(activity, R.id.tv_dateValue).endsWith(" To " + weekBefore));
        // Only the date header remains, meaning the earlier week has no payment rows.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals(AppUtil.getOffsetDate(-7, "dd-MM"), cell(rows, 0, 6));
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsTheWeek() {
        FeeTestSupport.onWifi();
        TestLogin.asAdmin();
        // The address is kept so it can be restored once the failing load has been seen.
        String server = ServerData.getCurrentServer().getBaseUrl();
        // A server that can't be reached: the week fails to load and the table offers a retry.
        ServerData.getInstance().setDomainUrl("https://localhost:1/");
        // These are declared outside the try so they stay in use after the address is restored.
        AdminFeeActivity activity;
        TextView retry;
        try {
            activity = Robolectric.buildActivity(AdminFeeActivity.class).setup().get();
            ViewPager pager = activity.findViewById(R.id.viewPager);
            FeeTableViewFragment table = (FeeTableViewFragment) pager.getAdapter().instantiateItem(pager, 1);
            retry = table.getView().findViewById(R.id.tv_noData);
            waitFor(() -> activity.getString(R.string.tap_here_to_retry).equals(retry.getText().toString()));
            // The table body stays hidden while the retry text is shown.
            assertEquals(View.GONE, table.getView().findViewById(R.id.llTableInfo).getVisibility());
        } finally {
            ServerData.getInstance().setDomainUrl(server);
        }
        // The tap comes after the address is restored, so the retry reloads the current week and
        // hides the retry text.
        click(retry);
        waitFor(() -> text(activity, R.id.tv_dateValue).endsWith(" To " + AppUtil.getOffsetDate(0, "dd-MM-yyyy")));
        waitFor(() -> retry.getVisibility() == View.GONE);
    }
}
