/*
 * Collects billing details for a fee payment, asks the server to initialize an online fee
 * transaction, and then hands off to the payment gateway SDK that the server response names.
 * onCreate binds the views and reads the launch extras, which also starts a local user query; its
 * result arrives in onDataLoaded and prefills the form. The proceed button validates the form,
 * copies the trimmed field values back into the billing fields, and posts an UpdatePaymentRequest.
 * A successful reply stores paymentResponse and paymentInitData, which every gateway starter
 * reads, so those starters only work after that reply. Atom results come back through
 * onActivityResult; the other flows go on to PaymentConfirmationActivity, MultiplePaymentActivity
 * or SDK screens.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.atom.mobilepaymentsdk.PayActivity;
import com.billdesk.sdk.PaymentOptions;
import com.ebs.android.sdk.Config;
import com.ebs.android.sdk.EBSPayment;
import com.ebs.android.sdk.PaymentRequest;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.PaymentInitializeResponse;
import com.belbevo.demotransport.domains.PaymentSubData;
import com.belbevo.demotransport.domains.StudentInfoForPaymentModel;
import com.belbevo.demotransport.domains.UpdatePaymentRequest;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.PaymentService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.SampleCallBack;
import com.google.gson.Gson;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DatabaseOperations.LocalDatabase so that the user row queried in readIntentExtras is
 * delivered to onDataLoaded on this activity.
 */
public class PaymentDetailActivity extends BaseActivity implements
        DatabaseOperations.LocalDatabase {

    /**
     * Intent extra keys that the launching screen must use; readIntentExtras reads each one, and a
     * missing extra leaves the matching field at its default.
     */
    public static String EXTRA_INSTALLMENT_FEE_CYCLE = "SELECTED_INSTALLMENT_FEE_CYCLE";
    public static String EXTRA_SELECTED_FINE_ARRAY = "SELECTED_FINE_ARRAY";
    public static String EXTRA_ADVANCE_AMOUNT = "ADVANCE_AMOUNT";
    public static String EXTRA_TOTAL_AMOUNT = "TOTAL_AMOUNT";
    public static String EXTRA_FEE_TEMPLATE = "SELECTED_FEE_TEMPLATE";
    public static String EXTRA_SCHOOL_BANK_ID = "SELECTED_SCHOOL_BANK_ID";
    @BindView(R.id.btnProceed)
    Button btnProceed;
    @BindView(R.id.etMobNo)
    EditText etMobNo;
    @BindView(R.id.etBillingAddress)
    EditText etBillingAddress;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etPinCode)
    EditText etPinCode;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etEmailId)
    EditText etEmailId;
    @BindView(R.id.etState)
    EditText etState;
    @BindView(R.id.tvMobileNo)
    TextView tvMobileNo;
    @BindView(R.id.tvBillingAddress)
    TextView tvBillingAddress;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvPin)
    TextView tvPin;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvTransectionNo)
    TextView tvTransectionNo;
    /**
     * Billing fields are first filled from the stored User in onDataLoaded, then overwritten with
     * the trimmed form text in onProceedClick; every gateway starter reads these fields rather
     * than the EditTexts.
     */
    String pinCode;
    String state;
    private String city;
    private String name;
    private String email;
    private String mobileNo;
    private String billingAddress;
    /**
     * Stays 0 if no User row was loaded, and it is still sent as "0" in the request.
     */
    private int userId;
    /**
     * Both studentCode and userRefCode are set from the User's enrollment number; only userRefCode
     * is read later, by openMultiplePayment.
     */
    private String studentCode;
    private String userRefCode;
    private List<PaymentSubData> feeCycleList;
    private List<PaymentSubData> fineList;
    /**
     * Stays "0" when EXTRA_ADVANCE_AMOUNT is absent, so the request always carries an advance
     * amount.
     */
    private String advanceAmount = "0";
    /**
     * feeTemplate and schoolBankId default to empty and are only added to the request when the
     * "FeeTemplateForPayment" preference is "1".
     */
    private String feeTemplate = "";
    private String schoolBankId = "";
    /**
     * Read only by the EBS flow; the other gateways take the amount from the server's
     * paymentResponse instead.
     */
    private float totalAmount;
    /**
     * Both stay null until initializeOnlineFee returns a body that has initialize data; all
     * gateway starters dereference them.
     */
    private PaymentInitializeResponse.PaymentInitializeData paymentInitData;
    private PaymentInitializeResponse paymentResponse;
    /**
     * String.matches must match the whole text, so exactly ten digits pass: "9876543210" is
     * accepted, while "98765 43210" or "+919876543210" are rejected.
     */
    String mobilePattern = "[0-9]{10}";
    String emailPattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";

    /**
     * For show payment gateway with multiple payment modes
     *
     * @param paymentMethod - PAYU/BILLDESK/PAYTM/ATOM/CCAVENUE/HDFC/ICICI
     */
    private void startPaymentForGateway(String paymentMethod) {

        // Matching is case-sensitive on the listed spellings only, so a value like "Paytm" hits no
        // case and nothing happens, with no message shown. The six PayU spellings all collapse to
        // the single "PAYU" mode.
        switch (paymentMethod) {
            case "HDFC":
            case "hdfc":
                startEbsPayment();
                break;
            case "ATOM":
            case "atom":
                startAtomPayment();
                break;
            case "CCAVENUE":
            case "ccavenue":
                openMultiplePayment("CCAVENUE");
                break;
            case "PAYTM":
            case "paytm":
                startPaytmPayment();
                break;
            case "BILLDESK":
            case "billdesk":
                startBilldeskPayment();
                break;
            case "PAYU":
            case "PAYU_BIZ":
            case "payu_paisa":
            case "PAYU_PAISA":
            case "payu_biz":
            case "payu":
                openMultiplePayment("PAYU");
                break;
            case "ICICI":
            case "icici":
                openMultiplePayment("ICICI");
                break;

        }
    }

    /**
     * For show multiple payment gateway payU, CCAvenue, ICICI
     *
     * @param paymentMode - PAYU/CCAVENUE/ICICI
     */
    private void openMultiplePayment(String paymentMode) {
        // Builds the student info from the billing fields, which by now hold the trimmed form
        // values, and takes the enrollment number from userRefCode, which comes only from the
        // stored User.
        tvTransectionNo.setText(paymentResponse.getTransactionId());
        StudentInfoForPaymentModel studentInfoModel = new StudentInfoForPaymentModel();
        studentInfoModel.setAddress(billingAddress);
        studentInfoModel.setCity(city);
        studentInfoModel.setEmailId(email);
        studentInfoModel.setMobileNo(mobileNo);
        studentInfoModel.setPinCode(pinCode);
        studentInfoModel.setStudentName(name);
        studentInfoModel.setState(state);
        studentInfoModel.setEnrollmentNo(userRefCode);
        // MultiplePaymentActivity receives the student info, the whole initialize response and the
        // mode string; it is started without a result, so nothing returns to this screen.
        Intent intent = new Intent(this, MultiplePaymentActivity.class);
        intent.putExtra(MultiplePaymentActivity.EXTRA_STUDENT_INFO, studentInfoModel);
        intent.putExtra(MultiplePaymentActivity.EXTRA_STUDENT_PAYMENT_INFO, paymentResponse);
        intent.putExtra(MultiplePaymentActivity.EXTRA_TYPE_OF_PAYMENT, paymentMode);
        startActivity(intent);
    }

    /**
     * For apply typeface to view that to be set bold style or regular
     */
    private void applyTypefaces() {
        // Button and labels get the bold face and the editable fields get the regular face;
        // onCreate calls this after ButterKnife.bind, because the views are null before binding.
        Typeface typefaceBold = AppUtil.getBoldTypeface(this);
        Typeface typefaceRegular = AppUtil.getRegularTypeface(this);

        btnProceed.setTypeface(typefaceBold);
        tvMobileNo.setTypeface(typefaceBold);
        tvBillingAddress.setTypeface(typefaceBold);
        tvCity.setTypeface(typefaceBold);
        tvPin.setTypeface(typefaceBold);
        tvName.setTypeface(typefaceBold);
        tvEmail.setTypeface(typefaceBold);
        tvState.setTypeface(typefaceBold);


        etMobNo.setTypeface(typefaceRegular);
        etBillingAddress.setTypeface(typefaceRegular);
        etCity.setTypeface(typefaceRegular);
        etPinCode.setTypeface(typefaceRegular);
        etName.setTypeface(typefaceRegular);
        etEmailId.setTypeface(typefaceRegular);
        etState.setTypeface(typefaceRegular);

    }

    /**
     * For read data from intent and set those values
     */
    private void readIntentExtras() {

        // Starts the user lookup; the rows come back through onDataLoaded, which writes into the
        // EditTexts, so the views must already be bound when this runs.
        DatabaseOperations.runQuery(this, R.string.getUser,
                "");

        Intent intent = getIntent();
        if (intent != null) {
            // A missing list extra yields null, and that null is passed unchanged into the request
            // as the fee cycle or fine list.
            feeCycleList = intent.getParcelableArrayListExtra(EXTRA_INSTALLMENT_FEE_CYCLE);
            fineList = intent.getParcelableArrayListExtra(EXTRA_SELECTED_FINE_ARRAY);
            if (intent.hasExtra(EXTRA_ADVANCE_AMOUNT)) {
                advanceAmount = intent.getStringExtra(EXTRA_ADVANCE_AMOUNT);
            }
            if (intent.hasExtra(EXTRA_TOTAL_AMOUNT)) {
                // The default 0 applies only if the extra exists but is not a float; when it is
                // absent the field keeps its initial 0.
                totalAmount = intent.getFloatExtra(EXTRA_TOTAL_AMOUNT, 0);
            }
            if (intent.hasExtra(EXTRA_FEE_TEMPLATE)) {
                feeTemplate = intent.getStringExtra(EXTRA_FEE_TEMPLATE);
            }
            if (intent.hasExtra(EXTRA_SCHOOL_BANK_ID)) {
                schoolBankId = intent.getStringExtra(EXTRA_SCHOOL_BANK_ID);
            }

        }
    }

    /**
     * For start Atom payment
     */
    private void startAtomPayment() {

        // Launches the Atom SDK screen with extras taken from paymentInitData and paymentResponse;
        // the extra key names are the ones PayActivity reads.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("merchantId", paymentInitData.getLoginId());
        intent.putExtra("txnscamt", "0");
        intent.putExtra("loginid", paymentInitData.getLoginId());
        intent.putExtra("password", paymentInitData.getPassword());
        intent.putExtra("prodid", paymentInitData.getProductId());
        intent.putExtra("txncurr", paymentInitData.getCurrency());
        intent.putExtra("clientcode", paymentInitData.getClientCode());
        intent.putExtra("custacc", paymentInitData.getAccountId());
        // The server amount string is re-formatted to two decimals, e.g. "1500" becomes "1500.00";
        // a null or non-numeric amount makes Float.parseFloat throw before the screen starts.
        intent.putExtra("amt", String.format("%.2f", Float.parseFloat(paymentResponse.getAmount())));
        intent.putExtra("txnid", paymentResponse.getTransactionId());
        // Stamps the request with the current device time in the given pattern.
        intent.putExtra("date", AppUtil.getFormattedCurrentDate("dd/MM/yyyy hh:mm:ss"));
        intent.putExtra("bankid", "");
        intent.putExtra("discriminator", paymentInitData.getDiscriminator().toLowerCase());
        intent.putExtra("signature_request", paymentInitData.getSignatureRequest());
        intent.putExtra("signature_response", paymentInitData.getSignatureResponse());
        intent.putExtra("ru", paymentInitData.getReturnUrl());
        // Request code 1 is the value that onActivityResult checks to recognise the Atom result.
        startActivityForResult(intent, 1);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Atom result is handled here; any other request code is passed to the base class
        // only.
        if (requestCode == 1) {
            if (data != null) {
                String message = data.getStringExtra("status");
                // The Atom screen returns parallel key and value arrays that are paired up by
                // index.
                String[] keyArray = data.getStringArrayExtra("responseKeyArray");
                String[] valueArray = data
                        .getStringArrayExtra("responseValueArray");
                try {

                    JSONObject jsonObject = new JSONObject();
                    // If either array is missing, no confirmation screen opens and the user stays
                    // on this form. A value array shorter than the key array throws inside the
                    // loop, and the catch swallows it, so again nothing opens.
                    if (keyArray != null && valueArray != null) {
                        for (int i = 0; i < keyArray.length; i++) {
                            // Pairs entries by position: keys ["a","b"] with values ["1","2"] give
                            // {"a":"1","b":"2"}; a repeated key keeps the later value.
                            jsonObject.put(keyArray[i], valueArray[i]);
                        }
                        System.out.println("^^^^^^^ Atom JSON Response :" + jsonObject.toString());

                        // The confirmation screen gets the whole response as a JSON string plus
                        // the "status" message.
                        Intent intent = new Intent(PaymentDetailActivity.this, PaymentConfirmationActivity.class);
                        intent.putExtra("ATOM_PAYMENT_DATA", jsonObject.toString());
                        intent.putExtra("ATOM_RESPONSE_MESSAGE", message);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For initialize Paytm SDK
     */
    private void startPaytmPayment() {

        // Builds the Paytm order parameters; ORDER_ID and CUST_ID come from the server response,
        // and the checksum is the server-supplied hash, so these values must not be altered on the
        // device.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("MID", paymentInitData.getMid());
        paramMap.put("ORDER_ID", paymentResponse.getTransactionId());
        paramMap.put("CUST_ID", paymentResponse.getCustomerId());
        paramMap.put("INDUSTRY_TYPE_ID", paymentInitData.getIndustryTypeId());
        paramMap.put("CHANNEL_ID", paymentInitData.getChannelId());
        // Formats the server amount to two decimals, e.g. "250" becomes "250.00"; a null or
        // non-numeric amount throws here.
        paramMap.put("TXN_AMOUNT", String.format("%.2f", Float.parseFloat(paymentResponse.getAmount()))); // transaction amount
        paramMap.put("WEBSITE", paymentInitData.getWebsite());
        paramMap.put("CHECKSUMHASH", paymentResponse.getChecksumHash());

        // Every occurrence of the "etpl:orderid" token in the callback URL is replaced by the
        // transaction id, e.g. "…?id=etpl:orderid" with id "T42" becomes "…?id=T42". replaceAll
        // treats the token as a regex, but it has no special characters, so it matches literally.
        final String replacedUrl = paymentInitData.getCallbackUrl().replaceAll("etpl:orderid", paymentResponse.getTransactionId());

        paramMap.put("CALLBACK_URL", replacedUrl);
        // MERC_UNQ_REF is only sent when the server returned a non-empty value.
        if (paymentResponse.getMerchantUniqueRef() != null && !paymentResponse.getMerchantUniqueRef().isEmpty()) {
            paramMap.put("MERC_UNQ_REF", paymentResponse.getMerchantUniqueRef());
        }

        PaytmPGService Service;

        // "TEST" in any letter case selects the staging service; null or any other value selects
        // production.
        if (paymentInitData.getEnvironment() != null && paymentInitData.getEnvironment().equalsIgnoreCase("TEST")) {
            Service = PaytmPGService.getStagingService();
        } else {
            Service = PaytmPGService.getProductionService();
        }

        System.out.println("paramMap==" + paramMap);

        PaytmOrder paytmOrder = new PaytmOrder(paramMap);

        // The order is initialized with a null second argument, and the transaction is then
        // started on this activity.
        Service.initialize(paytmOrder, null);
        Service.startPaymentTransaction(this, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle inResponse) {
                // All values start as null, so if the SDK returns a null bundle the confirmation
                // screen still opens, with null extras.
                String orderid = null, txt_amount = null, response_code = null, response_message = null, txn_date = null;

                try {
                    if (inResponse != null) {
                        orderid = inResponse.getString("ORDERID", "");
                        txt_amount = inResponse.getString("TXNAMOUNT", "");
                        response_code = inResponse.getString("RESPCODE", "");
                        txn_date = inResponse.getString("TXNDATE", "");
                        response_message = inResponse.getString("STATUS", "");
                        // Only a STATUS of "TXN_FAILURE" (any case) counts as failure; any other
                        // status, including a missing one read as "", shows the success toast.
                        if (response_message.equalsIgnoreCase("TXN_FAILURE")) {
                            Toast.makeText(getApplicationContext(), "Payment Transaction is Failed.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Payment Transaction is successful ", Toast.LENGTH_LONG).show();
                        }
                    }

                    // The confirmation screen opens whatever the status was; STATUS itself is not
                    // forwarded, only RESPCODE along with the order, amount and date.
                    Intent intent = new Intent(PaymentDetailActivity.this, PaymentConfirmationActivity.class);
                    intent.putExtra("ORDERID", orderid);
                    intent.putExtra("TXNAMOUNT", txt_amount);
                    intent.putExtra("RESPCODE", response_code);
                    intent.putExtra("TXNDATE", txn_date);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, 0);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These logs run after the try block, so they run even when the block threw, and
                // they print whatever values were read before the failure.
                LogUtils.log("LOG", "Payment Transaction is successful " + inResponse);
                LogUtils.log("LOG", "orderid " + orderid);
                LogUtils.log("LOG", "txt_amount " + txt_amount);
                LogUtils.log("LOG", "response_code " + response_code);

            }

            // This callback and the four empty ones below leave the user on this screen with no
            // message when those SDK events occur.
            @Override
            public void networkNotAvailable() {

            }

            @Override
            public void onBackPressedCancelTransaction() {

            }

            @Override
            public void clientAuthenticationFailed(String inErrorMessage) {

            }

            @Override
            public void someUIErrorOccurred(String inErrorMessage) {

            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {

            }

            // A cancelled transaction only logs and shows a toast; no confirmation screen is
            // opened.
            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                LogUtils.log("LOG", "Payment Transaction Failed " + inErrorMessage);
                Toast.makeText(getBaseContext(), "Payment Transaction Failed ", Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * for initialize EBS payment SDK
     */
    private void startEbsPayment() {
        // Fills the shared EBS PaymentRequest singleton field by field before init is called;
        // because it is a singleton, values left from an earlier payment stay unless overwritten
        // here. The amount comes from the totalAmount extra, e.g. 1250.5f becomes "1250.50", not
        // from the server response.
        PaymentRequest
                .getInstance()
                .setTransactionAmount(String.format("%.2f", totalAmount));
        // The account id must be a numeric string, because Integer.parseInt throws on anything
        // else; it is parsed again for init below.
        PaymentRequest.getInstance().setAccountId(Integer.parseInt(paymentInitData.getAccountId()));
        PaymentRequest.getInstance().setSecureKey(paymentInitData.getSecretKey());
        PaymentRequest.getInstance().setReferenceNo(paymentResponse.getTransactionId());
        PaymentRequest.getInstance().setBillingEmail(email);
        PaymentRequest.getInstance().setFailureid("1");
        PaymentRequest.getInstance().setCurrency(paymentInitData.getCurrency());
        PaymentRequest.getInstance().setTransactionDescription("Student Fee");

        PaymentRequest.getInstance().setBillingName(name);
        PaymentRequest.getInstance().setBillingAddress(billingAddress);
        PaymentRequest.getInstance().setBillingCity(city);
        PaymentRequest.getInstance().setBillingPostalCode(pinCode);
        PaymentRequest.getInstance().setBillingState(state);
        PaymentRequest.getInstance().setBillingCountry("IND");
        PaymentRequest.getInstance().setBillingPhone(mobileNo);

        // The shipping details repeat the billing details, since the form collects only one
        // address.
        PaymentRequest.getInstance().setShippingName(name);
        PaymentRequest.getInstance().setShippingAddress(billingAddress);
        PaymentRequest.getInstance().setShippingCity(city);
        PaymentRequest.getInstance().setShippingPostalCode(pinCode);
        PaymentRequest.getInstance().setShippingState(state);
        PaymentRequest.getInstance().setShippingCountry("IND");
        PaymentRequest.getInstance().setShippingEmail(email);
        PaymentRequest.getInstance().setShippingPhone(mobileNo);

        // These calls enable logging and leave every payment option visible.
        PaymentRequest.getInstance().setLogEnabled("1");

        PaymentRequest.getInstance().setHidePaymentOption(false);
        PaymentRequest.getInstance().setHideCashCardOption(false);
        PaymentRequest.getInstance().setHideCreditCardOption(false);
        PaymentRequest.getInstance().setHideDebitCardOption(false);
        PaymentRequest.getInstance().setHideNetBankingOption(false);
        PaymentRequest.getInstance().setHideStoredCardOption(false);

        // Sends one fixed map of custom post values with every EBS request.
        ArrayList<HashMap<String, String>> paymentDetails = new ArrayList<>();
        HashMap<String, String> info1 = new HashMap<>();
        info1.put("account_details", "saving");
        info1.put("merchant_type", "gold");
        paymentDetails.add(info1);
        PaymentRequest.getInstance().setCustomPostValues(paymentDetails);

        String payMode = paymentInitData.getEnvironment();

        // A non-empty environment selects test mode only when it equals "test" (any case) and live
        // mode otherwise; a null or empty environment also gives live mode. The init call is what
        // starts the EBS payment flow.
        if (payMode != null && !TextUtils.isEmpty(payMode)) {
            EBSPayment.getInstance().init(this, Integer.parseInt(paymentInitData.getAccountId()), paymentInitData.getSecretKey(), payMode.equalsIgnoreCase("test") ? Config.Mode.ENV_TEST : Config.Mode.ENV_LIVE, Config.Encryption.ALGORITHM_MD5, paymentInitData.getHostName());
        } else {
            EBSPayment.getInstance().init(this, Integer.parseInt(paymentInitData.getAccountId()), paymentInitData.getSecretKey(), Config.Mode.ENV_LIVE, Config.Encryption.ALGORITHM_MD5, paymentInitData.getHostName());
        }


    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Order matters: the layout is inflated before binding, and binding happens before
        // readIntentExtras, because the database callback writes into the bound EditTexts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        ButterKnife.bind(this);
        setupToolbar();
        readIntentExtras();
        applyTypefaces();
    }

    @Override
    public void onDataLoaded(List<?> listObject) {
        // Only a non-empty list whose first element is exactly a User is read; any other result
        // leaves the billing fields unchanged, and populateFields still runs.
        if (listObject != null && listObject.size() > 0) {
            if (listObject.get(0).getClass() == User.class) {
                ArrayList<User> userList = (ArrayList<User>) listObject;
                // Copies the first User's details into the billing fields; any further rows are
                // ignored.
                pinCode = userList.get(0).getPinCode();
                state = userList.get(0).getState();
                mobileNo = userList.get(0).getMobileNo();
                city = userList.get(0).getCity();
                name = userList.get(0).getName();
                email = userList.get(0).getEmailId();
                billingAddress = userList.get(0).getAddress();
                userId = userList.get(0).getUserId();
                studentCode = userList.get(0).getEnrollmentNo();
                userRefCode = userList.get(0).getEnrollmentNo();
            }
        }

        // Runs on every callback, including an empty one, and fills the form from whatever the
        // billing fields hold at that moment.
        populateFields();
    }

    /**
     * For populate Views
     */
    private void populateFields() {
        // A null field becomes "", so setText never receives null and a missing value shows as an
        // empty box.
        etMobNo.setText(mobileNo == null ? "" : mobileNo);
        etBillingAddress.setText(billingAddress == null ? "" : billingAddress);
        etCity.setText(city == null ? "" : city);
        etPinCode.setText(pinCode == null ? "" : pinCode);
        etName.setText(name == null ? "" : name);
        etEmailId.setText(email == null ? "" : email);
        etState.setText(state == null ? "" : state);
    }

    /**
     * For check form have valid data or not
     *
     * @return true - if form have valid data otherwise false
     */
    private boolean validateForm() {
        // Checks run in a fixed order and the first failure picks the single toast message, so the
        // user sees one problem at a time.
        int messageId;
        if (TextUtils.isEmpty(etMobNo.getText().toString())) {
            messageId = R.string.alert_message_mobile_no;
        } else if (!etMobNo.getText().toString().matches(mobilePattern)) {
            messageId = R.string.alert_message_invalid_mobile_no;
        } else if (TextUtils.isEmpty(etBillingAddress.getText().toString())) {
            messageId = R.string.alert_message_billing_address;
        } else if (TextUtils.isEmpty(etCity.getText().toString())) {
            messageId = R.string.alert_message_city;
        } else if (TextUtils.isEmpty(etPinCode.getText().toString())) {
            messageId = R.string.alert_message_pinCode;
        } else if (etPinCode.getText().toString().length() < 6) {
            messageId = R.string.alert_message_invalid_pinCode;
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            messageId = R.string.alert_message_name;
        } else if (TextUtils.isEmpty(etEmailId.getText().toString())) {
            messageId = R.string.alert_message_email;
        } else if (!etEmailId.getText().toString().matches(emailPattern)) {
            messageId = R.string.alert_message_invalid_email;
        } else if (TextUtils.isEmpty(etState.getText().toString())) {
            messageId = R.string.alert_message_state;
        } else {
            // Returns true only after every check passes, and then no toast is shown.
            return true;
        }
        // show alert
        showToast(getString(messageId));
        return false;
    }

    /**
     * For initialize Billdesk SDK
     */
    private void startBilldeskPayment() {

        // check for internet connection
                if (!isConnectionFast()) {
                    // With a slow connection or no connection, a toast is shown and no hash
                    // request is sent.
                    showToast(getString(R.string.slow_internet_or_no_internet_alert));
                    return;
                }


        // Billdesk's CustomerID is filled from the server transaction id, and the remaining values
        // come from the initialize data.
        String merchantId = paymentInitData.getBilldeskMerchantId();
        String customerId = paymentResponse.getTransactionId();
        String txAmount = paymentResponse.getAmount();
        String additionalInfo = paymentInitData.getAdditionalInfo();
        String cuurencyType = paymentInitData.getCurrencyType();
        String securityId = paymentInitData.getSecurityId();
        String checksum = paymentInitData.getChecksum();
        String relUrl = paymentInitData.getBilldeskReturnUrl();

        HashMap<String, Object> paymentData = new HashMap<>();
        String id;
        // Null merchant, customer, currency, security, checksum and return-URL values are sent as
        // ""; AdditionalInfo1 and TxnAmount are sent as they are, even when null.
        id = (merchantId == null) ? "" : merchantId;
        paymentData.put("MerchantID", id);
        id = (customerId == null) ? "" : customerId;
        paymentData.put("CustomerID", id);
        // TypeField1 and TypeField2 are fixed values sent with every request.
        paymentData.put("TypeField1", "R");
        paymentData.put("TypeField2", "F");
        paymentData.put("AdditionalInfo1", additionalInfo);
        paymentData.put("AdditionalInfo2", name);
        paymentData.put("AdditionalInfo3", mobileNo);
        paymentData.put("AdditionalInfo4", email);
        paymentData.put("TxnAmount", txAmount);

        id = (cuurencyType == null) ? "" : cuurencyType;
        paymentData.put("CurrencyType", id);
        id = (securityId == null) ? "" : securityId;
        paymentData.put("SecurityID", id);
        id = (checksum == null) ? "" : checksum;
        paymentData.put("Checksum", id);
        id = (relUrl == null) ? "" : relUrl;
        paymentData.put("RU", id);

        // Asks the server, through the alternate API, for the Billdesk message string built from
        // this map; only once that reply arrives does the SDK screen open.
        PaymentService.getPaymentServiceApiAlt().getBilldeskHashKey(paymentData)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        showToast(getString(R.string.an_error_occurred));
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        // Retrofit leaves body() null for a non-2xx reply, so server errors end up
                        // here as the generic error toast.
                        if (response != null && response.body() != null) {
                            String msg = response.body();
                            System.out.println("msg:- " + msg);
                            // PaymentOptions gets the server message unchanged, together with the
                            // user's email, mobile number and a new SampleCallBack.
                            Intent intent = new Intent(PaymentDetailActivity.this, PaymentOptions.class);
                            intent.putExtra("msg", msg);
                            intent.putExtra("user-email", email);
                            intent.putExtra("user-mobile", mobileNo);
                            intent.putExtra("callback", new SampleCallBack());
                            startActivity(intent);

                        } else {
                            showToast(getString(R.string.an_error_occurred));
                        }
                    }
                });

    }

    @OnClick(R.id.btnProceed)
    public void onProceedClick() {
        // Validation runs first and shows its own toast on failure, so an invalid form sends
        // nothing.
        if (validateForm()) {
            // check for internet connection
            if (isConnectionFast()) {
                //show your progress here
                showProgressWithMessage(this, getString(R.string.processing_your_request));
                // The trimmed text overwrites the billing fields that came from the database, so
                // the request and every gateway use what the user finally entered.
                mobileNo = etMobNo.getText().toString().trim();
                billingAddress = etBillingAddress.getText().toString().trim();
                email = etEmailId.getText().toString().trim();
                pinCode = etPinCode.getText().toString().trim();
                name = etName.getText().toString().trim();
                city = etCity.getText().toString().trim();
                state = etState.getText().toString().trim();

                UpdatePaymentRequest fewPaymentRequest = new UpdatePaymentRequest();
                fewPaymentRequest.setFeeCycleList(feeCycleList);
                fewPaymentRequest.setFineList(fineList);
                fewPaymentRequest.setUserId(String.valueOf(userId));
                fewPaymentRequest.setMobileNo(mobileNo);
                fewPaymentRequest.setAddress(billingAddress);
                fewPaymentRequest.setEmail(email);
                fewPaymentRequest.setAdvanceAmount(advanceAmount);
                // The fee template and bank id are sent only when this preference equals "1" (any
                // case); a null or any other value leaves them out of the request.
                String isEnable = PreferenceService.getInstance().getString("FeeTemplateForPayment");

                if (isEnable != null) {
                    if (isEnable.equalsIgnoreCase("1")) {
                        fewPaymentRequest.setFeeTemplate(feeTemplate);
                        fewPaymentRequest.setSchoolBankId(schoolBankId);
                    }
                }


                // The request object is serialized to a JSON string with Gson, and that string is
                // what initializeOnlineFee sends.
                PaymentService
                        .getPaymentServiceApi()
                        .initializeOnlineFee(
                                new Gson().toJson(fewPaymentRequest))
                        .enqueue(
                                new Callback<PaymentInitializeResponse>() {

                                    @Override
                                    public void onFailure(
                                            Call<PaymentInitializeResponse> arg0,
                                            Throwable arg1) {
                                        // A network failure only hides the progress indicator; no
                                        // message is shown to the user.
                                        hideProgress();
                                    }

                                    @Override
                                    public void onResponse(
                                            Call<PaymentInitializeResponse> arg0,
                                            Response<PaymentInitializeResponse> arg1) {

                                        hideProgress();

                                        // paymentResponse is replaced even with a null body, so a
                                        // failed retry also clears the value from an earlier
                                        // attempt.
                                        paymentResponse = arg1.body();
                                        if (paymentResponse != null && paymentResponse.getPaymentInitializeData() != null) {
                                            tvTransectionNo.setText(paymentResponse.getTransactionId());
                                            // paymentInitData must be set before
                                            // startPaymentForGateway runs, because every gateway
                                            // starter reads it together with paymentResponse.
                                            paymentInitData = paymentResponse.getPaymentInitializeData();
                                            String paymentMode = paymentInitData.getPaymentMode();

                                            // Saves the response's string form under
                                            // "OnGoingPaymentInfo" before the gateway is opened.
                                            PreferenceService.getInstance().putString(
                                                    "OnGoingPaymentInfo",
                                                    paymentResponse.toString());

                                            // A null or empty payment mode shows a message instead
                                            // of dispatching; a non-empty mode that no switch case
                                            // matches does nothing.
                                            if (paymentMode != null && !TextUtils.isEmpty(paymentMode)) {
                                                startPaymentForGateway(paymentMode);
                                            } else {
                                                showToast("No payment mode found.");
                                            }

                                        } else {
                                            // Shown both for a null body and for a body without
                                            // initialize data.
                                            showToast(getString(R.string.no_data_available));
                                        }
                                    }
                                });


            } else {
                // With a slow connection or no connection, the form values are not copied into the
                // billing fields and no request is sent.
                showToast(getString(R.string.slow_internet_or_no_internet_alert));
            }
        }
    }

}
