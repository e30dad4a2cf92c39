/*
 * Lists sales records. Each row shows a labelled sale date, receipt number and item name, a rupee
 * total, and an icon frame whose colour depends on the row's position. The context comes from the
 * parent view when a holder is created, not from the constructor. Both the holder constructor and
 * bind read it, so a holder must be created before anything else uses context. Missing or empty
 * values print only their label.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.SalesItemModel;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomTypefaceSpan;

import java.util.List;

public class SalesItemAdapter extends RecyclerView.Adapter {

    private List<SalesItemModel.SalesItemData> salesItems;
    /**
     * Set in createItemViewHolder from the parent view, not from the constructor argument.
     */
    private Context context;

    public SalesItemAdapter(Context context, List<SalesItemModel.SalesItemData> salesItems) {
        this.salesItems = salesItems;
    }

    @Override
    public int getItemCount() {
        return salesItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must be set before the new ViewHolder below, because the holder constructor casts it to
        // Activity to set fonts. The parent's context is therefore expected to be an Activity.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sales_item, parent, false);
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(@NonNull final ViewHolder holder, int position) {
        // data must not be null, because its getters are called directly.
        final SalesItemModel.SalesItemData data = salesItems.get(holder.getAdapterPosition());
        Typeface regularTypeface = AppUtil.getRegularTypeface((Activity) context);
        String txnDate = data.getSaleDate();
        String receiptNo = data.getReceiptNo();
        String totalamount = data.getTotalAmount();
        String itemName = data.getItemName();


        // The label stays even when the value is null or empty. For example, a null receipt number
        // shows just "Receipt No: ".
        txnDate = "Sales Date: " + (txnDate != null && txnDate.length() > 0 ? txnDate : "");
        receiptNo = "Receipt No: " + (receiptNo != null && receiptNo.length() > 0 ? receiptNo : "");
        String totalamountStr = "";
        itemName = "Item Name: " + (itemName != null && itemName.length() > 0 ? itemName : "");

        // The rupee symbol and a space are added only when there is an amount. Example: "250"
        // gives the rupee symbol, a space and "250" after "Total Amount: ".
        totalamountStr = (totalamount != null && totalamount.length() > 0 ? context.getString(R.string.rupee) + " " + totalamount : "");

        totalamount = "Total Amount: " + totalamountStr;

        holder.tv_date.setText(txnDate);

        holder.tv_receiptNo.setText(receiptNo);

        holder.tv_itemName.setText(itemName);

        // The colour depends only on the adapter position through AppUtil.getAttendanceColor, so a
        // given position always gets the same colour.
        holder.fl_book_image.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), AppUtil.getAttendanceColor(holder.getAdapterPosition()), null));

        SpannableString spanString = new SpannableString(totalamount);
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("",
                regularTypeface);
        // "Total Amount: " is 14 characters, so indices 0 to 14 cover exactly the label. The
        // string is never shorter than that, so this span always stays in range.
        spanString.setSpan(customTypefaceSpan, 0, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // With no amount the string is 14 characters long, so this second span, which runs from
        // index 15 to the end, is skipped.
        if (totalamount.length() >= 15) {
            spanString.setSpan(new CustomTypefaceSpan("", regularTypeface), 15, totalamount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        holder.tv_totalAmount.setText(spanString);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_receiptNo)
        TextView tv_receiptNo;
        @BindView(R.id.tv_itemName)
        TextView tv_itemName;
        @BindView(R.id.tv_totalAmount)
        TextView tv_totalAmount;
        @BindView(R.id.tv_image)
        TextView tv_image;
        @BindView(R.id.fl_book_image)
        FrameLayout fl_book_image;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AppUtil.setBoldFont(tv_date, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_receiptNo, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_itemName, (Activity) context);
            tv_image.setTypeface(AppUtil.getSolidIconTypeface(context));
        }
    }

}
