/*
 * Binds a list of fee receipts into rows inflated from adapter_fee_receipt, using the activity
 * both for string resources and as the click target. The activity is cast to
 * Listeners.ItemClickListener only when a row is tapped, so a host that is not one fails at its
 * first tap rather than when the adapter is built.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.FeeReceiptModel;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.List;

/**
 * One row per fee receipt: receipt number, date, payment type and amount. A tap hands the row
 * index to the activity, which must be a Listeners.ItemClickListener.
 */
public class FeeReceiptAdapter extends RecyclerView.Adapter<FeeReceiptAdapter.ViewHolder> {
    private Activity activity;
    private List<FeeReceiptModel.FeeReceiptData> receipts;

    /**
     * The list is kept by reference, so changes the caller makes to it show on screen only after
     * the adapter is notified.
     */
    public FeeReceiptAdapter(Activity activity, List<FeeReceiptModel.FeeReceiptData> receipts) {
        this.activity = activity;
        this.receipts = receipts;
    }

    @Override
    public int getItemCount() {
        return receipts.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fee_receipt, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        FeeReceiptModel.FeeReceiptData data = receipts.get(position);
        // nonNull turns a missing field into an empty string, so a receipt with no number still
        // shows the label with an empty value rather than the word null.
        holder.tv_receiptNo.setText(activity.getString(R.string.receipt_no_label, nonNull(data.getReceiptNo())));
        holder.tv_date.setText(nonNull(data.getDate()));
        holder.tv_paymentType.setText(nonNull(data.getPaymentType()));
        holder.tv_amount.setText(activity.getString(R.string.rupee) + " " + nonNull(data.getPayableAmount()));
        // The position is read from the holder at tap time, not captured at bind, so the index and
        // receipt passed on still match after rows are inserted or removed.
        holder.itemView.setOnClickListener(v -> ((Listeners.ItemClickListener) activity)
                .onItemClick(holder.getAdapterPosition(), receipts.get(holder.getAdapterPosition())));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_receiptNo;
        TextView tv_date;
        TextView tv_paymentType;
        TextView tv_amount;

        ViewHolder(View itemView) {
            super(itemView);
            tv_receiptNo = itemView.findViewById(R.id.tv_receiptNo);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_paymentType = itemView.findViewById(R.id.tv_paymentType);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            AppUtil.setBoldFont(tv_receiptNo, activity);
            AppUtil.setRegularFont(tv_date, activity);
        }
    }
}
