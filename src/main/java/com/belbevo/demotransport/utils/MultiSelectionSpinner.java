/*
 * Turns a spinner into a multi-choice picker. Its adapter always holds a single entry, the summary
 * text built by showText, and a click opens a dialog over the labels instead of the normal
 * drop-down. Picks are edited in a copy and are committed only by OK, through setChecked, which
 * refreshes the summary and notifies the listener. setItems replaces the labels and resets every
 * pick.
 */
package com.belbevo.demotransport.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.CommonMultiSpinnerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner that lets several of its items be picked in a dialog. It shows the picked labels,
 * comma separated, or its prompt while none is picked. Items given as not selectable (a
 * placeholder such as "not available") are only shown and open no dialog. When the dialog's OK is
 * pressed, an enabled listener gets the picked positions and the picked items (id and label, as
 * CommonMultiSpinnerBean), both with the listener's tag.
 */
public class MultiSelectionSpinner extends AppCompatSpinner {
    /**
     * labels and checked start empty rather than null, so showText and performClick work before
     * setItems is called.
     */
    private String[] labels = new String[0];
    private String[] ids;
    /**
     * Holds one flag per label, the same length as labels after setItems.
     */
    private boolean[] checked = new boolean[0];
    private boolean selectable;
    private OnMultipleItemsSelectedListener listener;
    private boolean listenerEnabled;
    private String listenerTag;
    private final ArrayAdapter<String> adapter;

    public interface OnMultipleItemsSelectedListener {
        void onIndicesSelected(List<Integer> indices, String tag);

        void onItemsSelected(List<?> items, String tag);
    }

    public MultiSelectionSpinner(Context context) {
        this(context, null);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        // The adapter holds only the summary line, while the choices themselves live in labels.
        super.setAdapter(adapter);
        // At this first call selectable is false and there are no labels, so the summary is empty.
        showText();
    }

    /**
     * Replaces the items and clears the picks. ids, when given, run parallel to labels; without
     * them an item's id is its position. The tag names the caller in the log.
     */
    public void setItems(String[] labels, String[] ids, boolean selectable, String tag) {
        this.labels = labels != null ? labels : new String[0];
        // ids may be shorter than labels, or null. setChecked then uses the position as the id of
        // each item without one.
        this.ids = ids;
        this.selectable = selectable;
        // A fresh array clears all picks, even when the labels are unchanged.
        this.checked = new boolean[this.labels.length];
        showText();
    }

    /** Sets who hears the picks; a disabled listener hears nothing. */
    public void setListener(OnMultipleItemsSelectedListener listener, boolean enabled, String tag) {
        this.listener = listener;
        this.listenerEnabled = enabled;
        this.listenerTag = tag;
    }

    @Override
    public boolean performClick() {
        // Returning true marks the click as handled, so the normal drop-down never opens, even
        // when nothing can be picked.
        if (!selectable || labels.length == 0) {
            return true;
        }
        // Ticks in the dialog go to this copy, so Cancel or dismissing the dialog leaves checked
        // unchanged.
        final boolean[] pending = checked.clone();
        new AlertDialog.Builder(getContext())
                .setTitle(getPrompt())
                .setMultiChoiceItems(labels, pending, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        pending[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // setChecked clones pending, so the committed picks do not share the
                        // dialog's array.
                        setChecked(pending);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    /** Takes the picks, shows them and tells the listener. */
    void setChecked(boolean[] picks) {
        checked = picks.clone();
        showText();
        if (listener == null || !listenerEnabled) {
            return;
        }
        List<Integer> positions = new ArrayList<>();
        List<CommonMultiSpinnerBean> items = new ArrayList<>();
        // For example, labels A, B, C with ids x, y, where B and C are picked, give positions [1,
        // 2] and the items (y, B) and (2, C).
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                positions.add(i);
                String id = ids != null && i < ids.length ? ids[i] : String.valueOf(i);
                items.add(new CommonMultiSpinnerBean(id, labels[i]));
            }
        }
        // Positions are reported before items. Both lists are empty when every item was unticked.
        listener.onIndicesSelected(positions, listenerTag);
        listener.onItemsSelected(items, listenerTag);
    }

    private void showText() {
        String text;
        if (!selectable) {
            // A non-selectable spinner always shows its first label, such as a placeholder,
            // whatever the picks.
            text = labels.length > 0 ? labels[0] : "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < checked.length; i++) {
                if (checked[i]) {
                    if (sb.length() > 0) sb.append(", ");
                    sb.append(labels[i]);
                }
            }
            // The picked labels are joined with commas, for example "Bus, Van". With none picked,
            // the prompt is shown, or the hint string when there is no prompt.
            text = sb.length() > 0 ? sb.toString()
                    : getPrompt() != null ? getPrompt().toString() : getContext().getString(R.string.multi_selection_hint);
        }
        adapter.clear();
        adapter.add(text);
        // Keeps the single summary row selected after the adapter has been refilled.
        setSelection(0);
    }
}
