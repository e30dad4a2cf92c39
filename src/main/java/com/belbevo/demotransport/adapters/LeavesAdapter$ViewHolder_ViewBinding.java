/*
 * Connects a LeavesAdapter.ViewHolder to the views of one leave row. The constructor finds each
 * required view in the row by id, casts it to its widget type and stores it on the holder's
 * fields. unbind then drops this object's reference to the holder.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class LeavesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeavesAdapter.ViewHolder target;

  @UiThread
  public LeavesAdapter$ViewHolder_ViewBinding(LeavesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if source lacks the id, so the row layout must
    // contain all nine ids. The quoted field name goes into that error message.
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RelativeLayout.class);
    target.tv_fromDate = Utils.findRequiredViewAsType(source, R.id.tv_fromDate, "field 'tv_fromDate'", TextView.class);
    target.tv_toDate = Utils.findRequiredViewAsType(source, R.id.tv_toDate, "field 'tv_toDate'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_remarkLeave = Utils.findRequiredViewAsType(source, R.id.tv_remarkLeave, "field 'tv_remarkLeave'", TextView.class);
    target.tv_upatedby = Utils.findRequiredViewAsType(source, R.id.tv_upatedby, "field 'tv_upatedby'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

    @Override
    public void unbind() {
        // Only the stored reference is cleared, so the view fields already set on the holder keep
        // their values. A second call does not throw.
        target = null;
    }
}
