/*
 * Binds the attender screen's recycler, logo, powered-by text and empty-state text, and sends logo
 * clicks to hitUrl. The logo view is looked up once, assigned to the activity's field and kept in
 * this binding. Its listener is a debouncing one, so taps arriving in quick succession trigger
 * only one call.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class AttenderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AttenderActivity target;

    private View logoView;

    @UiThread
    public AttenderActivity_ViewBinding(AttenderActivity target, View source) {
        super(target, source);
        this.target = target;

        target.attenderRecycler = Utils.findRequiredViewAsType(source, R.id.attenderrecyclerview, "field 'attenderRecycler'", RecyclerView.class);
        // The description names both the field and the method, so a missing logo id reports both
        // uses.
        View logoView = Utils.findRequiredView(source, R.id.comp_logo, "field 'imageLogo' and method 'hitUrl'");
        target.imageLogo = Utils.castView(logoView, R.id.comp_logo, "field 'imageLogo'", ImageView.class);
        this.logoView = logoView;
        logoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hitUrl();
            }
        });
        target.tv_poweredby = Utils.findRequiredViewAsType(source, R.id.tv_poweredby, "field 'tv_poweredby'", TextView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    }
}
