/*
 * Shows meal menu sections, each as a header text above its own nested list. onCreateViewHolder
 * first replaces the context field with the parent's context. The ViewHolder constructor then uses
 * that context for styling and for the nested list's layout manager. Each bind gives the nested
 * RecyclerView a new MealMenuSubDataAdapter over the section's sub-data, or hides it when there is
 * none.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.MealMenuDataSubData;
import com.belbevo.demotransport.domains.MealMenuResponse;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class MealMenuAdapter extends RecyclerView.Adapter<MealMenuAdapter.ViewHolder> {
    private Context context;
    private List<MealMenuResponse.MealMenuData> menus;

    public MealMenuAdapter(Context context, List<MealMenuResponse.MealMenuData> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must run before new ViewHolder, whose constructor casts context to Activity and builds a
        // LinearLayoutManager from it. After this, the adapter uses the parent's context
        // everywhere.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_meal_menu, parent, false);
        return new ViewHolder(view);
    }


    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MealMenuResponse.MealMenuData objMealMenuData = menus.get(holder.getAdapterPosition());
        if(objMealMenuData !=null){
            String header = objMealMenuData.getHeader();
            List<MealMenuDataSubData> menuDataSubData = objMealMenuData.getSubData();
            // getSubData must not return null, since size() is called on it. An empty list hides
            // the nested RecyclerView; otherwise a new sub-adapter is built on every bind.
            if(menuDataSubData.size()>0){
                holder.recyclerView.setVisibility(View.VISIBLE);
                MealMenuSubDataAdapter menuSubDataAdapter = new MealMenuSubDataAdapter(context,menuDataSubData);
                holder.recyclerView.setAdapter(menuSubDataAdapter);
            }else {
                holder.recyclerView.setVisibility(View.GONE);
            }

            // Only null becomes N/A; an empty header is shown as empty text.
            holder.tvHeader.setText((header==null)?"N/A":header);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHeader)
        TextView tvHeader;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_noData)
        TextView tv_noData;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AppUtil.applyHeaderStyle(tvHeader, (Activity)context);
            tv_noData.setVisibility(View.GONE);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // With nested scrolling off, the inner list leaves scrolling to the outer list.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
