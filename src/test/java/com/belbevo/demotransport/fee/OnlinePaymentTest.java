/*
 * Walks the online payment flow: choosing installments and watching the running total, the terms
 * check, handing the choice to the billing form, the form's field checks, the gateway's answers
 * and the confirmation screen that verifies them. billingForm is static because PaymentGatewayTest
 * also uses it to reach a filled form as the student. Expected totals come from today's date
 * through fine, so an installment gains a late fine of 100 once its due date has passed. The
 * advance row a test adds to a shared server table is removed in finally, so that later tests do
 * not see it.
 */
package com.belbevo.demotransport.fee;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.OnlineFeePaymentActivity;
import com.belbevo.demotransport.activities.PaymentConfirmationActivity;
import com.belbevo.demotransport.activities.PaymentDetailActivity;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.PreferenceService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.belbevo.demotransport.fee.FeeTestSupport.click;
import static com.belbevo.demotransport.fee.FeeTestSupport.page;
import static com.belbevo.demotransport.fee.FeeTestSupport.row;
import static com.belbevo.demotransport.fee.FeeTestSupport.text;
import static com.belbevo.demotransport.fee.FeeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment screen that the dashboard's fee-pending notice opens, the billing
 * form it hands on to, the gateway (the Paytm stand-in answers unpaid unless the test says
 * otherwise) and the verified result.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePaymentTest {

    @Before
    public void onWifi() {
        // Runs before every test, so each payment screen sees a fast connection.
        FeeTestSupport.onWifi();
    }

    private static OnlineFeePaymentActivity openPayment(int installments) {
        OnlineFeePaymentActivity activity = Robolectric.buildActivity(OnlineFeePaymentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvFeeInstallment);
        // With installments at -1 the first clause can never hold, so the second clause waits for
        // any rows at all; with 3 it waits for exactly three.
        waitFor(() -> list.getAdapter().getItemCount() == installments || installments < 0 && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static void tap(OnlineFeePaymentActivity activity, int position) {
        // row lays the list out first; a position outside the laid-out height would give null here
        // and a NullPointerException on the tap.
        row(activity.findViewById(R.id.rvFeeInstallment), position).performClick();
    }

    /** The late fine of an installment due on that day, as of today. */
    private static float fine(String dueDate) {
        // The fine is 100 only when today is strictly after the due date, and 0 on the due date
        // itself; for example, an overdue 1500 installment becomes 1600.
        return LocalDate.now().isAfter(LocalDate.parse(dueDate)) ? 100 : 0;
    }

    /** Student Kabir: the first open installment chosen, terms agreed, Proceed: the billing form. */
    static PaymentDetailActivity billingForm() {
        TestLogin.asStudent();
        // -1 because the student's installment count is not asserted here.
        OnlineFeePaymentActivity choose = openPayment(-1);
        tap(choose, 0);
        ((RadioButton) choose.findViewById(R.id.rbAgree)).setChecked(true);
        // Going through click lets the posted runnable reopen taps before any later tap.
        click(choose.findViewById(R.id.btnProceed));
        Intent next = shadowOf(choose).getNextStartedActivity();
        PaymentDetailActivity form = Robolectric.buildActivity(PaymentDetailActivity.class, next).setup().get();
        // The form fills in the mobile number once its data has loaded; waiting for it means
        // callers press Proceed on a complete form.
        waitFor(() -> text(form, R.id.etMobNo).equals("9800000030"));
        return form;
    }

    @Test
    public void installmentsChosenInOrderMakeTheTotalAndProceedNeedsTheTerms() {
        TestLogin.asParent();
        OnlineFeePaymentActivity activity = openPayment(3);
        assertEquals("Quarter 2", text(row(activity.findViewById(R.id.rvFeeInstallment), 0), R.id.tvInstallmentDate));

        // Choosing the second row first is refused, because installments must be taken in order,
        // oldest first.
        tap(activity, 1);
        assertEquals("Select previous value first.", ShadowToast.getTextOfLatestToast());
        tap(activity, 0);
        // Quarter 2 still owes its transport fee, 1500, and its late fine once overdue.
        float total = 1500 + fine("2026-07-10");
        assertEquals(String.valueOf(total), text(activity, R.id.tvTotalAmountData));
        tap(activity, 1);
        // Quarter 3 adds its 7500 and its own fine; with both overdue this is 1600 + 7600 = 9200,
        // compared as String.valueOf of a float, "9200.0".
        assertEquals(String.valueOf(total + 7500 + fine("2026-10-10")), text(activity, R.id.tvTotalAmountData));
        tap(activity, 0);
        // Unselecting goes backwards from the newest choice, so the first row cannot be dropped
        // while the second is still chosen.
        assertEquals("Un-Select next value first.", ShadowToast.getTextOfLatestToast());
        tap(activity, 1);
        assertEquals(String.valueOf(total), text(activity, R.id.tvTotalAmountData));

        click(activity.findViewById(R.id.btnProceed));
        assertEquals("Please agree to our terms & conditions.", ShadowToast.getTextOfLatestToast());
        // Without agreement to the terms, nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((RadioButton) activity.findViewById(R.id.rbAgree)).setChecked(true);
        click(activity.findViewById(R.id.btnProceed));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentDetailActivity.class.getName(), next.getComponent().getClassName());
        // The total passed on covers the single installment left chosen, matched to within 0.001.
        assertEquals(total, next.getFloatExtra(PaymentDetailActivity.EXTRA_TOTAL_AMOUNT, 0), 0.001);
        assertEquals(1, next.getParcelableArrayListExtra(PaymentDetailActivity.EXTRA_INSTALLMENT_FEE_CYCLE).size());
    }

    @Test
    public void theChosenInstallmentsItemsAreListedAndTheAdvanceIsTakenOff() {
        TestLogin.asParent();
        JsonObject advance = new JsonParser().parse("{\"studentid\":101,\"amount\":\"500\"}").getAsJsonObject();
        // The advance has to be in the server table while the screen fetches its data.
        SchoolServer.table("fee_advances").add(advance);
        OnlineFeePaymentActivity activity;
        // Removing the row in finally holds even if the screen never loads, so the advance cannot
        // leak into other tests.
        try {
            activity = openPayment(3);
        } finally {
            SchoolServer.table("fee_advances").remove(advance);
        }
        tap(activity, 0);
        float fine = fine("2026-07-10");
        activity.findViewById(R.id.tvFeeInfo).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llFineData).getVisibility());
        RecyclerView items = activity.findViewById(R.id.rvFineInfo);
        // Only the late fine is listed as an item, so the count is 1 once the installment is
        // overdue and 0 before that.
        assertEquals(fine > 0 ? 1 : 0, items.getAdapter().getItemCount());
        if (fine > 0) assertEquals("Late fine Quarter 2", text(row(items, 0), R.id.tvFineName));
        assertEquals("500", text(activity, R.id.tvAdvanceAmountData));
        // The advance comes off the total; with a fine this is 1500 + 100 - 500 = 1100.0.
        assertEquals(String.valueOf(1500 + fine - 500), text(activity, R.id.tvTotalAmountData));

        ((RadioButton) activity.findViewById(R.id.rbAgree)).setChecked(true);
        click(activity.findViewById(R.id.btnProceed));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("500", next.getStringExtra(PaymentDetailActivity.EXTRA_ADVANCE_AMOUNT));
        // The fine list handed on is the same size as the one the screen showed.
        assertEquals(items.getAdapter().getItemCount(), next.getParcelableArrayListExtra(PaymentDetailActivity.EXTRA_SELECTED_FINE_ARRAY).size());
    }

    @Test
    public void billingFormIsCheckedBeforeTheOrderIsStarted() {
        PaymentDetailActivity form = billingForm();
        EditText mobile = form.findViewById(R.id.etMobNo);
        EditText pin = form.findViewById(R.id.etPinCode);
        EditText email = form.findViewById(R.id.etEmailId);

        // Each field is corrected in turn so that the next Proceed stops at the following check:
        // mobile number first, then PIN code, then email.
        mobile.setText("98000");
        click(form.findViewById(R.id.btnProceed));
        assertEquals(form.getString(R.string.alert_message_invalid_mobile_no), ShadowToast.getTextOfLatestToast());
        mobile.setText("9800000030");
        pin.setText("1100");
        click(form.findViewById(R.id.btnProceed));
        assertEquals(form.getString(R.string.alert_message_invalid_pinCode), ShadowToast.getTextOfLatestToast());
        pin.setText("110003");
        email.setText("vikram.verma");
        click(form.findViewById(R.id.btnProceed));
        assertEquals(form.getString(R.string.alert_message_invalid_email), ShadowToast.getTextOfLatestToast());
        // An empty order number shows that no order is started until the form passes every check.
        assertEquals("", text(form, R.id.tvTransectionNo));
    }

    @Test
    public void unpaidGatewayAnswerStaysOnTheFormAndAPaidOneIsVerified() {
        PaymentDetailActivity form = billingForm();
        float total = form.getIntent().getFloatExtra(PaymentDetailActivity.EXTRA_TOTAL_AMOUNT, 0);
        click(form.findViewById(R.id.btnProceed));
        // By default the gateway answers unpaid; the toast's text ends with a space, so the
        // comparison has to include it.
        waitFor(() -> "Payment Transaction Failed ".equals(ShadowToast.getTextOfLatestToast()));
        String orderId = text(form, R.id.tvTransectionNo);
        assertTrue(orderId, orderId.startsWith("ORD"));
        // An unpaid answer starts no result screen and leaves the user on the form.
        assertNull(shadowOf(form).getNextStartedActivity());

        // The gateway's paid answer for that order, as only a test may make the stand-in give it.
        Bundle paid = new Bundle();
        paid.putString("ORDERID", orderId);
        // The amount is formatted with two decimals, as the order's total is; an answer for a
        // different amount counts as failed, as the last test shows.
        paid.putString("TXNAMOUNT", String.format("%.2f", total));
        paid.putString("RESPCODE", "01");
        paid.putString("STATUS", "TXN_SUCCESS");
        paid.putString("TXNDATE", "2026-12-14 10:00:00");
        // The paid answer is set before the second Proceed, and the check below shows this Proceed
        // keeps the order number read earlier.
        PaytmPGService.setTestResponse(paid);
        click(form.findViewById(R.id.btnProceed));
        // peek waits without taking the intent off the queue, so the get below still finds it.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        PaymentConfirmationActivity result = Robolectric.buildActivity(PaymentConfirmationActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        waitFor(() -> text(result, R.id.tvPaymentStatus).equals(result.getString(R.string.payment_success_message)));
        assertEquals(orderId, text(result, R.id.tvTransectionNoData));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tvReceipt).getVisibility());
        click(result.findViewById(R.id.tvReceipt));
        String receipt = shadowOf(result).getNextStartedActivity().getDataString();
        // The server assigns the receipt number, so only its R- prefix is fixed.
        assertTrue(receipt, receipt.contains("/fee/receipt?receiptno=R-"));
        // The page it opens is the new receipt's, paid online.
        String page = page(receipt);
        // The substring from R- takes the receipt number off the end of the address.
        assertTrue(page, page.contains("Receipt No: " + receipt.substring(receipt.indexOf("R-"))) && page.contains("Payment type: Online"));
    }

    @Test
    public void withFeeTemplatesOnlyTheChosenTemplatesInstallmentsAreOffered() {
        TestLogin.asParent();
        // With this preference set, the screen first asks for a fee template in a dialog, instead
        // of listing installments straight away.
        PreferenceService.getInstance().putString("FeeTemplateForPayment", "1");
        OnlineFeePaymentActivity activity = Robolectric.buildActivity(OnlineFeePaymentActivity.class).setup().get();
        // Waits until the latest dialog is the one with a list, that is, the template picker.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView templates = picker.findViewById(R.id.recyclerView);
        assertEquals(2, templates.getAdapter().getItemCount());

        picker.findViewById(R.id.btnOk).performClick();
        // OK with no template chosen only shows a toast, and the picker stays open.
        assertEquals(activity.getString(R.string.alert_select_template), ShadowToast.getTextOfLatestToast());
        // Tuition is owed for quarters 3 and 4 only; transport also for quarter 2.
        assertEquals("Tuition", text(row(templates, 0), R.id.tvTemplate));
        row(templates, 0).findViewById(R.id.ivSelectTemplate).performClick();
        picker.findViewById(R.id.btnOk).performClick();
        RecyclerView installments = activity.findViewById(R.id.rvFeeInstallment);
        // Choosing the first template leaves two installments, quarters 3 and 4.
        waitFor(() -> installments.getAdapter().getItemCount() == 2);
        assertEquals("Quarter 3", text(row(installments, 0), R.id.tvInstallmentDate));
    }

    @Test
    public void gatewayAnswerForAnotherAmountIsNotTakenAsPaid() {
        TestLogin.asStudent();
        // This answer is built by hand, without the form: an amount of 1.00 matches no order's
        // total, so even RESPCODE 01 is shown as failed.
        Intent answer = new Intent().putExtra("ORDERID", "ORD0").putExtra("TXNAMOUNT", "1.00").putExtra("RESPCODE", "01");
        PaymentConfirmationActivity result = Robolectric.buildActivity(PaymentConfirmationActivity.class, answer).setup().get();
        waitFor(() -> text(result, R.id.tvPaymentStatus).equals(result.getString(R.string.payment_fail_message)));
        // A failed payment offers no receipt link.
        assertEquals(View.GONE, result.findViewById(R.id.tvReceipt).getVisibility());
    }
}
