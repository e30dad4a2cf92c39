package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Looks up the header, detail and text views by id; a missing id fails naming its field.
 */
public class DownloadsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadsAdapter.ViewHolder target;

  @UiThread
  public DownloadsAdapter$ViewHolder_ViewBinding(DownloadsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rl_header = Utils.b(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.rl_data = Utils.b(source, R.id.rl_data, "field 'rl_data'", RelativeLayout.class);
    target.tv_title = Utils.b(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_download_main = Utils.b(source, R.id.tv_download_main, "field 'tv_download_main'", TextView.class);
    target.tv_description = Utils.b(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_download = Utils.b(source, R.id.tv_download, "field 'tv_download'", TextView.class);
  }
}
