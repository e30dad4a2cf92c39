/*
 * Drives the parent's receipt and sales-item screens under Robolectric, waiting on the main looper
 * until each list's adapter holds the expected rows before reading them. Setup switches the device
 * to Wi-Fi before logging in as a parent, because the default connection counts as slow. The
 * receipt test follows a chain of intents: the fee screen's started intent builds the receipt
 * screen, and a tapped row's browser intent gives an address whose served page is fetched and
 * checked.
 */
package com.belbevo.demotransport.fee;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.FeeReceiptActivity;
import com.belbevo.demotransport.activities.SalesItemActivity;
import com.belbevo.demotransport.activities.StudentFeeActivity;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belbevo.demotransport.fee.FeeTestSupport.page;
import static com.belbevo.demotransport.fee.FeeTestSupport.row;
import static com.belbevo.demotransport.fee.FeeTestSupport.text;
import static com.belbevo.demotransport.fee.FeeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The parent's fee receipts, opened from the fee screen, and the sales items bought for the first ward,
 * each refreshed from the server through the local table.
 */
@RunWith(RobolectricTestRunner.class)
public class FeeListsTest {

    @Before
    public void login() {
        // The connection is set before the login, so every screen built afterwards sees a fast
        // connection.
        FeeTestSupport.onWifi();
        TestLogin.asParent();
    }

    @Test
    public void receiptsNewestFirstAndATapOpensThePrint() {
        StudentFeeActivity fees = Robolectric.buildActivity(StudentFeeActivity.class).setup().get();
        fees.findViewById(R.id.btnReceipts).performClick();
        // Under Robolectric a click only records the started intent; building the receipt screen
        // from that intent carries over whatever extras the fee screen put on it.
        FeeReceiptActivity activity = Robolectric.buildActivity(FeeReceiptActivity.class,
                shadowOf(fees).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the test polls until both receipts have arrived;
        // asserting at once would see an empty adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Row 0 holds R-1002, the newer receipt, which is what newest-first rests on.
        assertEquals("Receipt No: R-1002", text(row(list, 0), R.id.tv_receiptNo));
        assertEquals("₹ 6000.00", text(row(list, 0), R.id.tv_amount));
        row(list, 0).performClick();
        // The row tap starts an ACTION_VIEW intent; its address is checked here and then fetched
        // below to read the page the browser would get.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("/fee/receipt?receiptno=R-1002"));
        // The page the browser opens: the receipt's number, date, payment type, heads and total.
        String page = page(browser.getDataString());
        assertTrue(page, page.startsWith("text/html; charset=utf-8\n<html>"));
        // The date is read back from the row rather than written out, so the check holds for any
        // date format, as long as the page and the row agree.
        assertTrue(page, page.contains("Receipt No: R-1002") && page.contains(text(row(list, 0), R.id.tv_date)) && page.contains("Cheque"));
        assertTrue(page, page.contains("<td>Tuition Fee</td><td>6000.00</td>") && page.contains("<th>Total</th><th>6000.00</th>"));
    }

    @Test
    public void salesItemsOfTheWard() {
        SalesItemActivity activity = Robolectric.buildActivity(SalesItemActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Sales items load the same way as receipts, so the count is awaited before any row is
        // read.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("Item Name: School Uniform", text(row(list, 0), R.id.tv_itemName));
        assertEquals("Total Amount: ₹ 1800", text(row(list, 0), R.id.tv_totalAmount));
    }
}
