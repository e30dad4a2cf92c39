/*
 * Binds the nine detail views of the attender screen, including the circular student photo, and
 * sends logo clicks to the activity's handler. Each lookup throws an error naming the field if its
 * id is missing or has another type. Unlike the list screen, the activity has no field for the
 * logo, so the view is looked up only to attach the click.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.CircularImageView;

public class AttenderDetails_ViewBinding extends BaseActivity_ViewBinding {
    private AttenderDetails target;

    private View logoView;

    @UiThread
    public AttenderDetails_ViewBinding(AttenderDetails target, View source) {
        super(target, source);
        this.target = target;

        // The student photo must be a CircularImageView, and the lookup fails if the layout holds
        // another view type.
        target.stuImage = Utils.findRequiredViewAsType(source, R.id.stu_img, "field 'stuImage'", CircularImageView.class);
        target.attenderImg = Utils.findRequiredViewAsType(source, R.id.attenderImage, "field 'attenderImg'", ImageView.class);
        target.admission_no = Utils.findRequiredViewAsType(source, R.id.admission_no, "field 'admission_no'", TextView.class);
        target.class_sec = Utils.findRequiredViewAsType(source, R.id.class_sec, "field 'class_sec'", TextView.class);
        target.attenderName = Utils.findRequiredViewAsType(source, R.id.attenderName, "field 'attenderName'", TextView.class);
        target.attenderRelation = Utils.findRequiredViewAsType(source, R.id.attenderRelation, "field 'attenderRelation'", TextView.class);
        target.attenderMobile = Utils.findRequiredViewAsType(source, R.id.attenderMobile, "field 'attenderMobile'", TextView.class);
        target.attenderEmail = Utils.findRequiredViewAsType(source, R.id.attenderEmail, "field 'attenderEmail'", TextView.class);
        target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
        // The description names only the method, because the logo is bound to a click handler and
        // to no field.
        View logoView = Utils.findRequiredView(source, R.id.comp_logo, "method 'callEdunexturl'");
        this.logoView = logoView;
        // The debouncing listener turns a burst of quick taps into one call, so the handler opens
        // the browser once.
        logoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callEdunexturl();
            }
        });
    }
}
