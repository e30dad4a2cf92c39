/*
 * Shows one tab's visitors in a RecyclerView and opens the tapped visitor's details. The fragment
 * owns one list and hands that same object to the adapter, so setVisitors refills it in place
 * rather than swapping it. setVisitors may run before or after the view exists: showVisitors
 * refreshes only once onCreateView has built the adapter, and onCreateView shows whatever is
 * already in the list. Taps come back through onItemClick, which sends the tab's TYPE argument and
 * the chosen visitor on to AdminVisitorDetailsActivity.
 */
package com.belbevo.demotransport.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminVisitorDetailsActivity;
import com.belbevo.demotransport.adapters.CommonParentOtherVisitorAdapter;
import com.belbevo.demotransport.domains.AdminVisitorBean;
import com.belbevo.demotransport.utils.Listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of AdminVisitorActivity: the parent visitors or the other visitors (argument TYPE,
 * "parentVisitor" or "otherVisitor"); a tap opens the visitor's details with the same TYPE.
 */
public class VisitorListFragment extends BaseFragment implements Listeners.ItemClickListener {

    /**
     * Cleared and refilled, never replaced: the adapter keeps a reference to this same list, so a
     * new list object would not be shown.
     */
    private final ArrayList<AdminVisitorBean.AdminVisitorData> visitors = new ArrayList<>();
    private CommonParentOtherVisitorAdapter adapter;
    private TextView tv_noData;
    private Context context;

    /**
     * The tab type goes into the arguments Bundle, which is kept when the system re-creates the
     * fragment, and is read back on each tap.
     */
    public static VisitorListFragment newInstance(String type) {
        VisitorListFragment fragment = new VisitorListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("TYPE", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, the layout manager and the intents; onAttach runs before
        // onCreateView, so it is set by the time the view is built.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visitor_list, container, false);
        tv_noData = view.findViewById(R.id.tv_noData);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The adapter gets the shared list, and this fragment as its click listener.
        adapter = new CommonParentOtherVisitorAdapter(context, visitors, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Covers a setVisitors call that came before the view existed: that data is already in the
        // list and is shown now.
        showVisitors();
        return view;
    }

    /** The visitors of this tab from the server's answer; kept until the view exists. */
    public void setVisitors(List<AdminVisitorBean.AdminVisitorData> list) {
        visitors.clear();
        // A null answer leaves the list empty, which shows the no-data text.
        if (list != null) visitors.addAll(list);
        showVisitors();
    }

    private void showVisitors() {
        // Before onCreateView there is no adapter and no tv_noData, so nothing is drawn; the data
        // waits in the list.
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
        tv_noData.setVisibility(visitors.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(Object position, Object item) {
        Intent intent = new Intent(context, AdminVisitorDetailsActivity.class);
        intent.putExtra("TYPE", getArguments().getString("TYPE"));
        // The position is cast to int to index the shared list, so the adapter must pass a boxed
        // Integer; the item argument is not read.
        intent.putExtra("DATA", visitors.get((int) position));
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(Object position, Object item) {
    }
}
