/*
 * Connects the transport detail layout to TransportDetailActivity: the constructor looks up each
 * required view by id, casts it, stores it in a field of the activity and, for clickable views,
 * attaches a listener that calls one of the activity's handler methods. The base class binding
 * runs first through super, then this class binds its own views. A view that is missing from the
 * layout or has the wrong type makes ButterKnife's required lookups throw, so the layout and these
 * ids must stay in step.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Transport details screen UI mapping.
 */
public class TransportDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Activity whose fields and click handlers are bound by this constructor.
     */
    private TransportDetailActivity target;

    /**
     * One reference per view that gets a click listener, so each listener-bearing view stays
     * reachable from this binding.
     */
    private View busStopView;
    private View busDriverView;
    private View busInchargeView;
    private View busStopJsbView;
    private View busDriverJsbView;
    private View busInchargeJsbView;
    private View busTrackingJsbView;
    private View compLogoView;

    @UiThread
    public TransportDetailActivity_ViewBinding(TransportDetailActivity target, View source) {
        // Lets the base binding fill the inherited fields before this class touches the activity.
        super(target, source);
        this.target = target;

        target.rl_tranportDetailsIcon = Utils.findRequiredViewAsType(source, R.id.rl_tranportDetailsIcon, "field 'rl_tranportDetailsIcon'", RelativeLayout.class);
        // The field name and the id are spelled differently, so a rename must change the field and
        // the R.id reference separately.
        target.rl_transportDetailsIconJsb = Utils.findRequiredViewAsType(source, R.id.rl_tranportDetailsIconJsb, "field 'rl_transportDetailsIconJsb'", RelativeLayout.class);

        // One local is reused for every view that needs both a field and a listener.
        View view;
        // The description string only appears in the exception text when the id is not found.
        view = Utils.findRequiredView(source, R.id.btn_busStop, "field 'btn_busStop' and method 'busStopClick'");
        target.btn_busStop = Utils.castView(view, R.id.btn_busStop, "field 'btn_busStop'", Button.class);
        busStopView = view;
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still pending on the main thread, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.busStopClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_busDriver, "field 'btn_busDriver' and method 'busDriverClick'");
        target.btn_busDriver = Utils.castView(view, R.id.btn_busDriver, "field 'btn_busDriver'", Button.class);
        busDriverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.busDriverClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_busIncharge, "field 'btn_busIncharge' and method 'busInchargeclick'");
        target.btn_busIncharge = Utils.castView(view, R.id.btn_busIncharge, "field 'btn_busIncharge'", Button.class);
        busInchargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.busInchargeclick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_busStopJsb, "field 'btn_busStopJsb' and method 'busStopJsbClick'");
        target.btn_busStopJsb = Utils.castView(view, R.id.btn_busStopJsb, "field 'btn_busStopJsb'", Button.class);
        busStopJsbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.busStopJsbClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_busDriverJsb, "field 'btn_busDriverJsb' and method 'busDriverJsbClick'");
        target.btn_busDriverJsb = Utils.castView(view, R.id.btn_busDriverJsb, "field 'btn_busDriverJsb'", Button.class);
        busDriverJsbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.busDriverJsbClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_busInchargeJsb, "field 'btn_busInchargeJsb' and method 'busInchargeJsbclick'");
        target.btn_busInchargeJsb = Utils.castView(view, R.id.btn_busInchargeJsb, "field 'btn_busInchargeJsb'", Button.class);
        busInchargeJsbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.busInchargeJsbclick();
            }
        });

        // The handler method has the same name as the button field; the call on the next lines
        // targets the method.
        view = Utils.findRequiredView(source, R.id.btn_bustrackingJsb, "field 'btn_bustrackingJsb' and method 'btn_bustrackingJsb'");
        target.btn_bustrackingJsb = Utils.castView(view, R.id.btn_bustrackingJsb, "field 'btn_bustrackingJsb'", Button.class);
        busTrackingJsbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_bustrackingJsb();
            }
        });

        // These views only get fields, with no listeners.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.keyValue1 = Utils.findRequiredViewAsType(source, R.id.keyValue1, "field 'keyValue1'", TextView.class);
        target.keyValue2 = Utils.findRequiredViewAsType(source, R.id.keyValue2, "field 'keyValue2'", TextView.class);
        target.keyValue3 = Utils.findRequiredViewAsType(source, R.id.keyValue3, "field 'keyValue3'", TextView.class);
        target.keyValue4 = Utils.findRequiredViewAsType(source, R.id.keyValue4, "field 'keyValue4'", TextView.class);
        target.keyValue5 = Utils.findRequiredViewAsType(source, R.id.keyValue5, "field 'keyValue5'", TextView.class);
        target.keyValue6 = Utils.findRequiredViewAsType(source, R.id.keyValue6, "field 'keyValue6'", TextView.class);
        target.keyValue7 = Utils.findRequiredViewAsType(source, R.id.keyValue7, "field 'keyValue7'", TextView.class);
        target.keyValue8 = Utils.findRequiredViewAsType(source, R.id.keyValue8, "field 'keyValue8'", TextView.class);

        // The logo only gets a click handler and no field on the activity, so the description
        // names only the method.
        view = Utils.findRequiredView(source, R.id.comp_logo, "method 'logoClick'");
        compLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.logoClick();
            }
        });
    }
}
