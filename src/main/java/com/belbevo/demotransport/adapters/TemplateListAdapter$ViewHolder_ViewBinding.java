/*
 * Connects a template row holder to its row view. The constructor finds the selection image and
 * the name text by id and stores them on the holder, and unbind sets both to null and drops the
 * holder. A missing id or a wrong view type makes a lookup fail, and a second unbind throws
 * IllegalStateException.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class TemplateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TemplateListAdapter.ViewHolder target;

  @UiThread
  public TemplateListAdapter$ViewHolder_ViewBinding(TemplateListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSelectTemplate = Utils.findRequiredViewAsType(source, R.id.ivSelectTemplate, "field 'ivSelectTemplate'", ImageView.class);
    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tvTemplate, "field 'tvTemplate'", TextView.class);
  }

  @Override
  public void unbind() {
    TemplateListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectTemplate = null;
    target.tvTemplate = null;
  }
}
