/*
 * Covers each payment mode other than PAYTM: the test sets payment_mode on the school's row in the
 * server's gateway table, drives the billing form to a started order, and checks what the form
 * hands to that gateway's SDK, started activity or web page. The @After method puts PAYTM back
 * after every test, because the gateway row lives in a shared table that other tests read. amount
 * formats the form's total with two decimals, the way the requests carry it.
 */
package com.belbevo.demotransport.fee;

import android.content.Intent;
import android.webkit.WebView;

import com.atom.mobilepaymentsdk.PayActivity;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.MultiplePaymentActivity;
import com.belbevo.demotransport.activities.PaymentConfirmationActivity;
import com.belbevo.demotransport.activities.PaymentDetailActivity;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.billdesk.sdk.PaymentOptions;
import com.ccavenue.security.AesCryptUtil;
import com.ebs.android.sdk.PaymentRequest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Map;

import static com.belbevo.demotransport.fee.FeeTestSupport.click;
import static com.belbevo.demotransport.fee.FeeTestSupport.text;
import static com.belbevo.demotransport.fee.FeeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gateways other than Paytm that the school's payment mode chooses once the order is
 * started: the request each is handed and what the app does with the stand-ins' cancelled answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentGatewayTest {

    @Before
    public void onWifi() {
        FeeTestSupport.onWifi();
    }

    /** The school's gateway settings as the stand-in server keeps them (its start loads them afresh). */
    private static JsonObject gateway() {
        // The server is started before the row is read, so the object returned is the one it
        // serves now, and edits to it take effect on the next request.
        SchoolServer.start();
        return SchoolServer.table("fee_gateways").get(0).getAsJsonObject();
    }

    /** Student Kabir's billing form sent with the school's payment mode set to this one (until the test ends): the order started. */
    private static PaymentDetailActivity orderThrough(String mode) {
        // The mode is set before the form is built, so the order starts through this gateway.
        gateway().addProperty("payment_mode", mode);
        PaymentDetailActivity form = OnlinePaymentTest.billingForm();
        click(form.findViewById(R.id.btnProceed));
        // A non-empty order number shows that the order was started.
        waitFor(() -> !text(form, R.id.tvTransectionNo).isEmpty());
        return form;
    }

    @After
    public void backToPaytm() {
        gateway().addProperty("payment_mode", "PAYTM");
    }

    private static String amount(PaymentDetailActivity form) {
        return String.format("%.2f", form.getIntent().getFloatExtra(PaymentDetailActivity.EXTRA_TOTAL_AMOUNT, 0));
    }

    @Test
    public void hdfcFillsTheEbsRequestAndItsCancelLeavesTheForm() {
        PaymentDetailActivity form = orderThrough("HDFC");
        // PaymentRequest is read through getInstance, so the test sees the values the form put on
        // that shared instance.
        Map<String, Object> request = PaymentRequest.getInstance().getValues();
        assertEquals(text(form, R.id.tvTransectionNo), request.get("reference_no"));
        assertEquals(amount(form), request.get("amount"));
        // The account id is compared as an Integer, not as a string.
        assertEquals(5880, request.get("account_id"));
        // The SDK's cancelled answer becomes a toast and starts no result screen.
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** The Atom payment screen that the form starts for its result (waiting for it; other starts are passed over). */
    private static ShadowActivity.IntentForResult atomRequest(PaymentDetailActivity form) {
        // A one-element array lets the lambda hand back its result, since a captured local cannot
        // be reassigned.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            // Pops started-for-result intents and drops the ones that are not the payment screen;
            // once it finds the match it stops, so later intents stay queued.
            while (found[0] == null && (next = shadowOf(form).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && PayActivity.class.getName().equals(next.intent.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void atomAnswersAreVerifiedCancelledAsFailedPaidAsPaid() {
        PaymentDetailActivity form = orderThrough("ATOM");
        // The first round reads the default cancelled answer left by orderThrough's Proceed; the
        // second presses Proceed again with a paid answer set. Each round reads the order number
        // afresh.
        for (boolean paid : new boolean[]{false, true}) {
            if (paid) {
                PayActivity.setTestPaid(true);
                click(form.findViewById(R.id.btnProceed));
            }
            ShadowActivity.IntentForResult pay = atomRequest(form);
            String orderId = text(form, R.id.tvTransectionNo);
            assertEquals(orderId, pay.intent.getStringExtra("txnid"));
            assertEquals(amount(form), pay.intent.getStringExtra("amt"));
            PayActivity atom = Robolectric.buildActivity(PayActivity.class, pay.intent).setup().get();
            // The payment screen's result code and intent are fed back to the form by hand; only
            // then does the form start the confirmation screen.
            shadowOf(form).receiveResult(pay.intent, shadowOf(atom).getResultCode(), shadowOf(atom).getResultIntent());
            PaymentConfirmationActivity result = Robolectric.buildActivity(PaymentConfirmationActivity.class,
                    shadowOf(form).getNextStartedActivity()).setup().get();
            int status = paid ? R.string.payment_success_message : R.string.payment_fail_message;
            waitFor(() -> text(result, R.id.tvPaymentStatus).equals(result.getString(status)));
            assertEquals(orderId, text(result, R.id.tvTransectionNoData));
        }
    }

    @Test
    public void billdeskIsHandedTheSignedOrder() {
        PaymentDetailActivity form = orderThrough("BILLDESK");
        // The start of the BILLDESK payment screen can come after the order number appears, so it
        // is awaited.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent billdesk = shadowOf(form).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), billdesk.getComponent().getClassName());
        String msg = billdesk.getStringExtra("msg");
        // msg is pipe-separated: the merchant code, the order number, NA and the amount come
        // first; the fields after them are not checked.
        assertTrue(msg, msg.startsWith("DEMOSCHL|" + text(form, R.id.tvTransectionNo) + "|NA|" + amount(form) + "|"));
        assertEquals("9800000030", billdesk.getStringExtra("user-mobile"));
    }

    @Test
    public void webViewGatewaysAreHandedTheOrder() throws Exception {
        PaymentDetailActivity form = orderThrough("CCAVENUE");
        String orderId = text(form, R.id.tvTransectionNo);
        // For CCAVENUE the form starts the web-view screen and passes the mode as its payment
        // type.
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals("CCAVENUE", intent.getStringExtra(MultiplePaymentActivity.EXTRA_TYPE_OF_PAYMENT));

        MultiplePaymentActivity ccavenue = Robolectric.buildActivity(MultiplePaymentActivity.class, intent).setup().get();
        String page = shadowOf((WebView) ccavenue.findViewById(R.id.webview)).getLastLoadData().data;
        assertTrue(page, page.contains("action='http://localhost:8089/gateway/test'"));
        // The fields are sorted by key and each ends with &; the text must match exactly, because
        // it is compared after encryption.
        String order = "amount=" + amount(form) + "&billing_email=vikram.verma@example.org&billing_name=" + text(form, R.id.etName)
                + "&cancel_url=http://localhost:8089/mobapps/gatewayreturn&currency=INR&language=EN&merchant_id=45990&order_id="
                + orderId + "&redirect_url=http://localhost:8089/mobapps/gatewayreturn&";
        // Encrypting the expected order with the same key and finding the result in a value
        // attribute checks the fields and the key together.
        assertTrue(page, page.contains("value='" + new AesCryptUtil("DEMOWORKINGKEY0001").encrypt(order) + "'"));

        // The same intent is reused with only the type changed, so the order number and amount
        // stay the same for each mode.
        intent.putExtra(MultiplePaymentActivity.EXTRA_TYPE_OF_PAYMENT, "ICICI");
        MultiplePaymentActivity icici = Robolectric.buildActivity(MultiplePaymentActivity.class, intent).setup().get();
        String url = shadowOf((WebView) icici.findViewById(R.id.webview)).getLastLoadedUrl();
        // The mandatory fields are joined with pipes, encrypted, then URL-encoded as UTF-8; only
        // the start of the URL up to the next & is compared.
        assertTrue(url, url.startsWith("https://eazypay.icicibank.com/EazyPG?merchantid=101234&mandatory fields="
                + URLEncoder.encode(icici.encryptAes("1234567890123456", orderId + "|1234|" + amount(form) + "|ADM103"), "UTF-8") + "&"));

        intent.putExtra(MultiplePaymentActivity.EXTRA_TYPE_OF_PAYMENT, "PAYU");
        MultiplePaymentActivity payu = Robolectric.buildActivity(MultiplePaymentActivity.class, intent).setup().get();
        // The PAYU mode sets its own title and registers a JavaScript interface named PayUMoney
        // for the page to call.
        assertEquals("PayU Money", payu.getSupportActionBar().getTitle());
        assertTrue(shadowOf((WebView) payu.findViewById(R.id.webview)).getJavascriptInterface("PayUMoney") != null);
    }
}
