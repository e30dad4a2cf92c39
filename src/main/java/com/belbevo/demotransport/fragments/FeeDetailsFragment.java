/*
 * Shows one fee installment: total, paid and due amounts, the previous installment's pending
 * amount, late fines and a per-item breakdown list. newInstance stores the installment position in
 * the arguments, and onCreate reads it back. onCreateView binds the views, sets fonts, builds the
 * recycler and starts a database query. The result arrives in onDataLoaded, which picks the
 * installment at that position and calls bindFeeData to fill the views. bindFeeData then hands off
 * to updateDueFee and accumulateInstallments, which update the adapter; the adapter gets its due
 * date and due flag only after data arrives.
 */
package com.belbevo.demotransport.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.CustomFeeDetailsAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.FeeInstallmentSubArray;
import com.belbevo.demotransport.domains.tables.FeeInfoDomain;
import com.belbevo.demotransport.utils.AppUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class FeeDetailsFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {
    /**
     * Breakdown items keyed by item name; handed to the adapter in initRecycler and filled by
     * accumulateInstallments.
     */
    private HashMap<String, FeeInstallmentSubArray> installmentMap;
    /**
     * Index into the fee installment list; taken from the arguments, and 0 when none were given.
     */
    int    selectedPosition;
    /**
     * Sum of the non-zero late fines, recomputed on each bind.
     */
    float lateFineTotal=0;
    /**
     * The position goes in the arguments so it is still there when the fragment is recreated. It
     * is read back in onCreate.
     */
    public static FeeDetailsFragment newInstance(int selectedPosition) {
        FeeDetailsFragment fragment = new FeeDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("selected_installment_position", selectedPosition);
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.tv_installmentName)                    TextView tv_installmentName;
    @BindView(R.id.tv_totalFeeAmount)                     TextView tv_totalFeeAmount;
    @BindView(R.id.tv_totalFee)                           TextView tv_totalFee;
    @BindView(R.id.tv_paidFeeAmount)                      TextView tv_paidFeeAmount;
    @BindView(R.id.tv_paidFee)                            TextView tv_paidFee;
    @BindView(R.id.tv_dueFeeAmount)                       TextView tv_dueFeeAmount;
    @BindView(R.id.tv_dueFee)                             TextView tv_dueFee;
    @BindView(R.id.tv_lateFineAmount)                     TextView tv_lateFineAmount;
    @BindView(R.id.tv_prevPending)                        TextView tv_prevPending;
    @BindView(R.id.feeDetailsRecycler)          RecyclerView feeDetailsRecycler;
    @BindView(R.id.ll_prevPendinglayout)            LinearLayout ll_prevPendinglayout;
    @BindView(R.id.lateFinelayout)                  LinearLayout lateFinelayout;
    /**
     * Current date from the loaded data and the installment's due date, both parsed as dd-MM-yyyy
     * by parseDate.
     */
    String todayString, dueDateString;
    private Context context;
    /**
     * True when today is after the due date; passed to the adapter by updateDueFee.
     */
    private boolean  isDue;
    private FeeInfoDomain feeInfo;
    private FeeInfoDomain.FeeDataInfo   feeDataInfo;
    /**
     * Formats amounts with two decimals and at least one integer digit, e.g. 1500 becomes
     * "1500.00" and 0.5 becomes "0.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("#0.00");
    private CustomFeeDetailsAdapter feeAdapter;
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.feesadapter_new_fragment,container,false);
        ButterKnife.bind(this,view);
        applyFonts();
        initRecycler();
        // Runs after initRecycler so feeAdapter exists by the time bindFeeData uses it; the query
        // result is delivered through onDataLoaded.
        DatabaseOperations.runQuery(this, Integer.valueOf(R.string.getFeesData),"");
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Override
    public void onDataLoaded(List<?> dataFromDb) {
        // Accepts only a non-empty list whose first item's class is exactly FeeInfoDomain, since
        // the getClass check rejects subclasses. Any other result is ignored, and the views keep
        // their inflated state.
        if(dataFromDb != null && !dataFromDb.isEmpty() && dataFromDb.get(0).getClass() ==FeeInfoDomain.class){
            feeInfo = (FeeInfoDomain) dataFromDb.get(0);
            if(feeInfo !=null){
                ArrayList<FeeInfoDomain.FeeDataInfo> infoArray = feeInfo.getFeeInstallments();
                if(infoArray!=null && infoArray.size() > 0){
                    // Picks the installment for this page. When the list is null or empty,
                    // feeDataInfo stays unset and bindFeeData does nothing.
                    feeDataInfo = infoArray.get(selectedPosition);
                }
            }
            bindFeeData();
        }
    }
    /**
     * Parses dd-MM-yyyy in the default locale; on a ParseException it prints the stack trace and
     * returns null.
     */
    public Date parseDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date inputDate = null;
        try {
            inputDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return inputDate;
    }
    private void initRecycler() {
        // The adapter is built on this map. dueDateString and isDue still hold null and false
        // here; bindFeeData and updateDueFee later pass the real values through setDate and
        // setDue.
        installmentMap = new HashMap<>();
        feeAdapter = new CustomFeeDetailsAdapter(getActivity(), installmentMap, dueDateString, isDue);
        feeDetailsRecycler.setAdapter(feeAdapter);
        feeDetailsRecycler.setLayoutManager(new LinearLayoutManager(context));
    }
    /**
     * Only a today strictly later than the due date marks the fee as due, with a red label. The
     * same day or earlier shows it as outstanding in green; for example, a due date one day before
     * today gives due. Both branches show the same amount.
     */
    private void updateDueFee(FeeInfoDomain.FeeDataInfo feeDataInfo){
        float dueFeeInfo = feeDataInfo.getDueAmount();
        if(parseDate(todayString).compareTo(parseDate(dueDateString))>0){
            isDue = true;
            tv_dueFee.setText(R.string.due_fees);
            tv_dueFee.setTextColor(Color.RED);
            tv_dueFeeAmount.setText(amountFormat.format(dueFeeInfo));
        }
        else {
            isDue = false;
            tv_dueFee.setText(R.string.outstanding_fee);
            tv_dueFee.setTextColor(Color.GREEN);
            tv_dueFeeAmount.setText(amountFormat.format(dueFeeInfo));
        }
        // Passes the new flag to the adapter and redraws the list.
        feeAdapter.setDue(isDue);
        feeAdapter.notifyDataSetChanged();
    }
    /**
     * Merges items by name. A name already in the map has the new carry-forward and due amounts
     * added; a new name gets a fresh object holding only those two amounts. For example, two items
     * named A with due 100 and 50 leave one entry A with due 150. The map is not cleared here, so
     * amounts from an earlier call stay.
     */
    private void accumulateInstallments(ArrayList<FeeInstallmentSubArray> installmentsTemp){
        // Accumulators
        for (FeeInstallmentSubArray installment : installmentsTemp) {
            FeeInstallmentSubArray installmentSubArrayRef;
            String name = installment.getName();
            if (installmentMap.containsKey(name)) {
                installmentSubArrayRef = installmentMap.get(name);
                float dueAmount = installmentSubArrayRef.getDueAmount();
                float carryforward = installmentSubArrayRef.getCarryForward();
                installmentSubArrayRef.setCarryForward(carryforward + installment.getCarryForward());
                installmentSubArrayRef.setDueAmount(dueAmount + installment.getDueAmount());
            } else {
                installmentSubArrayRef = new FeeInstallmentSubArray();
                installmentSubArrayRef.setCarryForward(installment.getCarryForward());
                installmentSubArrayRef.setDueAmount(installment.getDueAmount());
            }
            installmentMap.put(name, installmentSubArrayRef);
        }
        feeAdapter.notifyDataSetChanged();
    }
    private void bindFeeData() {
        // Needs both the loaded data and a selected installment.
        if (feeInfo != null && feeDataInfo != null) {
            String installmentName = feeDataInfo.getInstallmentName();
            float paidFee          = feeDataInfo.getPaidAmount();
            float totalFee         = feeDataInfo.getTotalAmount();
            ArrayList<FeeInstallmentSubArray> installmentsTemp = feeDataInfo.getInstallmentDetails();
            todayString = feeInfo.getCurrentDate();
            dueDateString = feeDataInfo.getDueDate();
            // The adapter receives the due date here.
            feeAdapter.setDate(dueDateString);
            ArrayList<FeeInfoDomain.FeeDataInfo>lateFineAmount=feeInfo.getLateFines();
            ArrayList<FeeInfoDomain.FeeDataInfo>installmentNamePrevPending=feeInfo.getFeeInstallments();
            //   Adding Previous Pending
            if(selectedPosition>0){
                // The installment before this one; the field keeps this page's position.
                float installmentsPrevPending = installmentNamePrevPending.get(selectedPosition - 1).getDueAmount();
                // Runs only from the second installment on; for position 0 this row keeps the
                // visibility set in the layout.
                ll_prevPendinglayout.setVisibility(View.VISIBLE);
                String prevPending= "Previous Fee : " + amountFormat.format(installmentsPrevPending);
                tv_prevPending.setText(prevPending);
            }     // Adding LAte Fine Amount
            float latefine=0;
            // Summed anew on each bind, so binding again does not add the fines a second time.
            // Zero fines are skipped.
            lateFineTotal=0;
            // Sums fines over every entry of feeInfo.getLateFines(), not only the selected
            // installment. For example, fines 0, 20 and 5 give 25 and show "Late Fine : 25.00".
            for (int i = 0; i <lateFineAmount.size() ; i++) {
                latefine=lateFineAmount.get(i).getLateFine();
                if(latefine !=0){
                    lateFineTotal = lateFineTotal + latefine;
                 }
            }if(lateFineTotal!=0 ){
                // A total of 0 hides the row instead.
                lateFinelayout.setVisibility(View.VISIBLE);
                String latefineamount="Late Fine : " + amountFormat.format(lateFineTotal);
                tv_lateFineAmount.setText(latefineamount);
            }
            else{
                lateFinelayout.setVisibility(View.GONE);
                tv_lateFineAmount.setText("0.00");
            }
            // Binding
            tv_installmentName.setText(installmentName != null && installmentName.length() > 0 ? installmentName : getString(R.string.n_a));
            tv_totalFeeAmount.setText(amountFormat.format(totalFee));
            tv_paidFeeAmount.setText(amountFormat.format(paidFee));

            // Sets the due label before the breakdown is merged; both steps notify the adapter.
            updateDueFee(feeDataInfo);
            accumulateInstallments(installmentsTemp);
        }
    }
    /**
     * Needs ButterKnife.bind to have run, since it uses the bound text views. The two layouts and
     * the list get no font here.
     */
    public void applyFonts() {
        AppUtil.setRegularFont(tv_installmentName, getActivity());
        AppUtil.setRegularFont(tv_totalFeeAmount, getActivity());
        AppUtil.setRegularFont(tv_paidFeeAmount, getActivity());
        AppUtil.setRegularFont(tv_totalFee, getActivity());
        AppUtil.setRegularFont(tv_paidFee, getActivity());
        AppUtil.setRegularFont(tv_dueFee, getActivity());
        AppUtil.setRegularFont(tv_dueFeeAmount, getActivity());
        AppUtil.setRegularFont(tv_lateFineAmount, getActivity());
        AppUtil.setRegularFont(tv_prevPending, getActivity());
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key, the position stays 0, the first installment.
        if(getArguments() !=null && getArguments().containsKey("selected_installment_position")){
            selectedPosition = getArguments().getInt("selected_installment_position");
        }
    }
}
