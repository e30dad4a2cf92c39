/*
 * Shows fee templates as a list in which at most one template is selected, with the choice kept in
 * each data object's selected flag. bindTemplate writes each row's name and shows a check or
 * uncheck image based on that flag, then attaches a click handler to the image. A click first
 * reports the position to the listener, then flips the clicked template's flag and clears every
 * other flag, and deselectOthers redraws the whole list. Clicking the template that is already
 * checked therefore leaves none selected.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.TemplateFeeModel;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.List;

public class TemplateListAdapter extends RecyclerView.Adapter {

    //region Initialization

    private Context context;
    /**
     * Shared with the caller; the selected flags are changed in place on these objects.
     */
    private List<TemplateFeeModel.TemplateFeeData> templates;
    /**
     * Optional; when null, clicks still toggle the selection but nothing is reported.
     */
    private Listeners.ItemClickListener itemClickListener;

    public TemplateListAdapter(Context context, List<TemplateFeeModel.TemplateFeeData> templates,Listeners.ItemClickListener itemClickListener) {
        this.templates = templates;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }


    //endregion

    //region Private Methods

    /**
     * <p>Used for keeping only the selected template checked</p>
     *
     * @param position the current position
     */
    private void deselectOthers(int position) {

        // For example, with three templates and a click on index 1, indexes 0 and 2 are cleared
        // and index 1 keeps the value it was just flipped to.
        for (int i = 0; i < templates.size(); i++) {

            if (i != position) {
                templates.get(i).setSelected(false);
            }
        }

        // Refreshes the whole list because any row, not only the clicked one, may have shown a
        // check before the click.
        notifyDataSetChanged();
    }

    //endregion

    //region Overrides

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @SuppressLint("CheckResult")
    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTemplate((ViewHolder) holder, position);
    }

    //endregion

    //region Protected Methods

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_template_list, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("CheckResult")
    @RequiresApi
    public void bindTemplate(@NonNull ViewHolder holder, int position) {

        // Read by adapter position, the same way the click handler reads it. A null entry skips
        // the name and image but still gets a click handler.
        TemplateFeeModel.TemplateFeeData templateData = templates.get(holder.getAdapterPosition());

        if (templateData != null) {
            String templateName = templateData.getTemplateName();
            boolean isTemplateSelected = templateData.isSelected();

            //Set Template Name

            holder.tvTemplate.setText(templateName == null || TextUtils.isEmpty(templateName) ? "N/A" : templateName);

            //Set template Selection

            holder.ivSelectTemplate.setImageResource(isTemplateSelected ? R.drawable.check : R.drawable.uncheck);
        }

        //Template Selection Listener

        holder.ivSelectTemplate.setOnClickListener(view -> {

            // Read when the click happens, so the index is current even if rows have moved since
            // this holder was bound.
            final int clickablePosition = holder.getAdapterPosition();

            if (itemClickListener != null) {
                // Called before the flags change, so the listener sees the selection as it was
                // before this click.
                itemClickListener.onItemClick(clickablePosition, null);
            }

            boolean isTemplateSelected = templates.get(clickablePosition).isSelected();

            templates.get(clickablePosition).setSelected(!isTemplateSelected);

            deselectOthers(clickablePosition);

        });
    }

    //endregion

    //region ViewHolder Class

    /**
     * This class define all the components present in the list of templates.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivSelectTemplate)
        ImageView ivSelectTemplate;
        @BindView(R.id.tvTemplate)
        TextView tvTemplate;

        public ViewHolder(View itemView) {
            super(itemView);

            // The fields are filled by bind, so the typeface can only be applied after it. The
            // Activity casts require the context to be an Activity.
            ButterKnife.bind(this, itemView);

            AppUtil.getBoldTypeface((Activity) context);
            Typeface regularTypeFace = AppUtil.getRegularTypeface((Activity) context);

            tvTemplate.setTypeface(regularTypeFace);
        }
    }

    //endregion
}
