/*
 * Connects CommunicationInboxActivity's bound views to the inflated layout and routes taps on
 * three floating buttons to its methods: inbox/outbox to openOutbox, compose to
 * openMessageComposer and SMS history to openSmsHistory. Each clickable view is found once, cast
 * into its typed field, kept in a private field here and given a debouncing listener.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.fab.FloatingActionButton;
import com.belbevo.demotransport.utils.fab.FloatingActionMenu;

public class CommunicationInboxActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CommunicationInboxActivity target;

    /**
     * One kept view per clickable button, each holding the view that carries that button's
     * listener.
     */
    private View viewInboxOutbox;

    private View viewCompose;

    private View viewSmsHistory;

    @UiThread
    public CommunicationInboxActivity_ViewBinding(CommunicationInboxActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
        target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
        target.srl_swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.srl_swipeToRefresh, "field 'srl_swipeToRefresh'", SwipeRefreshLayout.class);
        // FloatingActionMenu and FloatingActionButton are the app's own classes, so these ids must
        // refer to them in the layout or the cast throws.
        target.fab_menu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fab_menu'", FloatingActionMenu.class);
        // The description names both the field and the method, so a missing id reports which
        // binding failed.
        View view = Utils.findRequiredView(source, R.id.fab_inbox_outbox, "field 'fab_inbox_outbox' and method 'openOutbox'");
        target.fab_inbox_outbox = Utils.castView(view, R.id.fab_inbox_outbox, "field 'fab_inbox_outbox'", FloatingActionButton.class);
        viewInboxOutbox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openOutbox();
            }
        });
        // The same local is reused for each button, while the private fields keep every one.
        view = Utils.findRequiredView(source, R.id.fab_compose, "field 'fab_compose' and method 'openMessageComposer'");
        target.fab_compose = Utils.castView(view, R.id.fab_compose, "field 'fab_compose'", FloatingActionButton.class);
        viewCompose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openMessageComposer();
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_sms_history, "field 'fab_sms_history' and method 'openSmsHistory'");
        target.fab_sms_history = Utils.castView(view, R.id.fab_sms_history, "field 'fab_sms_history'", FloatingActionButton.class);
        viewSmsHistory = view;
        // Debounced like the other two buttons before calling openSmsHistory.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openSmsHistory();
            }
        });
    }
}
