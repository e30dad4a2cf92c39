/*
 * Runs one of three hosted payment flows inside a WebView, chosen by a gateway key string passed
 * in the Intent. onCreate binds the view and reads the extras into fields: the gateway key, the
 * order and amount response, and the billing details. It then sets the toolbar title and WebView
 * settings and dispatches to a gateway-specific starter. The "CCAVENUE" path loads an
 * auto-submitting HTML form holding an encrypted parameter string. The "ICICI" path loads a GET
 * URL whose values are each AES encrypted and Base64 encoded. The "PAYU" path POSTs a form body
 * signed with a SHA-512 hash, and its JavaScript bridge takes the result to the confirmation
 * screen.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ccavenue.security.AesCryptUtil;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.PaymentInitializeResponse;
import com.belbevo.demotransport.domains.StudentInfoForPaymentModel;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.LogUtils;
import com.google.gson.GsonBuilder;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class MultiplePaymentActivity extends BaseActivity {

    private static final String logTag = MultiplePaymentActivity.class.getSimpleName();

    /**
     * Intent extra keys: the caller puts the gateway key string under EXTRA_TYPE_OF_PAYMENT, a
     * StudentInfoForPaymentModel under EXTRA_STUDENT_INFO and a PaymentInitializeResponse under
     * EXTRA_STUDENT_PAYMENT_INFO.
     */
    public static String EXTRA_TYPE_OF_PAYMENT = "TYPE_OF_PAYMENT";
    public static String EXTRA_STUDENT_INFO = "STUDENT_INFO";
    public static String EXTRA_STUDENT_PAYMENT_INFO = "STUDENT_PAYMENT_INFO";

    /**
     * Filled by ButterKnife.bind in onCreate and null before it, so every method that touches the
     * WebView must run after binding.
     */
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Compared case-insensitively with "CCAVENUE", "ICICI" and "PAYU"; null or empty turns the
     * title update, the bridge setup and the dispatch into no-ops.
     */
    private String paymentGateway;
    private PaymentInitializeResponse paymentResponse;
    private PaymentInitializeResponse.PaymentInitializeData paymentData;

    /**
     * Hex SHA-512 digest written by buildPayURequest and read by the bridge's success callback; it
     * stays "" if the PAYU path never runs or the digest algorithm is missing.
     */
    private String paymentHash = "";
    /**
     * Billing fields copied from the student-info extra in readIntentExtras; studentCode and
     * enrollmentNo both take the enrollment number.
     */
    private String studentCode;
    private String billingName;
    private String phone;
    private String billingEmail;
    private String studentState;
    private String studentCity;
    private String enrollmentNo;
    private String courseId;

    /**
     * Retrofit endpoint: a form-encoded POST of access_code and order_id to a path resolved
     * against the base URL set in requestRsa.
     */
    public interface ServiceApi {
        @FormUrlEncoded
        @POST("transaction/jsp/GetRSA.jsp")
        Call<ResponseBody> getRsa(@Field("access_code") String access_code,
                                  @Field("order_id") String order_id);
    }

    /**
     * Raw-typed AsyncTask; doInBackground casts its Object[] to String[] and expects the access
     * code first and the order id second.
     */
    public class PaymentAsync extends AsyncTask {
        private String result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @RequiresApi
        @Override
        protected Object doInBackground(Object[] objects) {
            return requestRsa((String[]) objects);
        }

        /**
         * Builds Retrofit with a lenient Gson converter and enqueues the call, so this method
         * returns as soon as enqueue does; the callbacks only log and do not write result.
         */
        @RequiresApi
        protected String requestRsa(String... params) {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://secure.ccavenue.com/")
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build();

            ServiceApi api = retrofit.create(ServiceApi.class);

            Call<ResponseBody> call = api.getRsa(params[0], params[1]);

            // enqueue runs the request on Retrofit's own executor, and on Android its callbacks
            // arrive on the main thread.
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtils.log("", "::::Response: " + String.valueOf(response.body()));
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtils.log("", "::::Response: Failure- " + t.toString());
                }
            });


            return result;
        }

        /**
         * Forwards to AsyncTask's base onPostExecute.
         */
        protected void publishResult(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPostExecute(Object o) {
            publishResult((String) o);
        }
    }

    /**
     * The key's bytes in the default charset are used directly as the AES key, so the key must be
     * 16, 24 or 32 bytes long or init throws. ECB with PKCS5 padding means 5 bytes of data pad to
     * one 16-byte block, which encodes to 24 Base64 characters. Empty data returns "" without
     * encrypting.
     */
    public String encryptAes(String key, String data) throws Exception {
        String encrypted = "";

        if (data.length() > 0) {
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            // Instantiate the cipher
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] cryptoData = cipher.doFinal(data.getBytes());
            Base64 base64 = new Base64();
            byte[] encodedByte = base64.encode(cryptoData);

            encrypted = new String(encodedByte);
        }

        return encrypted;
    }

    /**
     * Masking with 0xFF stops sign extension, and single digits get a leading zero: byte -1 gives
     * "ff" and byte 10 gives "0a". A 64-byte SHA-512 digest therefore becomes 128 characters.
     */
    private static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }

        return hexString.toString();
    }

    /**
     * Order matters: binding must precede any WebView access, and readIntentExtras must run before
     * the title, configuration and dispatch steps, which read paymentGateway and paymentData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_payment);

        ButterKnife.bind(this);
        setupToolbar();
        readIntentExtras();
        updateActionBarTitle();
        configureWebView();

        startPaymentGateway();
    }

    /**
     * Unknown gateway keys leave the title unchanged. For "PAYU", a service provider of "payu_biz"
     * (any case) picks the biz title, any other provider the Money title, and missing data the
     * plain title.
     */
    private void updateActionBarTitle()
    {
        if (getSupportActionBar() == null ||
            (paymentGateway == null || TextUtils.isEmpty(paymentGateway)))
            return;

        if (paymentGateway.equalsIgnoreCase("CCAVENUE"))
        {
            getSupportActionBar().setTitle("CCAvenue");
        }
        else if (paymentGateway.equalsIgnoreCase("ICICI"))
        {
            getSupportActionBar().setTitle("ICICI EasyPay");
        }
        else if (paymentGateway.equalsIgnoreCase("PAYU"))
        {
            if (paymentData == null || paymentData.getServiceProvider() == null)
            {
                getSupportActionBar().setTitle("PayU");
            }
            else
            {
                boolean isBiz = paymentData.getServiceProvider().equalsIgnoreCase("payu_biz");
                String paymentServiceToUse = (isBiz) ? "PayU biz" : "PayU Money";

                getSupportActionBar().setTitle(paymentServiceToUse);
            }
        }
    }

    /**
     * An unrecognised key starts nothing, leaving the WebView blank.
     */
    private void startPaymentGateway()
    {
        if (paymentGateway == null || TextUtils.isEmpty(paymentGateway))
            return;

        if (paymentGateway.equalsIgnoreCase("CCAVENUE"))
        {
            startCcAvenuePayment();
        }
        else if (paymentGateway.equalsIgnoreCase("ICICI"))
        {
            startIciciPayment();
        }
        else if (paymentGateway.equalsIgnoreCase("PAYU"))
        {
            startPayUPayment();
        }
    }

    /**
     * JavaScript and DOM storage are needed by the gateway pages and by the auto-submit script in
     * the form path.
     */
    private void configureWebView() {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        if (paymentGateway == null || TextUtils.isEmpty(paymentGateway))
            return;

        // The bridge is registered only for "PAYU", under the name "PayUMoney", so page script
        // calls PayUMoney.success or PayUMoney.failure. It is added here, before startPayUPayment
        // loads, because injected interfaces take effect on the next page load.
        if (paymentGateway.equalsIgnoreCase("PAYU"))
            webView.addJavascriptInterface(new PayUJavaScriptInterface(), "PayUMoney");

    }

    /**
     * The payment response is read only when the student-info extra is present, and both
     * parcelables must arrive together. Without them paymentData stays null and every starter
     * dereferences it.
     */
    private void readIntentExtras()
    {
        Intent intent = getIntent();

        if (intent != null)
        {
            if (intent.hasExtra(EXTRA_TYPE_OF_PAYMENT))
            {
                if (intent != null && intent.hasExtra(EXTRA_TYPE_OF_PAYMENT)) {
                    paymentGateway = intent.getStringExtra(EXTRA_TYPE_OF_PAYMENT);
                }
            }

            if (intent != null && intent.hasExtra(EXTRA_STUDENT_INFO)) {

                StudentInfoForPaymentModel infoForPayment = intent.getParcelableExtra(EXTRA_STUDENT_INFO);
                paymentResponse = intent.getParcelableExtra(EXTRA_STUDENT_PAYMENT_INFO);

                paymentData = paymentResponse.getData();

                phone = infoForPayment.getMobileNo();
                studentCode = infoForPayment.getEnrollmentNo();
                billingEmail = infoForPayment.getEmailId();
                billingName = infoForPayment.getStudentName();
                studentState = infoForPayment.getState();
                studentCity = infoForPayment.getCity();

                enrollmentNo = infoForPayment.getEnrollmentNo();
            }
        }
    }

    /**
     * A TreeMap sorts keys alphabetically, so the string runs amount, billing_email, billing_name,
     * cancel_url, currency, language, merchant_id, order_id, redirect_url. Each pair ends with "&"
     * and values are not URL-encoded, for example
     * "amount=100&billing_email=...&redirect_url=...&".
     */
    private void startCcAvenuePayment()
    {
        TreeMap paramsMap = new TreeMap();
        paramsMap.put("merchant_id", paymentData.getCcMerchantId());
        paramsMap.put("order_id", paymentResponse.getOrderId());
        paramsMap.put("currency", paymentData.getCurrency());
        paramsMap.put("amount", paymentResponse.getAmount());
        paramsMap.put("redirect_url", paymentData.getRedirectUrl());
        paramsMap.put("cancel_url", paymentData.getCancelUrl());
        paramsMap.put("language", "EN");
        paramsMap.put("billing_name", billingName);
        paramsMap.put("billing_email", billingEmail);
        System.out.println("paramMap==" + paramsMap);

        String dataToPass = "";

        String strURL = "";

        String cc_mode = paymentData.getMode();
        // Only a mode equal to "Live" in any case picks the live URL; null or any other value
        // falls back to the test URL.
        if (cc_mode != null && cc_mode.equalsIgnoreCase("Live"))
        {
            strURL = paymentData.getLiveUrl();
        }
        else
        {
            strURL = paymentData.getTestUrl();
        }

        StringBuilder dataBuilder = new StringBuilder();

        for (Object o : paramsMap.keySet()) {
            String key = (String) o;
            String pvalue = (String) paramsMap.get(key);
            System.err.println("pname[" + key + "]pvalue[" + pvalue + "]");

            dataBuilder.append(key);
            dataBuilder.append("=");
            dataBuilder.append(pvalue);
            dataBuilder.append("&");
        }

        dataToPass = dataBuilder.toString();
        LogUtils.log("CC_AVENUE", "CC_AVENUE Request: " + dataToPass);

        // The whole parameter string is encrypted with the working key from the response, and only
        // that ciphertext plus the access code leave the device.
        AesCryptUtil aesUtil = new AesCryptUtil(paymentData.getWorkingKey());
        String encryptedData = aesUtil.encrypt(dataBuilder.toString());

        // The hidden form posts encRequest and access_code to strURL, and the inline script
        // submits the form named redirect as soon as the page parses.
        StringBuilder postData = new StringBuilder();
        postData.append("<html>")
                .append("<head>")
                .append("    <title>Sub-merchant checkout page</title>")
                .append("</head>")
                .append("<body>")
                .append("<form id=\"nonseamless\" method=\"post\" name=\"redirect\" action='"+ strURL +"'/>")
                .append("<input type=\"hidden\" id=\"encRequest\" name=\"encRequest\" value='" + encryptedData + "'>")
                .append("<input type=\"hidden\" name=\"access_code\" id=\"access_code\" value='" + paymentData.getAccessCode() + "'>")
                .append("<script language='javascript'>document.redirect.submit();</script>")
                .append("</form>")
                .append("</body>")
                .append("</html>");

        StringBuilder postParams = new StringBuilder();
        postParams.append(postData);

        Log.e(logTag, "call url " + postParams);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadData(postParams.toString(), "text/html", "UTF-8");

        // Every navigation is reloaded into the same WebView and returns true, so gateway
        // redirects stay inside the activity instead of opening a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Each value is encrypted separately with the same AES key and sent as a query parameter of a
     * GET to a fixed URL.
     */
    private void startIciciPayment() {
        String api_url, amount, mandatory_fields = "", optional_fields, return_url,
                reference_no, submerchantid, paymode, merchant_id, aes_key;

        try {
            optional_fields = "";

            merchant_id = paymentData.getIciciMerchantId();
            aes_key = paymentData.getAesKey();
            return_url = paymentData.getReturnUrl();

            String enrollno = enrollmentNo;

            amount = paymentResponse.getAmount();
            reference_no = paymentResponse.getOrderId();
            // mandatory_fields starts as order id, "1234" and amount joined by "|", for example
            // "ORD1|1234|500". The pay value from the response is appended with no separator, then
            // every "etpl:enrollmentno" placeholder is replaced with the enrollment number.
            mandatory_fields = paymentResponse.getOrderId()+"|1234|"+paymentResponse.getAmount();

            String ice_pay_value =  paymentData.getIciciPayValue();

            if(ice_pay_value !=null && ice_pay_value.length() >0 )
            {
                mandatory_fields+=ice_pay_value;
            }
            if(mandatory_fields.length()> 0)
            {
                mandatory_fields=mandatory_fields.replaceAll("etpl:enrollmentno", enrollno);
            }

            String ice_optional_fields = paymentData.getOptionalFields();

            System.err.println("optional_fields_data["+ice_optional_fields+"]");
            // An empty optional-fields value leaves optional_fields as "", which encryptAes passes
            // through unencrypted.
            if(ice_optional_fields.length()>0)
                optional_fields = ice_optional_fields.replaceAll("etpl:enrollmentno", enrollno);

            submerchantid = "1234";
            api_url = "https://eazypay.icicibank.com/EazyPG";
            paymode = "9";
            System.err.println("marchant_id["+merchant_id+"]");
            System.err.println("submerchantid["+submerchantid+"]");
            System.err.println("mandatory_fields["+mandatory_fields+"]");
            System.err.println("return_url["+return_url+"]");
            System.err.println("amount["+amount+"]");
            System.err.println("optional_fields["+optional_fields+"]");
            System.err.println("orderid_fields["+reference_no+"]");

            String enc_paymode = "";
            String enc_amount = "";
            String enc_reference_no = "";
            String enc_submerchantid = "";
            String enc_mandatory_fields = "";
            String enc_return_url = "";
            String enc_optional_fields = "";

            enc_paymode = encryptAes(aes_key, paymode);
            enc_amount = encryptAes(aes_key, "" + amount);
            enc_reference_no = encryptAes(aes_key, reference_no);
            enc_submerchantid = encryptAes(aes_key,submerchantid);
            enc_mandatory_fields = encryptAes(aes_key, mandatory_fields);

            // A pre-encrypted return URL from the response is used when present; otherwise the
            // plain return URL is encrypted here.
            enc_return_url = paymentData.getEncryptedReturnUrl();
            if(enc_return_url == null || enc_return_url.length() == 0)
                enc_return_url = encryptAes(aes_key, return_url);

            enc_optional_fields = encryptAes(aes_key, optional_fields);
            System.err.println("************paymode[" + enc_paymode + "]");
            System.err.println("************transaction_amount[" + enc_amount + "]");
            System.err.println("************transactionno[" + enc_reference_no + "]");
            System.err.println("************mandatory_fields[" + enc_mandatory_fields + "]");
            System.err.println("************return_url[" + enc_return_url + "]");
            System.err.println("************submerchantid[" + enc_submerchantid + "]");
            System.err.println("************marchant_id[" + merchant_id + "]");
            System.err.println("************optional_fields[" + enc_optional_fields + "]");

            // The parameter names contain spaces exactly as written. The values are URL-encoded
            // because Base64 output can contain '+', '/' and '=', while merchant_id is appended as
            // is.
            String postData =   api_url+
                                "?merchantid=" + merchant_id +
                                "&mandatory fields=" + URLEncoder.encode(enc_mandatory_fields, "UTF-8") +
                                "&optional fields=" + URLEncoder.encode(enc_optional_fields, "UTF-8") +
                                "&returnurl=" + URLEncoder.encode(enc_return_url, "UTF-8") +
                                "&Reference No=" + URLEncoder.encode(enc_reference_no, "UTF-8") +
                                "&submerchantid=" + URLEncoder.encode(enc_submerchantid, "UTF-8") +
                                "&transaction amount=" + URLEncoder.encode(enc_amount, "UTF-8") +
                                "&paymode=" + URLEncoder.encode(enc_paymode, "UTF-8");

            Log.e(logTag, "call url " + postData);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.loadUrl(postData);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

        } catch (Exception e) {
            // Any exception here, such as a wrong key length, a null field or an encoding failure,
            // is printed, and no page is loaded if it occurs before loadUrl.
            e.printStackTrace();
        }
    }

    /**
     * Null or empty mode returns without loading anything. Only "TEST" in any case picks the test
     * URL and every other value the live URL, which is the reverse default of the "CCAVENUE" path.
     */
    private void startPayUPayment()
    {
        StringBuilder postParams = new StringBuilder();
        String payUUrl = "";

        if (paymentData.getMode() == null || TextUtils.isEmpty(paymentData.getMode()))
            return;

        String cc_mode = paymentData.getMode();
        if (cc_mode.equalsIgnoreCase("TEST"))
        {
            payUUrl = paymentData.getTestUrl();
        }
        else
        {
            payUUrl = paymentData.getLiveUrl();
        }

        postParams
                .append(payUUrl);


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // buildPayURequest runs here, before the page can call the bridge, so paymentHash is
        // already set when success reads it. The body is sent as UTF-8 bytes in a POST.
        webView.postUrl(postParams.toString(), buildPayURequest().getBytes(Charset.forName("UTF-8")));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Builds an unencoded form body of "key=value&" pairs ending in service_provider and stores
     * the SHA-512 hash in paymentHash. A non-numeric amount throws NumberFormatException to the
     * caller.
     */
    private String buildPayURequest()
    {
        String payU_key = paymentData.getPayUKey();
        String payU_salt = paymentData.getPayUSalt();

        StringBuilder requestBuilder = new StringBuilder();
        StringBuilder hashBuilder = new StringBuilder();

        requestBuilder.append("key=");
        requestBuilder.append(payU_key);
        requestBuilder.append("&");

        requestBuilder.append("txnid=");
        requestBuilder.append(paymentResponse.getOrderId());
        requestBuilder.append("&");

        requestBuilder.append("amount=");
        // The amount is parsed as a Float and appended through Float.toString, so "100" becomes
        // "100.0" both here and in the hash, keeping the two identical.
        requestBuilder.append(Float.parseFloat(paymentResponse.getAmount()));
        requestBuilder.append("&");

        requestBuilder.append("productinfo=");
        requestBuilder.append("Student Fee");
        requestBuilder.append("&");

        requestBuilder.append("firstname=");
        requestBuilder.append(billingName);
        requestBuilder.append("&");

        requestBuilder.append("email=");
        requestBuilder.append(billingEmail);
        requestBuilder.append("&");

        requestBuilder.append("udf1=");
        requestBuilder.append(enrollmentNo);
        requestBuilder.append("&");

        requestBuilder.append("phone=");
        requestBuilder.append(phone);
        requestBuilder.append("&");

        requestBuilder.append("surl=");
        requestBuilder.append(paymentData.getSuccessUrl());
        requestBuilder.append("&");

        requestBuilder.append("furl=");
        requestBuilder.append(paymentData.getFailureUrl());
        requestBuilder.append("&");

        try {
            MessageDigest hashSha = MessageDigest.getInstance("SHA-512");

            hashBuilder
                    .append(payU_key)
                    .append("|")
                    .append(paymentResponse.getOrderId())
                    .append("|")
                    .append(Float.parseFloat(paymentResponse.getAmount()))
                    .append("|")
                    .append("Student Fee")
                    .append("|")
                    .append(billingName)
                    .append("|")
                    .append(billingEmail)
                    .append("|")
                    .append(enrollmentNo)
                    .append("|")
                    .append("|")
                    .append("|")
                    .append("|")
                    .append("|")
                    .append("|")
                    .append("|")
                    .append("|")
                    .append("|")
                    .append("|")
                    .append(payU_salt);

            // The input is hashed using the default charset bytes, giving 64 bytes of digest and
            // 128 hex characters.
            hashSha.update(hashBuilder.toString().getBytes());
            paymentHash = "";
            paymentHash = toHexString(hashSha.digest());
            requestBuilder.append("hash=");
            requestBuilder.append(paymentHash);
            requestBuilder.append("&");

            Log.i(logTag, "SHA result is " + paymentHash);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The last pair has no trailing "&", while every earlier pair ends with one.
        requestBuilder
                .append("service_provider=")
                .append(paymentData.getServiceProvider());

        Log.i(logTag, "Complete request for payment: " + requestBuilder.toString());

        return requestBuilder.toString();
    }

    private final class PayUJavaScriptInterface {

        PayUJavaScriptInterface() {
        }

        /**
         * Passes the order id, amount, "success", the current date and the stored hash to the
         * confirmation screen, then finishes so Back does not return to the payment page.
         */
        @JavascriptInterface
        public void success(long id, final String paymentId) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(MultiplePaymentActivity.this, "Status is txn is success. Payment id is " + paymentId, Toast.LENGTH_LONG).show();

                    LogUtils.log("", "Payment id is " + paymentId);
                    LogUtils.log("", "Hash: " + paymentHash);

                    Intent intent = new Intent(MultiplePaymentActivity.this, PaymentConfirmationActivity.class);

                    intent.putExtra("ORDERID", paymentResponse.getOrderId());
                    intent.putExtra("TXNAMOUNT", paymentResponse.getAmount());
                    intent.putExtra("RESPCODE", "success");
                    intent.putExtra("TXNDATE", AppUtil.getCurrentDate());
                    intent.putExtra("hash", paymentHash);

                    startActivity(intent);

                    overridePendingTransition(R.anim.push_left_in, 0);
                    finish();
                }
            });
        }

        /**
         * Failure only shows a toast and prints; the activity stays open on the gateway page.
         */
        @JavascriptInterface
        public void failure(long id, final String paymentId) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(MultiplePaymentActivity.this, "Status is txn is failed  payment id is " + paymentId, Toast.LENGTH_LONG).show();
                    System.out.println(" payment id is failed" + paymentId);
                }
            });
        }
    }


}
