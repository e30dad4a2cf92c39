/*
 * Lists bus stops in a RecyclerView. Each row shows the stop name next to a tinted badge holding
 * the name's first character. onBindViewHolder reads one BusStopDataDetails by position, sets the
 * name, calls setFirstLetter for the badge and picks the row colors from isSelected. The context
 * field is swapped for the parent's context whenever a holder is created, and the bind and
 * ViewHolder code cast it to Activity.
 */
package com.belbevo.demotransport.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.BusStopData;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class BusStopsAdapter extends RecyclerView.Adapter<BusStopsAdapter.ViewHolder> {
    private Context context;
    private List<BusStopData.BusStopDataDetails> stops;

    public BusStopsAdapter(Context context, List<BusStopData.BusStopDataDetails> stops) {
        this.stops = stops;
        this.context = context;
    }

    /**
     * Puts the first character of title into the badge and tints the badge according to the row's
     * adapter position. For the title "Main Gate" the badge reads "M". For a null or empty title
     * it is blank.
     */
    private void setFirstLetter(ViewHolder holder, String title) {
        holder.tv_firstText.setVisibility(View.VISIBLE);
        String actualTitle = title;
        String firstCaptial = "";
        if (actualTitle != null && !TextUtils.isEmpty(actualTitle)) {
            firstCaptial = actualTitle.substring(0, 1);
        } else {
            firstCaptial = "";
        }

        holder.tv_firstText.setText(firstCaptial);
        // mutate gives this row its own drawable state, so setColor does not recolor other rows
        // that share the same background.
        GradientDrawable drawable = (GradientDrawable) holder.tv_firstText.getBackground().mutate();
        // AppUtil.getAttendanceColor maps the adapter position to a color resource id, which
        // ResourcesCompat resolves with no theme.
        drawable.setColor(ResourcesCompat.getColor(context.getResources(), AppUtil.getAttendanceColor(holder.getAdapterPosition()), null));
        holder.tv_firstText.setBackground(drawable);
        holder.tv_firstText.setText(!(title != null && title.length() > 0) ? "" : title.substring(0, 1));
    }

    @Override
    public int getItemCount() {
        return stops.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set before the ViewHolder is built, because its constructor reads this field.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bus_stops, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BusStopData.BusStopDataDetails busStopData = stops.get(position);
        AppUtil.setBoldFont(holder.tv_firstText, (Activity) context);
        AppUtil.setBoldFont(holder.tv_busStopName, (Activity) context);
        if (busStopData != null) {
            String name = busStopData.getStopName();
            if (name != null) {
                holder.tv_busStopName.setText(name);
                setFirstLetter(holder, name);
            }

            // Selected rows use colorPrimary behind white text, and other rows use white behind
            // primaryText. Both branches set both colors, so a recycled row does not keep the look
            // of the stop it showed before.
            boolean isOperation = busStopData.isSelected();
            if (isOperation) {
                holder.rl_main.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
                holder.tv_busStopName.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
            } else {
                holder.rl_main.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
                holder.tv_busStopName.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.primaryText, null));

            }
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_firstText)
        TextView tv_firstText;

        @BindView(R.id.tv_busStopName)
        TextView tv_busStopName;

        @BindView(R.id.rl_main)
        RelativeLayout rl_main;

        @BindView(R.id.ll_text)
        LinearLayout ll_text;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The outer context, just set in onCreateViewHolder, must be an Activity for these
            // casts. The bold face goes on the badge and the regular face on the stop name.
            Typeface typefaceBold = AppUtil.getBoldTypeface((Activity) context);
            Typeface typefaceRegular = AppUtil.getRegularTypeface((Activity) context);
            tv_busStopName.setTypeface(typefaceRegular);
            tv_firstText.setTypeface(typefaceBold);
        }
    }
}
