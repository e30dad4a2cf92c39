/*
 * Renders each choice as a RadioButton that is itself the row view, and keeps the checked state on
 * the ChoiceArray objects rather than in the views so that recycled rows redraw correctly. A click
 * unchecks every other choice, marks the tapped one, passes its id to FeedbackActivity.setAnswer
 * and redraws the whole list.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.FeedbackActivity;
import com.belbevo.demotransport.domains.tables.FeedbackDomain.FeedbackDomains.FeedbackDomainData.ChoiceArray;

import java.util.List;

/**
 * The choices of the feedback question shown in FeedbackActivity, one radio button each. Picking
 * one checks it alone and stores its id as the question's answer; with replies disabled the
 * choices are shown but can't be picked.
 */
public class FeedbackRadioAdapter extends RecyclerView.Adapter<FeedbackRadioAdapter.ViewHolder> {
    private FeedbackActivity activity;
    private List<ChoiceArray> choices;
    /**
     * A Boolean rather than a boolean, so it may be null; null is treated like false and leaves
     * the buttons disabled.
     */
    private Boolean replyEnabled;

    public FeedbackRadioAdapter(FeedbackActivity activity, List<ChoiceArray> choices, Boolean replyEnabled) {
        this.activity = activity;
        this.choices = choices;
        this.replyEnabled = replyEnabled;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedback_radio, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ChoiceArray choice = choices.get(position);
        holder.radioButton.setText(choice.getName());
        // Checked state comes from the model on every bind, since a recycled button would
        // otherwise keep the previous choice's state.
        holder.radioButton.setChecked(choice.isChecked());
        holder.radioButton.setEnabled(replyEnabled != null && replyEnabled);
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or the list is mid-update, so the tap
                // is ignored.
                if (position == RecyclerView.NO_POSITION)
                    return;
                ChoiceArray picked = choices.get(position);
                for (ChoiceArray other : choices) {
                    // Compared by identity, so exactly one choice ends checked even if two share
                    // an id; with A, B, C and B tapped, A and C become false and B true.
                    other.setChecked(other == picked);
                }
                activity.setAnswer(String.valueOf(picked.getId()));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView;
        }
    }
}
