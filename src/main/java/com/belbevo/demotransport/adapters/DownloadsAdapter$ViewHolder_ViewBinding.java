/*
 * Fills the header and detail layouts and the four text fields of a download row holder from its
 * inflated view, and clears them on unbind(). Each lookup requires the id to exist with the stated
 * view type, or construction fails. unbind() nulls all six fields and throws if the bindings were
 * already cleared.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class DownloadsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here marks the bindings as already released.
   */
  private DownloadsAdapter.ViewHolder target;

  @UiThread
  public DownloadsAdapter$ViewHolder_ViewBinding(DownloadsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The two RelativeLayout lookups check for that type; the other four check for TextView.
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_download_main = Utils.findRequiredViewAsType(source, R.id.tv_download_main, "field 'tv_download_main'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_header = null;
    target.rl_data = null;
    target.tv_title = null;
    target.tv_download_main = null;
    target.tv_description = null;
    target.tv_download = null;
  }
}
