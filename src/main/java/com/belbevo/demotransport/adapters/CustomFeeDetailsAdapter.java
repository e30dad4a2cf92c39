/*
 * Lists fee components from a map keyed by component name, one row each, showing the total, paid
 * and remaining amounts plus a shared date. Row order follows the map's key order, which is
 * recomputed on every bind. Binding formats amounts to two decimals, colours the remaining amount
 * red or green according to the due flag, and applies a font from the app's assets. setDate
 * refreshes all rows, while setDue only changes the flag that later binds read.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.FeeInstallmentSubArray;
import com.belbevo.demotransport.utils.AppUtil;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.HashMap;

public class CustomFeeDetailsAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * Each key is a component name shown on its row; a HashMap has no fixed order, so rows appear
     * in whatever order its keys iterate.
     */
    private HashMap<String, FeeInstallmentSubArray> feeMap;
    private String date;
    private Context context;
    private boolean due;
    /**
     * Formats with exactly two decimals and at least one integer digit: for example, 5 becomes
     * "5.00" and 0.5 becomes "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    public CustomFeeDetailsAdapter(Activity activity, HashMap<String, FeeInstallmentSubArray> feeMap, String date, boolean due) {
        this.feeMap = feeMap;
        this.date = date;
        this.due = due;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return feeMap.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for the font calls in bindFee, which cast it to Activity; the activity field from
        // the constructor is used only to load the asset font.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feeadapterrecycler, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindFee((ViewHolder) holder, position);
    }

    public void bindFee(@NonNull final ViewHolder holder, int position) {

        // The key array is rebuilt on every bind, so the holder's adapter position indexes the
        // keys in their current iteration order.
        String[] feeComponentNamesArray = feeMap.keySet().toArray(new String[0]);

        if (feeComponentNamesArray != null && feeComponentNamesArray.length > 0) {
            String feeComponentName = feeComponentNamesArray[holder.getAdapterPosition()];
            FeeInstallmentSubArray feeObject = feeMap.get(feeComponentName);

            // The rupee font file is loaded from assets on each bind and set on the three amount
            // views.
            Typeface fontRupee = Typeface.createFromAsset(activity.getAssets(), "fonts/Rupee.ttf");
            holder.tv_totalFee.setTypeface(fontRupee);
            holder.tv_payableFee.setTypeface(fontRupee);
            holder.tv_totalPaidFee.setTypeface(fontRupee);
            String unicode = "\u20B9";      //\u20B9 is rupees code
            byte[] utf8 = null;
            try {
                utf8 = unicode.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                unicode = new String(utf8, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // A null entry for the key leaves the row's previous texts in place.
            if(feeObject != null){
                float totalFee = feeObject.getTotalFee();
                float paidAmount = feeObject.getPaidFee();
                // The remaining amount is total minus paid: for example, a total of 1200.0 and a
                // paid amount of 450.5 give 749.5, shown as "749.50". An overpayment gives a
                // negative value.
                float payableFee = totalFee - paidAmount;
                String disp;

                // due selects the label and colour: a red "Due Fee" when set, a green "Outstanding
                // Fee" otherwise.
                if(due){
                    disp = "Due Fee : "+decimalFormat.format(payableFee);
                    holder.tv_payableFee.setText(disp);
                    holder.tv_payableFee.setTextColor(Color.RED);
                }else{
                    disp = "Outstanding Fee : " + "` " +decimalFormat.format(payableFee);
                    holder.tv_payableFee.setText(disp);
                    holder.tv_payableFee.setTextColor(Color.GREEN);
                }

                // Every row shows the same date, the one passed to the constructor or to setDate.
                holder.tv_date.setText(date);


                disp = "Total Fee : "+decimalFormat.format(totalFee);
                holder.tv_totalFee.setText(disp);

                disp = "Paid Fee : "+decimalFormat.format(paidAmount);
                holder.tv_totalPaidFee.setText(disp);

                holder.tv_feeComponentName.setText(feeComponentName);

                // These font calls use the inflation context, which must be an Activity for the
                // casts to succeed.
                AppUtil.setValueFont(holder.tv_feeComponentName,(Activity)context);
                AppUtil.setValueFont(holder.tv_date,(Activity)context);
                AppUtil.setValueFont(holder.tv_payableFee,(Activity)context);
                AppUtil.setValueFont(holder.tv_totalPaidFee,(Activity)context);
                AppUtil.setValueFont(holder.tv_totalFee,(Activity)context);

            }
        }
    }

    public void setDate(String date) {
        this.date = date;
        // Rebinds every row so each one shows the new date.
        notifyDataSetChanged();
    }

    public void setDue(boolean due) {
        // No refresh happens here; existing rows keep their label and colour until they are
        // rebound, for example after setDate.
        this.due = due;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_feeComponentName)
        TextView tv_feeComponentName;
        @BindView(R.id.tv_totalFee)
        TextView tv_totalFee;
        @BindView(R.id.tv_totalPaidFee)
        TextView tv_totalPaidFee;
        @BindView(R.id.tv_payableFee)
        TextView tv_payableFee;
        @BindView(R.id.tv_date)
        TextView tv_date;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
