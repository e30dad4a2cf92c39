/*
 * Fills the four view fields of BusStopsAdapter.ViewHolder from a bus stop row by id and type, and
 * nulls them on unbind. A second unbind throws IllegalStateException because the target reference
 * is cleared on the first call.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class BusStopsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on this.
     */
    private BusStopsAdapter.ViewHolder target;

    @UiThread
    public BusStopsAdapter$ViewHolder_ViewBinding(BusStopsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from source or the view has another type, and it
        // names the field in the error.
        target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
        target.tv_firstText = Utils.findRequiredViewAsType(source, R.id.tv_firstText, "field 'tv_firstText'", TextView.class);
        target.tv_busStopName = Utils.findRequiredViewAsType(source, R.id.tv_busStopName, "field 'tv_busStopName'", TextView.class);
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    }

    public void unbind() {
        BusStopsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_text = null;
        target.tv_firstText = null;
        target.tv_busStopName = null;
        target.rl_main = null;
    }
}
