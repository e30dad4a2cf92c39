/*
 * Connects each view field of HomeworkAdapter.ViewHolder to the view with the matching id under a
 * source view, and clears those fields again. ButterKnife.bind in the holder's constructor finds
 * this class by its name and runs the constructor; unbind undoes the binding once.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class HomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeworkAdapter.ViewHolder target;

  @UiThread
  public HomeworkAdapter$ViewHolder_ViewBinding(HomeworkAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given type. ButterKnife puts
    // the quoted field description into the exception when the view is missing or is of another
    // type.
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_download_main = Utils.findRequiredViewAsType(source, R.id.tv_download_main, "field 'tv_download_main'", TextView.class);
    target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    target.tv_title_header = Utils.findRequiredViewAsType(source, R.id.tv_title_header, "field 'tv_title_header'", TextView.class);
    target.tv_dueDate = Utils.findRequiredViewAsType(source, R.id.tv_dueDate, "field 'tv_dueDate'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_description_header = Utils.findRequiredViewAsType(source, R.id.tv_description_header, "field 'tv_description_header'", TextView.class);
    target.tv_dueDate_header = Utils.findRequiredViewAsType(source, R.id.tv_dueDate_header, "field 'tv_dueDate_header'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    target.tv_class_header = Utils.findRequiredViewAsType(source, R.id.tv_class_header, "field 'tv_class_header'", TextView.class);
    target.tv_classSec = Utils.findRequiredViewAsType(source, R.id.tv_classSec, "field 'tv_classSec'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a second unbind finds null
    // and throws instead of repeating the work.
    HomeworkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the views.
    target.rl_header = null;
    target.rl_data = null;
    target.tv_title = null;
    target.tv_download_main = null;
    target.tv_title_text = null;
    target.tv_title_header = null;
    target.tv_dueDate = null;
    target.tv_description = null;
    target.tv_description_header = null;
    target.tv_dueDate_header = null;
    target.tv_download = null;
    target.tv_class_header = null;
    target.tv_classSec = null;
  }
}
