/*
 * Shows the result of an online fee payment. onCreate reads the gateway result from intent extras
 * into string fields, styles the labels, then sends those fields to the payment server. The
 * server's reply sets the status text, whether the receipt link is visible, and the detail rows.
 * Fields start as empty strings, so a missing value is sent and shown as empty rather than null.
 * redirectPath is set only by a reply that carries a status, so tapping the receipt link before
 * that reply does nothing.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.MainApplication;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.services.PaymentService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentConfirmationActivity extends BaseActivity {

    @BindView(R.id.tvPaymentStatus)
    TextView tvPaymentStatus;
    @BindView(R.id.tvTransectionNo)
    TextView tvTransectionNo;
    @BindView(R.id.tvTransectionNoData)
    TextView tvTransectionNoData;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvAmountData)
    TextView tvAmountData;
    @BindView(R.id.tvDateTime)
    TextView tvDateTime;
    @BindView(R.id.tvDateTimeData)
    TextView tvDateTimeData;
    @BindView(R.id.tvReceipt)
    TextView tvReceipt;
    @BindView(R.id.btnOk)
    Button btnOk;

    /**
     * readIntentExtras fills these fields, verifyPayment sends them, and the reply handler
     * displays them. redirectPath alone has no default and stays null until a reply supplies it.
     */
    private String orderId = "", amount = "", responseCode = "", txnDate = "", hash = "", redirectPath, responseMessage = "", atomPaymentData = "";
    private String userType, onGoingPaymentInfo;

    /**
     * Read intents to get necessary data
     */
    private void readIntentExtras(){
        userType = PreferenceService.getInstance().getString("UserType");
        onGoingPaymentInfo = PreferenceService.getInstance().getString("OnGoingPaymentInfo");

        Intent intent = getIntent();
        // Three extra sources are read in a fixed order, and later ones overwrite earlier ones:
        // the JSON payment_id extra, then the plain ORDERID, TXNAMOUNT, RESPCODE, TXNDATE and hash
        // extras, then the JSON in ATOM_PAYMENT_DATA. So if all three carry an order id, the last
        // one read wins.
        if(intent.hasExtra("payment_id")) {
            String response = intent.getStringExtra("payment_id");
            System.out.println(":::::: HDFC Payment Response: " + response);

            JSONObject jsonObject = null;
            // Malformed JSON is only printed. Fields keep whatever they already held, so the
            // server receives empty strings for anything that was not parsed.
            try {
                jsonObject = new JSONObject(response);
                // The has() guard keeps a value already set, because optString returns an empty
                // string for an absent key. optString also turns a non-string value such as the
                // number 150 into "150".
                if(jsonObject.has("ResponseCode")) responseCode = jsonObject.optString("ResponseCode");
                if(jsonObject.has("Amount")) amount = jsonObject.optString("Amount");
                if(jsonObject.has("MerchantRefNo")) orderId = jsonObject.optString("MerchantRefNo");
                if(jsonObject.has("ResponseMessage")) responseMessage = jsonObject.optString("ResponseMessage");
                if(jsonObject.has("DateCreated")) txnDate = jsonObject.optString("DateCreated");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println(":::::: HDFC Response:  message:" + responseMessage + ", orderId: " + orderId + ", Amount: " + amount);
        }

        if(intent.hasExtra("ORDERID")) orderId = intent.getStringExtra("ORDERID");
        if(intent.hasExtra("TXNAMOUNT")) amount = intent.getStringExtra("TXNAMOUNT");
        if(intent.hasExtra("RESPCODE")) responseCode = intent.getStringExtra("RESPCODE");
        if(intent.hasExtra("TXNDATE")) txnDate = intent.getStringExtra("TXNDATE");
        if(intent.hasExtra("hash")) hash = intent.getStringExtra("hash");
        if(intent.hasExtra("ATOM_PAYMENT_DATA")){

            // The message comes only from its own extra, because this payload's parsed keys do not
            // include one. Without that extra, the message from payment_id survives.
            if(intent.hasExtra("ATOM_RESPONSE_MESSAGE")) {
                responseMessage = intent.getStringExtra("ATOM_RESPONSE_MESSAGE");
            }

            atomPaymentData = intent.getStringExtra("ATOM_PAYMENT_DATA");
            JSONObject jsonObject = null;
            try {
                // An empty payload skips parsing and leaves the values from the earlier sources
                // untouched.
                if(atomPaymentData.length() > 0){
                    jsonObject = new JSONObject(atomPaymentData);
                    if(jsonObject.has("f_code")) responseCode = jsonObject.getString("f_code");
                    if(jsonObject.has("mer_txn")) orderId = jsonObject.getString("mer_txn");
                    if(jsonObject.has("amt")) amount = jsonObject.getString("amt");
                }

            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Send the payment result to the server for verification
     */
    private void verifyPayment(){
        // Returns before any request when the connection check fails, so the detail rows stay
        // empty and no progress dialog appears.
        if(!isConnectionFast()) {
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
            return;
        }

        showProgressWithMessage(this, getString(R.string.getting_data));


        // Values are sent exactly as read from the extras. The two literal arguments are the same
        // on every call.
        Call<String> call = PaymentService.getPaymentServiceApiAlt().updateOnlineFeePayment(amount, responseCode, orderId, responseMessage, "android", "1", hash);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so views can be changed directly inside them.
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Hidden before parsing so the dialog closes even when the JSON handling throws.
                hideProgress();

                final String responseBody = response.body();
                LogUtils.log("", "::::: Response: " + responseBody);
                // Retrofit gives a null body for non-2xx replies as well as empty ones, so an HTTP
                // error status leads to the no-data toast, not onFailure.
                if (responseBody != null) {
                    try {
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(responseBody);
                        LogUtils.log("", "::::: Updation response: " + jsonObject);

                        // A reply without status changes nothing on screen. A status other than
                        // success or fail leaves the status text and receipt visibility as they
                        // were, but the rows below are still filled.
                        if (jsonObject.has("status")) {
                            String status = jsonObject.getString("status");
                            if(status.equalsIgnoreCase("success")){
                                tvReceipt.setVisibility(View.VISIBLE);
                                tvPaymentStatus.setText(getString(R.string.payment_success_message));
                            } else if(status.equalsIgnoreCase("fail")) {
                                tvReceipt.setVisibility(View.GONE);
                                tvPaymentStatus.setText(getString(R.string.payment_fail_message));
                            }

                            // Saved for onReceiptClick. If the key is absent, getString throws,
                            // and the catch below runs before the three rows are filled.
                            redirectPath = jsonObject.getString("redirect_path");

                            // The rows show the values read locally from the extras, not values
                            // from the reply.
                            tvAmountData.setText(amount);
                            tvTransectionNoData.setText(orderId);
                            tvDateTimeData.setText(txnDate);

                        }

                    } catch (JSONException e) {
                        LogUtils.log("", "::::: Exception response: " + e.getMessage());
                        e.printStackTrace();
                    }

                } else {
                    showToast(getString(R.string.no_data_available));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtils.log("", "::::: Error response: " + t.getMessage());
                hideProgress();
                // Only a message equal to "timeout", ignoring case, picks the timeout text. A null
                // message or, for example, "timeout after 10s" gets the generic error.
                showToast(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")? R.string.time_out : R.string.an_error_occurred));
            }
        });
    }


    private void applyTypefaces(){
        // Shown right away, while amount and date appear only after the server replies.
        tvTransectionNoData.setText(orderId);
        Typeface typefaceBold = AppUtil.getBoldTypeface(this);
        Typeface typefaceRegular = AppUtil.getRegularTypeface(this);

        tvPaymentStatus.setTypeface(typefaceBold);
        tvTransectionNo.setTypeface(typefaceBold);
        tvAmount.setTypeface(typefaceBold);
        tvDateTime.setTypeface(typefaceBold);
        btnOk.setTypeface(typefaceBold);

        tvReceipt.setTypeface(typefaceRegular);
        tvTransectionNoData.setTypeface(typefaceRegular);
        tvAmountData.setTypeface(typefaceRegular);
        tvDateTimeData.setTypeface(typefaceRegular);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_confirmation);
        ButterKnife.bind(this);

        setupToolbar();

        // readIntentExtras must come before verifyPayment, which sends the fields it fills.
        // ButterKnife.bind must come before applyTypefaces, which uses the bound views.
        readIntentExtras();
        applyTypefaces();
        verifyPayment();
    }

    @OnClick(R.id.btnOk)
    public void onOkClick(){
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    @OnClick(R.id.tvReceipt)
    public void onReceiptClick(){

        // Does nothing until a server reply has set redirectPath.
        if(redirectPath != null && !TextUtils.isEmpty(redirectPath)){

            final boolean useVodafone = ServerData.isVodafone();
            String urlIdentity = PreferenceService.getInstance().getString("SchoolCodeOrGroupId");
            final String namespace = ServerData.getInstance().getNamespace(this);
            String receiptUrl;
            // Example: with SchoolCodeOrGroupId stored as ABC and a redirectPath of r?id=5, this
            // branch builds the configured URL + "/r?id=5&__school_code__=ABC". With no stored
            // code, the namespace is appended instead. The other branch adds nothing after the
            // path.
            if(useVodafone) {
                receiptUrl = MainApplication.getInstance().getString(R.string.vodafoneUrl) + "/" + redirectPath;
                if(urlIdentity != null && !TextUtils.isEmpty(urlIdentity)) receiptUrl += "&__school_code__=" + urlIdentity;
                else
                receiptUrl += "&__school_code__=" + namespace;
            }
            else receiptUrl = ServerData.getInstance().getBaseUrl() + "/" + redirectPath;

            LogUtils.log("", ":::: Receipt URL: "+ receiptUrl);
            // Opens the URL in whichever installed app handles ACTION_VIEW, typically a browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(receiptUrl)));
        }

    }
}
