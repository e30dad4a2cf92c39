/*
 * Assigns an AttenderAdapter holder's image view and three text views by looking up their ids in
 * the row, and releases them on unbind. The field names differ from the ids: txtRelation comes
 * from relationType, txtAttenderName from attenderName, and txtAttenderMob from attenderMobile.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class AttenderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttenderAdapter.ViewHolder target;

  @UiThread
  public AttenderAdapter$ViewHolder_ViewBinding(AttenderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.attenderImage = Utils.findRequiredViewAsType(source, R.id.attenderImage, "field 'attenderImage'", ImageView.class);
    // Field and id names differ here, so renaming either side must keep this mapping.
    target.txtRelation = Utils.findRequiredViewAsType(source, R.id.relationType, "field 'txtRelation'", TextView.class);
    target.txtAttenderName = Utils.findRequiredViewAsType(source, R.id.attenderName, "field 'txtAttenderName'", TextView.class);
    target.txtAttenderMob = Utils.findRequiredViewAsType(source, R.id.attenderMobile, "field 'txtAttenderMob'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttenderAdapter.ViewHolder target = this.target;
    // Throws on a repeat call, since the first unbind set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attenderImage = null;
    target.txtRelation = null;
    target.txtAttenderName = null;
    target.txtAttenderMob = null;
  }
}
