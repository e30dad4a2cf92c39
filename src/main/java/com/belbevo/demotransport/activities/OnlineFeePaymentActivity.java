/*
 * Shows the current student's fee installments and their fee items, lets the user pick
 * installments and agree to the terms, then hands the chosen fee cycles, fee items, advance amount
 * and total to PaymentDetailActivity. onCreate binds views and fires a user query; onDataLoaded
 * takes the student, profile and academic year ids from it and fetches either a plain fee response
 * or a set of templates, depending on a stored preference. Both paths end in applyFeeResponse,
 * which rebuilds the installment list, the full fee item list and the default (always-charged)
 * items. The two click callbacks then select or deselect an installment, keep selectedFines in
 * step with that selection and recompute the total. Proceed flattens the selected installments'
 * fee cycles, validates them, merges in the default items and starts the next screen.
 */
package com.belbevo.demotransport.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.PaymentFeeInstallmentsAdapter;
import com.belbevo.demotransport.adapters.PaymentFineInfoAdapter;
import com.belbevo.demotransport.adapters.TemplateListAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.InstallmentData;
import com.belbevo.demotransport.domains.PaymentResponse;
import com.belbevo.demotransport.domains.PaymentSubData;
import com.belbevo.demotransport.domains.TemplateFeeModel;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.PaymentService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocalDatabase so that user rows arrive in onDataLoaded, and ItemClickListener so that
 * onItemClick selects an installment and onItemLongClick deselects it.
 */
public class OnlineFeePaymentActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, Listeners.ItemClickListener {
    @BindView(R.id.tv_powered)
    TextView tv_powered;
    @BindView(R.id.tvAdvanceAmount)
    TextView tvAdvanceAmount;
    @BindView(R.id.tvAdvanceAmountData)
    TextView tvAdvanceAmountData;
    @BindView(R.id.rvFeeInstallment)
    RecyclerView rvFeeInstallment;
    @BindView(R.id.tv_noDataInstallment)
    TextView tv_noDataInstallment;
    @BindView(R.id.tvFeeInstallment)
    TextView tvFeeInstallment;
    @BindView(R.id.rvFineInfo)
    RecyclerView rvFineInfo;
    @BindView(R.id.tv_noDataFeeInfo)
    TextView tv_noDataFeeInfo;
    @BindView(R.id.tvFeeInfo)
    TextView tvFeeInfo;
    @BindView(R.id.ll_fineLayout)
    LinearLayout ll_fineLayout;
    @BindView(R.id.llFineData)
    LinearLayout llFineData;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvTotalAmountData)
    TextView tvTotalAmountData;
    @BindView(R.id.tvDisclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.tvDisclaimerData)
    TextView tvDisclaimerData;
    @BindView(R.id.rbAgree)
    RadioButton rbAgree;
    @BindView(R.id.rbDisAgree)
    RadioButton rbDisAgree;
    @BindView(R.id.btnProceed)
    Button btnProceed;

    /**
     * Both adapters are created once in setupRecyclerViews with the lists below, so those lists
     * are only ever cleared and refilled, never reassigned.
     */
    private PaymentFeeInstallmentsAdapter feeInstallmentsAdapter;
    private PaymentFineInfoAdapter fineInfoAdapter;
    /**
     * Fee cycle entries of every selected installment; rebuilt from scratch on each Proceed tap by
     * collectSelectedInstallments.
     */
    private List<PaymentSubData> selectedFees;
    /**
     * One entry per name in the response's installment_array, in that order; the selected flag on
     * each entry drives totals and counts.
     */
    private List<InstallmentData> installments;
    /**
     * Fee items shown in rvFineInfo and sent on Proceed; filled by the click callbacks, emptied
     * whenever a new fee response is applied.
     */
    private List<PaymentSubData> selectedFines;
    /**
     * Fee items charged whatever is selected: those with no installment id, or every item when the
     * response has no installment details.
     */
    private List<PaymentSubData> defaultFines;
    /**
     * All fee items from fee_json, numbered 1..n through setLocalFineId so that duplicates can be
     * found by that number.
     */
    private List<PaymentSubData> allFeeItems;
    /**
     * Sum of getFinePayable over selectedFines, recomputed after every select or deselect.
     */
    private float fineTotal;
    private String studentId = "";
    private String studentProfileId = "";
    private String academicYearId = "";
    /**
     * Tracks whether llFineData is shown; toggled by tapping tvFeeInfo.
     */
    private boolean fineListExpanded;
    /**
     * Always recomputed from zero in the click callbacks as fines minus advance plus selected
     * installment amounts.
     */
    private float totalAmount = 0.0f;
    private String schoolCodeOrGroupId = "";
    /**
     * Kept as the server's string; an empty value counts as 0.0 when the total is computed, and it
     * is subtracted from the total.
     */
    private String advanceAmount = "0";
    /**
     * Last installment_detail_array seen; it is replaced only when a response carries that key.
     */
    private JSONArray installmentDetails = null;
    /**
     * Gson-parsed fee_json of the last applied response; its fee list becomes allFeeItems.
     */
    private PaymentResponse.PaymentData feeData = null;
    // Template fee
    private List<TemplateFeeModel.TemplateFeeData> templates;
    /**
     * Set automatically when there is one template, or by a tap in the template dialog; the code
     * picks the key in templateFeeJson and the name is sent as EXTRA_SCHOOL_BANK_ID.
     */
    private String selectedTemplateCode, selectedTemplateName;
    /**
     * Only the value "1" (any case) switches to the template flow in onDataLoaded.
     */
    private String feeTemplateSetting;
    /**
     * Whole template response; each template's fee data sits under the key template_fee_json_ plus
     * its code.
     */
    private JSONObject templateFeeJson;

    /**
     * Views must be bound before any setup touches them. Loading starts with the user query in
     * loadSettings; the fee requests only start later, from onDataLoaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_fee_payment);
        ButterKnife.bind(this);

        setupToolbar();
        loadSettings();
        setupViews();
        setupRecyclerViews();
        setupListeners();
    }

    private void setupViews() {
        // Proceed starts disabled and grey; only checking rbAgree enables it.
        setProceedEnabled(false, ResourcesCompat.getColor(getResources(), R.color.secondaryText, null));
        ll_fineLayout.setVisibility(View.GONE);
        llFineData.setVisibility(View.GONE);

        Typeface bold = AppUtil.getBoldTypeface(this);
        Typeface regular = AppUtil.getRegularTypeface(this);

        tv_powered.setTypeface(bold);
        tvFeeInstallment.setTypeface(bold);
        tvFeeInfo.setTypeface(bold);
        tvAdvanceAmount.setTypeface(bold);
        tvAdvanceAmountData.setTypeface(bold);
        tvTotalAmount.setTypeface(bold);
        tvTotalAmountData.setTypeface(bold);
        tvDisclaimer.setTypeface(bold);

        tv_noDataFeeInfo.setTypeface(bold);
        tv_noDataInstallment.setTypeface(bold);
        btnProceed.setTypeface(bold);
        tvDisclaimerData.setTypeface(regular);

        rbAgree.setTypeface(regular);
        rbDisAgree.setTypeface(regular);
    }

    private void setupListeners() {
        // Tapping the fee info header expands or collapses the item list; the arrow shows the
        // state it will toggle away from.
        tvFeeInfo.setOnClickListener(v -> {
            if (fineListExpanded) {
                fineListExpanded = false;
                llFineData.setVisibility(View.GONE);
                tvFeeInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
            } else {
                fineListExpanded = true;
                llFineData.setVisibility(View.VISIBLE);
                tvFeeInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            }
        });

        // Only the newly checked button acts, so each change of choice sets the button state once.
        rbDisAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setProceedEnabled(false, ResourcesCompat.getColor(getResources(), R.color.secondaryText, null));
            }
        });
        rbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setProceedEnabled(true, ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
            }
        });
    }

    /**
     * Creates the lists that both adapters and the network callbacks share.
     */
    private void setupRecyclerViews() {
        selectedFees = new ArrayList<>();
        installments = new ArrayList<>();
        selectedFines = new ArrayList<>();
        defaultFines = new ArrayList<>();
        allFeeItems = new ArrayList<>();
        feeInstallmentsAdapter = new PaymentFeeInstallmentsAdapter(this, installments);
        fineInfoAdapter = new PaymentFineInfoAdapter(this, selectedFines);

        rvFineInfo.setAdapter(fineInfoAdapter);
        rvFineInfo.setLayoutManager(new LinearLayoutManager(this));
        rvFineInfo.addItemDecoration(new DividerItemDecoration(rvFineInfo.getContext(), DividerItemDecoration.VERTICAL));
        // Nested scrolling is off so the lists scroll with the enclosing layout rather than on
        // their own.
        rvFineInfo.setNestedScrollingEnabled(false);

        rvFeeInstallment.setAdapter(feeInstallmentsAdapter);
        rvFeeInstallment.setLayoutManager(new LinearLayoutManager(this));
        rvFeeInstallment.addItemDecoration(new DividerItemDecoration(rvFineInfo.getContext(), DividerItemDecoration.VERTICAL));
        rvFeeInstallment.setNestedScrollingEnabled(false);
    }

    /**
     * The button background must be a GradientDrawable, or the cast throws ClassCastException.
     */
    private void setProceedEnabled(boolean enable, int color) {
        btnProceed.setEnabled(enable);
        ((GradientDrawable) btnProceed.getBackground()).setColor(color);
    }

    /**
     * With an empty where clause the user query is unfiltered, and its result is delivered to
     * onDataLoaded.
     */
    private void loadSettings() {
        String where = "";
        DatabaseOperations.runQuery(this, R.string.getUser, where);

        // The school code later selects the disclaimer link, and the template setting chooses
        // which fee request onDataLoaded sends.
        schoolCodeOrGroupId = PreferenceService.getInstance().getString("SchoolCodeOrGroupId");
        feeTemplateSetting = PreferenceService.getInstance().getString("FeeTemplateForPayment");
    }

    /**
     * Order matters here: the selection is flattened first so that validation sees the current
     * state, and default items are merged only after validation passes.
     */
    @OnClick(R.id.btnProceed)
    public void onProceedClick() {
        collectSelectedInstallments();

        if (validateSelection()) {
            // Default items not already in the list are added here. The list passed on therefore
            // covers the chosen installments' items plus the always-charged ones.
            for (PaymentSubData defaultFine : defaultFines) {
                // Matching is by local fine id: with defaults 1 and 4 and selected items 2 and 4,
                // only item 1 is appended.
                boolean exist = false;
                for (PaymentSubData subData : selectedFines) {
                    if (subData.getLocalFineId() == defaultFine.getLocalFineId()) {
                        exist = true;
                    }
                }
                if (!exist) {
                    selectedFines.add(defaultFine);
                }
            }
            Intent intent = new Intent(OnlineFeePaymentActivity.this, PaymentDetailActivity.class);
            // Both casts hold because selectedFees and selectedFines were created as ArrayList and
            // are never reassigned.
            intent.putParcelableArrayListExtra(PaymentDetailActivity.EXTRA_INSTALLMENT_FEE_CYCLE, (ArrayList<? extends Parcelable>) selectedFees);
            intent.putParcelableArrayListExtra(PaymentDetailActivity.EXTRA_SELECTED_FINE_ARRAY, (ArrayList<? extends Parcelable>) selectedFines);
            intent.putExtra(PaymentDetailActivity.EXTRA_ADVANCE_AMOUNT, advanceAmount);
            intent.putExtra(PaymentDetailActivity.EXTRA_TOTAL_AMOUNT, totalAmount);
            intent.putExtra(PaymentDetailActivity.EXTRA_FEE_TEMPLATE, selectedTemplateCode);
            intent.putExtra(PaymentDetailActivity.EXTRA_SCHOOL_BANK_ID, selectedTemplateName);
            startActivity(intent);
            // Finishing removes this screen, so going back from the detail screen does not return
            // here.
            finish();
        }
    }

    /**
     * Two selected installments with 3 and 2 fee cycle entries give 5 entries in selectedFees, in
     * installment order.
     */
    private void collectSelectedInstallments() {
        selectedFees.clear();
        if (installments != null && installments.size() > 0) {
            for (InstallmentData installment : installments) {
                if (installment.isSelected()) {
                    selectedFees.addAll(installment.getFeeCycle());
                }
            }
        }
    }

    /**
     * The first rule that fails shows its toast and stops; an empty selection is reported before
     * the terms choice.
     */
    private boolean validateSelection() {
        if (selectedFees.size() == 0) {
            showToast("Please select installment.");
            return false;
        } else if (rbDisAgree.isChecked()) {
            showToast("Please agree to our terms & conditions.");
            return false;
        } else {
            return true;
        }
    }

    @OnClick(R.id.tvDisclaimerData)
    public void onDisclaimerClick() {
        String link = ServerData.getInstance().getDisclaimerLink(schoolCodeOrGroupId);
        // A missing or empty link for the school only shows a toast; otherwise the link opens in
        // an external viewer with a slide-in animation.
        if (link != null && !TextUtils.isEmpty(link)) {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, 0);
        } else {
            showToast(getString(R.string.link_not_available));
        }
    }

    // Get fee details from server
    private void loadFeeDetails() {
        // Without a connection no request is sent and only a toast is shown. The student ids from
        // onDataLoaded form the request map.
        if (isConnected()) {
            showProgress(this);

            HashMap<String, Object> map = new HashMap<>();
            map.put("studentid", studentId);
            map.put("studentprofileid", studentProfileId);
            map.put("academicyearid", academicYearId);

            Callback<String> paymentResponseCallback = new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideProgress();
                    // A null response or body leaves the screen as it was; a body that is not
                    // valid JSON is only logged.
                    if (response != null && response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            applyFeeResponse(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgress();
                    showToast(getString(R.string.an_error_occurred));
                }
            };
            // The response is handled on the callback as a raw string, so applyFeeResponse does
            // the parsing.
            PaymentService.getPaymentServiceApiAlt().getOnlineFeePayment(map).enqueue(paymentResponseCallback);
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    // Get and apply template fee json
    private void loadTemplateFees() {
        // Sends the same student ids as loadFeeDetails, but fetches templates, each carrying its
        // own fee data.
        if (isConnected()) {
            showProgress(this);

            HashMap<String, Object> map = new HashMap<>();
            map.put("studentid", studentId);
            map.put("studentprofileid", studentProfileId);
            map.put("academicyearid", academicYearId);

            Callback<String> templatesCallback = new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideProgress();
                    if (response != null) {
                        // The old selection and installments are cleared before parsing, so a
                        // failed parse or a cancelled dialog leaves both lists empty.
                        selectedFines.clear();
                        installments.clear();
                        try {
                            // The body is parsed twice: the raw object keeps the per-template fee
                            // JSON, and the Gson model gives the template list.
                            templateFeeJson = new JSONObject(response.body());
                            TemplateFeeModel model = new Gson().fromJson(response.body(), TemplateFeeModel.class);
                            if (model != null) {
                                templates = model.getData();

                                if (templates != null && templates.size() > 0) {
                                    // A single template is applied at once; with several, the user
                                    // picks one in a dialog; with none, nothing is applied.
                                    if (templates.size() == 1) {
                                        selectedTemplateCode = templates.get(0).getTemplateCode();
                                        selectedTemplateName = templates.get(0).getTemplateName();
                                        applyTemplateFee();
                                    } else {
                                        showTemplateDialog();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or apply error here, including a Gson or runtime
                            // exception, ends as a generic error toast.
                            showToast(getString(R.string.an_error_occurred));
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgress();
                    showToast(getString(R.string.an_error_occurred));
                }
            };
            PaymentService.getPaymentServiceApiAlt().getFeePaymentTemplate(map).enqueue(templatesCallback);
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    // Applies the fee json stored under the selected template's key
    private void applyTemplateFee() {
        // The key is built from the trimmed code, so a code " T1 " looks up template_fee_json_T1.
        // A missing key changes nothing.
        if (templateFeeJson != null) {
            try {
                String keyName = "template_fee_json_" + selectedTemplateCode.trim();
                boolean hasKey = false;
                Iterator<String> iterator = templateFeeJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (key.equals(keyName)) {
                        hasKey = true;
                    }
                }
                // Only a present key is read, so getJSONObject fails only if the value under that
                // key is not an object.
                if (hasKey) {
                    JSONObject json = templateFeeJson.getJSONObject(keyName);
                    applyFeeResponse(json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; only its buttons and back icon
     * close it.
     */
    private void showTemplateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(
                ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.dialog_template_list, null),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvBack = dialog.findViewById(R.id.tvBack);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvNoData = dialog.findViewById(R.id.tv_noData);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        tvCancel.setVisibility(View.GONE);
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.choose_template);

        Typeface bold = AppUtil.getBoldTypeface(this);
        Typeface regular = AppUtil.getRegularTypeface(this);
        tvBack.setTypeface(AppUtil.getSolidIconTypeface(this));
        tvNoData.setTypeface(bold);
        tvTitle.setTypeface(bold);
        btnOk.setTypeface(regular);
        btnCancel.setTypeface(regular);

        GradientDrawable drawable = (GradientDrawable) btnCancel.getBackground();
        drawable.setColor(ResourcesCompat.getColor(getResources(), R.color.grey_400, null));

        // The empty-state text shows when there are no templates; the list shows otherwise.
        tvNoData.setVisibility(templates == null || templates.size() <= 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(templates == null || templates.size() <= 0 ? View.GONE : View.VISIBLE);

        TemplateListAdapter adapter = new TemplateListAdapter(this, templates, new Listeners.ItemClickListener() {
            @Override
            public void onItemClick(Object o, Object o2) {
                // A tap only records the chosen code and name; fees are applied when OK is
                // pressed.
                int position = (int) o;
                TemplateFeeModel.TemplateFeeData data = templates.get(position);
                selectedTemplateCode = data.getTemplateCode();
                selectedTemplateName = data.getTemplateName();
            }

            @Override
            public void onItemLongClick(Object o, Object o2) {

            }

        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // OK needs a non-empty code from a tap, or from an earlier selection still held in the
        // fields.
        btnOk.setOnClickListener(v -> {
            if (selectedTemplateCode != null && !TextUtils.isEmpty(selectedTemplateCode)) {
                applyTemplateFee();
                dialog.dismiss();
            } else {
                showToast(getString(R.string.alert_select_template));
            }
        });
        // Cancel and back close the dialog without applying a template, so the installment list
        // stays empty.
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        tvBack.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }

    private void resetDefaultFines() {
        // Makes every fee item a default item. An empty or null fee list leaves defaultFines as it
        // was.
        if (allFeeItems != null && allFeeItems.size() > 0) {
            defaultFines.clear();
            defaultFines.addAll(allFeeItems);
        }
    }

    /**
     * Rebuilds the screen's data from one fee response; every key is optional and a missing key
     * skips its step. Nothing here adds to selectedFines, so after it the fee info list always
     * shows its empty state until an installment is selected.
     */
    private void applyFeeResponse(JSONObject jsonObject) {
        selectedFines.clear();
        installments.clear();

        JSONObject installmentDataJson = null;
        JSONArray installmentArray = null;

        try {
            // installment_data maps installment names to their paid amount and fee cycle; the
            // detail array maps names to ids.
            if (jsonObject.has("installment_data")) {
                installmentDataJson = jsonObject.getJSONObject("installment_data");
            }
            if (jsonObject.has("installment_detail_array")) {
                installmentDetails = jsonObject.getJSONArray("installment_detail_array");
            }
            if (jsonObject.has("installment_array")) {
                installmentArray = jsonObject.getJSONArray("installment_array");
            }
            if (jsonObject.has("fee_json")) {
                JSONObject feeJson = jsonObject.getJSONObject("fee_json");
                if (feeJson != null) {
                    LogUtils.log("", ":::: Fee Json: " + feeJson.toString());
                    feeData = new Gson().fromJson(feeJson.toString(), PaymentResponse.PaymentData.class);
                    // Local ids run from 1 by position, so the first item gets 1; the dedupe
                    // checks in onProceedClick and onItemClick compare these numbers.
                    allFeeItems = feeData.getFeeList();

                    if (allFeeItems != null && allFeeItems.size() > 0) {
                        for (int i = 0; i < allFeeItems.size(); i++) {
                            PaymentSubData subData = allFeeItems.get(i);
                            subData.setLocalFineId(i + 1);
                        }
                    }
                    System.out.println("OOOOO FeeJson: " + feeData);
                }
            }
            if (jsonObject.has("advance_amount")) {
                advanceAmount = jsonObject.getString("advance_amount");
            }
            // Fee items without an installment id are always charged
            if (installmentDetails != null && installmentDetails.length() > 0) {
                // With installment details present, only items with a null or empty installment id
                // are default items.
                defaultFines.clear();
                if (allFeeItems != null && allFeeItems.size() > 0) {
                    for (int i = 0; i < allFeeItems.size(); i++) {
                        if ((allFeeItems.get(i) != null && allFeeItems.get(i).getInstallmentId() == null) ||
                                allFeeItems.get(i).getInstallmentId().length() == 0) {
                            defaultFines.add(allFeeItems.get(i));
                        }
                    }
                }
            } else {
                // Without installment details no item is tied to an installment, so all of them
                // become default items.
                resetDefaultFines();
            }

            // Each name in installment_array becomes one InstallmentData, kept in array order.
            if (installmentArray != null) {
                for (int i = 0; i < installmentArray.length(); i++) {
                    InstallmentData installmentData = new InstallmentData();
                    installmentData.setName(String.valueOf(installmentArray.getString(i)));
                    // Ids are matched by name ignoring case: the name "Term 1" takes the id of a
                    // detail entry named "term 1", and a later match overwrites an earlier one.
                    // Each entry must be an object with name and id strings.
                    if (installmentDetails != null && installmentDetails.length() > 0) {
                        for (int j = 0; j < installmentDetails.length(); j++) {
                            JSONObject installment = (JSONObject) installmentDetails.get(j);
                            if (installment.getString("name").equalsIgnoreCase(String.valueOf(installmentArray.getString(i)))) {
                                installmentData.setId(installment.getString("id"));
                            }
                        }
                    }
                    // Paid amount and fee cycle come from the installment_data key that equals the
                    // name ignoring case; a name with no such key keeps no fee cycle.
                    if (installmentDataJson != null && installmentDataJson.length() > 0) {
                        Iterator<String> iterator = installmentDataJson.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if (key.equalsIgnoreCase(String.valueOf(installmentArray.getString(i)))) {
                                JSONObject subObject = installmentDataJson.getJSONObject(key);
                                // This local totalAmount shadows the field and holds the paid
                                // amount; the running total is not changed here.
                                String totalAmount = subObject.getString("paidamount");
                                installmentData.setPaidAmount(totalAmount);

                                JSONArray jsonArray = subObject.getJSONArray("feecycle");
                                String feeCycleStr = jsonArray.toString();
                                List<PaymentSubData> cycleList = new Gson().fromJson(feeCycleStr, new TypeToken<ArrayList<PaymentSubData>>() {
                                }.getType());

                                installmentData.setFeeCycle(cycleList);
                            }
                        }
                    }
                    // A JSONException anywhere ends parsing but keeps the installments already
                    // added, and the visibility updates below still run.
                    installments.add(installmentData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tv_noDataInstallment.setVisibility(installments.size() > 0 ? View.GONE : View.VISIBLE);
        rvFeeInstallment.setVisibility(installments.size() > 0 ? View.VISIBLE : View.GONE);

        // Shows the empty-state text for fee items, since selectedFines is empty at this point.
        tv_noDataFeeInfo.setVisibility(selectedFines.size() > 0 ? View.GONE : View.VISIBLE);
        rvFineInfo.setVisibility(selectedFines.size() > 0 ? View.VISIBLE : View.GONE);

        feeInstallmentsAdapter.notifyDataSetChanged();
    }

    /**
     * Only the first element's class is checked, and the first User row supplies all three ids
     * used in the fee requests.
     */
    @Override
    public void onDataLoaded(List<?> dataList) {
        if (dataList != null && dataList.size() > 0) {
            if (dataList.get(0).getClass() == User.class) {
                ArrayList<User> users = (ArrayList<User>) dataList;
                studentId = String.valueOf(users.get(0).getStudentId());
                studentProfileId = String.valueOf(users.get(0).getStudentProfileId());
                academicYearId = String.valueOf(users.get(0).getAcademicYearId());

                // Both branches send a network request, and each ends in applyFeeResponse.
                if (feeTemplateSetting != null && feeTemplateSetting.equalsIgnoreCase("1")) {
                    loadTemplateFees();
                } else {
                    loadFeeDetails();
                }
            }
        }
    }

    /**
     * Selects the tapped installment and rebuilds the total from zero.
     */
    @Override
    public void onItemClick(Object position, Object item) {
        totalAmount = 0.0f;
        int index = (int) position;
        InstallmentData installmentData = (InstallmentData) item;
        String instalmentID = installmentData.getId();

        // An installment with an id adds every fee item carrying that id, ignoring case.
        if (instalmentID != null) {
            if (allFeeItems != null && allFeeItems.size() > 0) {
                for (int i = 0; i < allFeeItems.size(); i++) {
                    if (allFeeItems.get(i) != null && allFeeItems.get(i).getInstallmentId() != null &&
                            allFeeItems.get(i).getInstallmentId().equalsIgnoreCase(instalmentID)) {
                        // When selectedFines holds exactly as many items as allFeeItems, for
                        // example after the no-id branch added them all, it is cleared first, so
                        // the installment's items replace the full list.
                        if (selectedFines.size() == allFeeItems.size()) {
                            selectedFines.clear();
                        }
                        selectedFines.add(allFeeItems.get(i));
                    }
                }
            }
        } else {
            // An installment with no id adds every fee item, but only when nothing is selected
            // yet.
            if (selectedFines.size() == 0) {
                selectedFines.addAll(allFeeItems);
            }
        }

        // The count is taken before this installment is marked selected, so it is 0 only on the
        // first selection, and the default items are merged in then.
        if (countSelectedInstallments() == 0) {
            for (int i = 0; i < defaultFines.size(); i++) {
                boolean exist = false;
                for (PaymentSubData subData : selectedFines) {
                    if (subData.getLocalFineId() == defaultFines.get(i).getLocalFineId()) {
                        exist = true;
                    }
                }

                if (!exist) {
                    selectedFines.add(defaultFines.get(i));
                }
            }
        }

        fineInfoAdapter.notifyDataSetChanged();
        ll_fineLayout.setVisibility(selectedFines != null && selectedFines.size() > 0 ? View.VISIBLE : View.GONE);
        tv_noDataFeeInfo.setVisibility(selectedFines.size() > 0 ? View.GONE : View.VISIBLE);
        rvFineInfo.setVisibility(selectedFines.size() > 0 ? View.VISIBLE : View.GONE);

        // Removing and re-adding at the same index keeps the entry's position while storing it as
        // selected.
        installmentData.setSelected(true);
        installments.remove(index);
        installments.add(index, installmentData);
        feeInstallmentsAdapter.notifyDataSetChanged();

        // Example: fine payables 100 and 50, advance "30" and one selected installment amount 500
        // give 150 - 30 + 500 = 620.0.
        fineTotal = sumFineAmounts();

        // The advance must parse as a float; an empty or null advance is taken as 0.0.
        totalAmount += (fineTotal - Float.parseFloat(advanceAmount != null && advanceAmount.length() > 0 ? advanceAmount : "0.0"));
        tvAdvanceAmountData.setText(advanceAmount != null && advanceAmount.length() > 0 ? advanceAmount : "0.0");

        float sumInstallment = sumInstallmentAmounts();
        totalAmount += sumInstallment;
        tvTotalAmountData.setText(String.valueOf(totalAmount));
    }

    /**
     * Deselects the tapped installment, drops its fee items and rebuilds the total from zero.
     */
    @Override
    public void onItemLongClick(Object position, Object item) {
        int index = (int) position;
        InstallmentData installmentData = (InstallmentData) item;
        totalAmount = 0.0f;

        String instalmentID = installmentData.getId();
        // Removes every selected item whose installment id matches ignoring case; stepping i back
        // keeps the loop on the element that shifted into the removed slot.
        if (instalmentID != null) {
            if (selectedFines.size() > 0) {
                for (int i = 0; i < selectedFines.size(); i++) {
                    if (selectedFines.get(i).getInstallmentId() != null && selectedFines.get(i).getInstallmentId().equalsIgnoreCase(instalmentID)) {
                        selectedFines.remove(i);
                        i--;
                    }
                }
            }
        }
        // The count still includes this installment, so 1 means it was the last one selected, and
        // the default items with no installment id are removed too.
        if (countSelectedInstallments() == 1) {
            if (selectedFines != null && selectedFines.size() > 0) {
                for (int i = 0; i < selectedFines.size(); i++) {
                    if (selectedFines.get(i) != null && selectedFines.get(i).getInstallmentId() == null ||
                            selectedFines.get(i).getInstallmentId().length() == 0) {
                        selectedFines.remove(i);
                        i--;
                    }
                }
            }
        }

        // The fee section is hidden only once no items remain.
        if (selectedFines != null && selectedFines.size() == 0) {
            ll_fineLayout.setVisibility(View.GONE);
        }
        fineInfoAdapter.notifyDataSetChanged();
        // Marking this installment unselected leaves it out of sumInstallmentAmounts below.
        installmentData.setSelected(false);
        installments.remove(index);
        installments.add(index, installmentData);
        feeInstallmentsAdapter.notifyDataSetChanged();

        // Same formula as onItemClick: selected fine payables minus advance plus the amounts of
        // the installments still selected.
        fineTotal = sumFineAmounts();

        totalAmount += (fineTotal - Float.parseFloat(advanceAmount != null && advanceAmount.length() > 0 ? advanceAmount : "0.0"));
        tvAdvanceAmountData.setText(advanceAmount != null && advanceAmount.length() > 0 ? advanceAmount : "0.0");
        tvTotalAmountData.setText(String.valueOf(totalAmount));

        float sumInstallment = sumInstallmentAmounts();
        totalAmount += sumInstallment;
        // This second setText replaces the partial value shown above with the full total.
        tvTotalAmountData.setText(String.valueOf(totalAmount));
    }

    /**
     * Items with a null or empty fine payable add nothing; any other value must parse as a float.
     */
    public float sumFineAmounts() {
        float sum = 0.0f;
        if (selectedFines.size() > 0) {
            for (PaymentSubData paymentSubData : selectedFines) {
                String amount = paymentSubData.getFinePayable();
                if (amount != null && amount.length() > 0) {
                    sum += Float.parseFloat(amount);
                }
            }
        }
        return sum;
    }

    /**
     * Only selected installments count; a null or empty amount adds nothing.
     */
    public float sumInstallmentAmounts() {
        float sum = 0.0f;
        if (installments.size() > 0) {
            for (InstallmentData installmentData : installments) {
                if (installmentData.isSelected()) {
                    String amount = installmentData.getAmount();
                    if (amount != null && amount.length() > 0) {
                        sum += Float.parseFloat(amount);
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Counts installments marked selected; the click callbacks read it before changing the tapped
     * entry's flag.
     */
    public int countSelectedInstallments() {
        int count = 0;
        if (installments.size() > 0) {
            for (InstallmentData installmentData : installments) {
                if (installmentData.isSelected()) {
                    count += 1;
                }
            }
        }
        return count;
    }
}
