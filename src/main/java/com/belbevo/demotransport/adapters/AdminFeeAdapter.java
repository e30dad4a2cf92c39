/*
 * Shows a list of admin fee payment entries in a RecyclerView, one row per
 * AdminFeePaymentDetailsInfo, with its name as a header and its amount beside it. The list is kept
 * by reference from the constructor, so getItemCount and onBindViewHolder read whatever the
 * caller's list holds at that moment. Rows are inflated from adapter_admin_fee, and ButterKnife
 * binds their views in the ViewHolder constructor.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.AdminFeePaymentDetails;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class AdminFeeAdapter extends RecyclerView.Adapter<AdminFeeAdapter.ViewHolder>{
    private List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo> paymentDetails;
    private Context context;

    /**
     * The context must be an Activity, because onBindViewHolder casts it to one to apply the bold
     * font.
     */
    public AdminFeeAdapter(Context context, List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo> paymentDetails ) {
        this.paymentDetails = paymentDetails;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return paymentDetails.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_admin_fee, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        AdminFeePaymentDetails.AdminFeePaymentDetailsInfo data = paymentDetails.get(position);
        AppUtil.setBoldFont(holder.tv_paymentHeaderText, (Activity) context);
        AppUtil.setBoldFont(holder.tv_amountText, (Activity) context);

        assert context != null;
        String paymentheaderName = data.getName();

        String paymentAmount = data.getAmount();


        // A null or empty name is shown as N/A, while a name made only of spaces passes through
        // unchanged.
        if (paymentheaderName == null || paymentheaderName.equalsIgnoreCase("")) {
            paymentheaderName = "N/A";
        }
        holder.tv_paymentHeaderText.setText(paymentheaderName);

        // Only a null amount is replaced with 0; an empty amount string is shown as an empty
        // field.
        if (paymentAmount == null) {
            paymentAmount = "0";
        }
        holder.tv_amountText.setText(String.valueOf(paymentAmount));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_paymentHeaderText)
        TextView tv_paymentHeaderText;

        @BindView(R.id.tv_amountText)
        TextView tv_amountText;
        @BindView(R.id.rl_amountLayout)
        RelativeLayout rl_amountLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
