/*
 * Connects the seven view fields of BusStopStudentAdapter.ViewHolder to the views with matching
 * ids in one student row, and clears them again. The constructor looks up each id inside the
 * source view and casts it to the field's type. Unbind drops the holder reference and then nulls
 * every field, so it can run only once per binding.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class BusStopStudentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private BusStopStudentAdapter.ViewHolder target;

    @UiThread
    public BusStopStudentAdapter$ViewHolder_ViewBinding(BusStopStudentAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from source or the view has another
        // type, and the quoted field name appears in its error message.
        target.iv_stdimg = Utils.findRequiredViewAsType(source, R.id.iv_stdimg, "field 'iv_stdimg'", ImageView.class);
        target.tv_stdName = Utils.findRequiredViewAsType(source, R.id.tv_stdName, "field 'tv_stdName'", TextView.class);
        target.tv_stdclass = Utils.findRequiredViewAsType(source, R.id.tv_stdclass, "field 'tv_stdclass'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.switch_toggleButton = Utils.findRequiredViewAsType(source, R.id.switch_toggleButton, "field 'switch_toggleButton'", Switch.class);
        target.rl_imageviewlayout = Utils.findRequiredViewAsType(source, R.id.rl_imageviewlayout, "field 'rl_imageviewlayout'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    }

    public void unbind() {
        BusStopStudentAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_stdimg = null;
        target.tv_stdName = null;
        target.tv_stdclass = null;
        target.tv_status = null;
        target.switch_toggleButton = null;
        target.rl_imageviewlayout = null;
        target.rlMain = null;
    }
}
