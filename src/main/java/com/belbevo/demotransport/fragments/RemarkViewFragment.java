/*
 * Shows remarks in a list filtered by a type picked in a spinner. onCreateView binds the views,
 * fills the spinner with three fixed type names, attaches an empty backing list to a folding-cell
 * adapter, and then wires the spinner listener. Each spinner selection, and each call to
 * loadRemarks, asks DatabaseOperations.runQuery for remark data with this fragment as the
 * callback. onDataLoaded refills the shared list and switches between the list and the no-data
 * label.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.FoldingCellListAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.Remark;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomSpinnerRemark;
import com.belbevo.demotransport.utils.LogUtils;
import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Implementing LocalDatabase lets runQuery hand its results back to this fragment through
 * onDataLoaded.
 */
public class RemarkViewFragment extends Fragment implements DatabaseOperations.LocalDatabase {

    @BindView(R.id.lv_remarkListView)
    ListView lv_remarkListView;
    @BindView(R.id.sp_remarkTypeSpinner)
    Spinner sp_remarkTypeSpinner;
    @BindView(R.id.positive)
    TextView positive;
    @BindView(R.id.negetive)
    TextView negetive;
    @BindView(R.id.tv_noData)
    TextView tv_noData;

    //Context
    private Context context;

    // Remark Data
    private List<Remark.RemarkData> remarkList;
    /**
     * onDataLoaded refills the list object handed to this adapter in place and then calls
     * notifyDataSetChanged, so remarkList must keep pointing to the same list after
     * setupRemarkList.
     */
    private FoldingCellListAdapter adapter;

    /**
     * Starts as "All" and is replaced by the label of each spinner selection.
     */
    String selectedType = "All";

    private void setupTypeSpinner() {
        sp_remarkTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is used as an index into typeNames, so the spinner's items
                // must stay in the same order as this list; for example, position 1 gives
                // "Positive", which is passed as the query argument.
                selectedType = typeNames.get(position);
                // The case-insensitive "All" label is not sent as the argument; the query gets
                // "REMARK", the same argument loadRemarks uses.
                if (selectedType.equalsIgnoreCase("All")) {
                    DatabaseOperations.runQuery(RemarkViewFragment.this, R.string.getRemarkData, "REMARK");
                } else {
                    DatabaseOperations.runQuery(RemarkViewFragment.this, R.string.getRemarkData, selectedType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Null until setupTypeAdapter runs, so the selection listener must not be able to fire before
     * that.
     */
    List<String> typeNames;

    private void setupTypeAdapter() {
        // get differents types
        typeNames = new LinkedList<>();
        // Index 0 is the unfiltered choice that the selection listener maps to the "REMARK" query.
        typeNames.add("All");
        typeNames.add("Positive");
        typeNames.add("Negative");
        CustomSpinnerRemark arrayAdapter = new CustomSpinnerRemark(getActivity(), getResources(), R.layout.custom_spinner_remarktype, typeNames);
        sp_remarkTypeSpinner.setAdapter(arrayAdapter);
    }

    private void setupRemarkList() {
        remarkList = new ArrayList<>();
        adapter = new FoldingCellListAdapter(getActivity(), remarkList);
        lv_remarkListView.setAdapter(adapter);
        // The clicked row is cast to FoldingCell, so every row view the adapter returns must be
        // one, or the click throws ClassCastException.
        lv_remarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                ((FoldingCell) view).toggle(false); // toggle UI
                adapter.toggleSelection(pos); // toggle data set
            }
        });
    }

    /**
     * apply font
     */

    private void applyTypefaces() {
        // context is set in onAttach, which runs before onCreateView, and it must be an Activity
        // for these casts to succeed.
        tv_noData.setTypeface(AppUtil.getBoldTypeface((Activity)context));
        positive.setTypeface(AppUtil.getRegularTypeface((Activity)context));
        negetive.setTypeface(AppUtil.getRegularTypeface((Activity)context));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_remark_view, container, false);
        // Must come before the setup calls below, because they all use the bound view fields.
        ButterKnife.bind(this, view);
        applyTypefaces();
        // typeNames has to exist before setupTypeSpinner installs the listener that reads it.
        setupTypeAdapter();
        // Creates remarkList and adapter, which onDataLoaded needs before any query result
        // arrives.
        setupRemarkList();
        setupTypeSpinner();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDataLoaded(List<?> resultData) {
        LogUtils.printLog(RemarkViewFragment.class.getSimpleName(), "))))RemarkActivity List: " + resultData.size());
        // Only element 0's class is tested: an empty result, or one whose first item is another
        // class, shows the no-data label, and the old remarkList contents are left in place but
        // hidden.
        if (resultData.size() > 0 && resultData.get(0).getClass() == Remark.RemarkData.class) {
            remarkList.clear();
            remarkList.addAll((Collection<? extends Remark.RemarkData>) resultData);
            adapter.notifyDataSetChanged();
            lv_remarkListView.setVisibility(View.VISIBLE);
            tv_noData.setVisibility(View.GONE);
        }else{
            lv_remarkListView.setVisibility(View.GONE);
            tv_noData.setVisibility(View.VISIBLE);
        }
    }

    // REFRESH ALL THE RECORDS BY CALLING IT
    public void loadRemarks() {
        // Reloads every remark without changing the spinner or selectedType.
        DatabaseOperations.runQuery(RemarkViewFragment.this, R.string.getRemarkData, "REMARK");
    }
}
