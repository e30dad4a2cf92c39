/*
 * Shows fee installments as tappable rows with a check or uncheck icon, and forwards each tap to
 * the hosting context as a select or unselect event. Selection has to stay a contiguous run
 * starting at the first installment, so a tap that would leave a gap is refused with a toast. The
 * adapter never changes the selected flags itself; each bind only reads
 * InstallmentData.isSelected. The listener therefore has to update the items and refresh the
 * adapter before the icons change.
 */
package com.belbevo.demotransport.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.InstallmentData;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.List;

public class PaymentFeeInstallmentsAdapter extends RecyclerView.Adapter {

    private List<InstallmentData> installments;
    private Context context;
    /**
     * This is the same object as context, cast in the constructor, which throws ClassCastException
     * when the context does not implement Listeners.ItemClickListener.
     */
    private Listeners.ItemClickListener itemClickListener;

    public PaymentFeeInstallmentsAdapter(Context context, List<InstallmentData> installments) {
        this.installments = installments;
        this.context = context;
        itemClickListener = ((Listeners.ItemClickListener) context);
    }

    @Override
    public int getItemCount() {
        return installments.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);

    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fee_installment, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @SuppressLint("CheckResult")
    @RequiresApi
    public void bindItem(@NonNull final ViewHolder holder, int position) {
        // The row is looked up by the holder's adapter position rather than by the position
        // argument. A null entry leaves the old texts and icon of a recycled row in place, but the
        // click listener is still set below.
        final InstallmentData data = installments.get(holder.getAdapterPosition());

        if (data != null) {
            String labelName = data.getLabelName();
            String amount = data.getAmount();
            boolean isSelected = data.isSelected();

            // A null or empty label shows "N/A"; a null or empty amount shows empty text.
            holder.tvInstallmentDate.setText(labelName != null && !TextUtils.isEmpty(labelName) ? labelName : "N/A");
            holder.tvAmount.setText(amount != null && !TextUtils.isEmpty(amount) ? amount : "");
            holder.ivSelectInstallment.setImageResource(isSelected ? R.drawable.check : R.drawable.uncheck);
        }
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installments are selected in order and unselected in reverse order
                int position = holder.getAdapterPosition();
                if (installments.get(position).isSelected()) {
                    // The size test keeps the last row from reading past the list. Example: with
                    // three installments and rows 0 and 1 selected, tapping row 0 is refused
                    // because row 1 is selected, while tapping row 1 goes through.
                    if (installments.size() - 1 > position && installments.get(position + 1).isSelected()) {
                        AppUtil.showToast(context, "Un-Select next value first.");
                        return;
                    }
                    // Unselect is reported through onItemLongClick, even though it comes from a
                    // plain tap.
                    itemClickListener.onItemLongClick(position, installments.get(position));
                } else {
                    // Row 0 can always be selected; any other row needs the one before it
                    // selected. Example: with nothing selected, tapping row 2 is refused.
                    if (position > 0 && !installments.get(position - 1).isSelected()) {
                        AppUtil.showToast(context, "Select previous value first.");
                        return;
                    }
                    itemClickListener.onItemClick(position, installments.get(position));
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvInstallmentDate)
        TextView tvInstallmentDate;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.ivSelectInstallment)
        ImageView ivSelectInstallment;
        @BindView(R.id.rl_main)
        RelativeLayout rl_main;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Both lookups cast context to Activity, so the adapter must be built with an
            // Activity.
            Typeface typefaceBold = AppUtil.getBoldTypeface((Activity) context);
            Typeface typefaceRegular = AppUtil.getRegularTypeface((Activity) context);

            tvAmount.setTypeface(typefaceRegular);
            tvInstallmentDate.setTypeface(typefaceRegular);

        }
    }
}
