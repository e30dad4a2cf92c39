/*
 * Wires the eight view fields of an inbox/outbox row holder to the views inside its row layout,
 * and clears them again. The constructor looks up each view by resource id in the given root view
 * and casts it to the field's widget type. unbind drops the holder reference and sets every field
 * to null, so the row's views are no longer held. Each instance serves one holder and can be
 * unbound only once.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class CommonMessageAdapter$InboxOutboxViewHolder_ViewBinding implements Unbinder {
  private CommonMessageAdapter.InboxOutboxViewHolder target;

  @UiThread
  public CommonMessageAdapter$InboxOutboxViewHolder_ViewBinding(CommonMessageAdapter.InboxOutboxViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is a required one: if the layout lacks the id, ButterKnife throws with the field
    // named in the message, so the layout and these ids must change together.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_subjects = Utils.findRequiredViewAsType(source, R.id.tv_subjects, "field 'tv_subjects'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_attachment = Utils.findRequiredViewAsType(source, R.id.tv_attachment, "field 'tv_attachment'", TextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.iv_userImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'iv_userImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMessageAdapter.InboxOutboxViewHolder target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_text = null;
    target.tv_subjects = null;
    target.tv_reply = null;
    target.tv_date = null;
    target.tv_attachment = null;
    target.rl_main = null;
    target.iv_userImage = null;
  }
}
