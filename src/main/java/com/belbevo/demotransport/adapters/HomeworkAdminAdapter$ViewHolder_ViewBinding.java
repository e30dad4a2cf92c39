/*
 * Looks up the four views that a HomeworkAdminAdapter row holder needs in the inflated row view
 * and stores them in the holder's fields. unbind only drops this binder's own reference to the
 * holder.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class HomeworkAdminAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeworkAdminAdapter.ViewHolder target;

  @UiThread
  public HomeworkAdminAdapter$ViewHolder_ViewBinding(HomeworkAdminAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, and the quoted string names the field in that error, so the row layout must hold all
    // four ids with these widget types.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_section = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tv_section'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
  }

    @Override
    public void unbind() {
        target = null;
    }
}
