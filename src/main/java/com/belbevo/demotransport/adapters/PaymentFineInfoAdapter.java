/*
 * Lists payable fines as rows of name, due days and amount, with bold column headers shown only
 * above the first row. Each row's layout carries its own header block, and bind switches it on or
 * off by the row's adapter position, so the headers read as one table heading. Rows only display
 * data; no click handling is attached.
 */
package com.belbevo.demotransport.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.PaymentSubData;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class PaymentFineInfoAdapter extends RecyclerView.Adapter {

    private List<PaymentSubData> fineItems;
    /**
     * Must be an Activity, because the holder constructor casts it to load typefaces.
     */
    private Context context;

    public PaymentFineInfoAdapter(Context context, List<PaymentSubData> fineItems) {
        this.fineItems = fineItems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return fineItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);

    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fine_info, parent, false);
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
        // The item is looked up by the holder's adapter position rather than by the position
        // argument. A null entry leaves a recycled row showing its previous texts and header
        // state.
        final PaymentSubData data = fineItems.get(holder.getAdapterPosition());

        if (data != null) {
            String labelName = data.getFineName();
            String payableAmount = data.getFinePayable();
            String dueDays = data.getDueDays();

            // Null values become empty text so a recycled row does not keep old values. Empty
            // strings pass through unchanged.
            holder.tvFineName.setText(labelName == null ? "" : labelName);
            holder.tvDueDays.setText(dueDays == null ? "" : dueDays);
            holder.tvAmount.setText(payableAmount == null ? "" : payableAmount);
            // Only the first row shows the column headers
            holder.llHeader.setVisibility(holder.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tvFineNameHeader)
        TextView tvFineNameHeader;
        @BindView(R.id.tvDueDaysHeader)
        TextView tvDueDaysHeader;
        @BindView(R.id.tvAmountHeader)
        TextView tvAmountHeader;

        @BindView(R.id.tvFineName)
        TextView tvFineName;
        @BindView(R.id.tvDueDays)
        TextView tvDueDays;
        @BindView(R.id.tvAmount)
        TextView tvAmount;

        @BindView(R.id.llMain)
        LinearLayout llMain;

        @BindView(R.id.llHeader)
        LinearLayout llHeader;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Bold goes to the three header labels and regular to the three value texts. This
            // happens once per holder rather than on every bind.
            Typeface typefaceBold = AppUtil.getBoldTypeface((Activity) context);
            Typeface typefaceRegular = AppUtil.getRegularTypeface((Activity) context);

            tvFineNameHeader.setTypeface(typefaceBold);
            tvDueDaysHeader.setTypeface(typefaceBold);
            tvAmountHeader.setTypeface(typefaceBold);

            tvAmount.setTypeface(typefaceRegular);
            tvFineName.setTypeface(typefaceRegular);
            tvDueDays.setTypeface(typefaceRegular);

        }
    }
}
