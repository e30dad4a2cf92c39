/*
 * Sets each view field of HomeworkAdminDetailsActivity from the source layout by id and sends
 * clicks on the attachment text to onLinkClick.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Extends the base binding so that the base activity's own views are bound along with this
 * screen's.
 */
public class HomeworkAdminDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HomeworkAdminDetailsActivity target;

    private View linkView;

    @UiThread
    public HomeworkAdminDetailsActivity_ViewBinding(HomeworkAdminDetailsActivity target, View source) {
        // The base class binds its own views first, and this constructor then fills the fields
        // declared in HomeworkAdminDetailsActivity.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws with a message naming the field when the id is missing or
        // the view is not a TextView, so a layout mismatch fails at bind time rather than later.
        target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
        target.tv_createdBy = Utils.findRequiredViewAsType(source, R.id.tv_createdBy, "field 'tv_createdBy'", TextView.class);
        target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
        target.tv_homeworkDetails = Utils.findRequiredViewAsType(source, R.id.tv_homeworkDetails, "field 'tv_homeworkDetails'", TextView.class);
        target.tv_className = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tv_className'", TextView.class);
        target.tv_classNameText = Utils.findRequiredViewAsType(source, R.id.tv_classNameText, "field 'tv_classNameText'", TextView.class);
        target.tv_sectionName = Utils.findRequiredViewAsType(source, R.id.tv_sectionName, "field 'tv_sectionName'", TextView.class);
        target.tv_sectionNameText = Utils.findRequiredViewAsType(source, R.id.tv_sectionNameText, "field 'tv_sectionNameText'", TextView.class);
        target.tv_assignmentName = Utils.findRequiredViewAsType(source, R.id.tv_assignmentName, "field 'tv_assignmentName'", TextView.class);
        target.tv_assignmentNameText = Utils.findRequiredViewAsType(source, R.id.tv_assignmentNameText, "field 'tv_assignmentNameText'", TextView.class);
        target.tv_assignmentType = Utils.findRequiredViewAsType(source, R.id.tv_assignmentType, "field 'tv_assignmentType'", TextView.class);
        target.tv_assignmentTypeText = Utils.findRequiredViewAsType(source, R.id.tv_assignmentTypeText, "field 'tv_assignmentTypeText'", TextView.class);
        target.tv_submissionDate = Utils.findRequiredViewAsType(source, R.id.tv_submissionDate, "field 'tv_submissionDate'", TextView.class);
        target.tv_submissionDateText = Utils.findRequiredViewAsType(source, R.id.tv_submissionDateText, "field 'tv_submissionDateText'", TextView.class);
        target.tv_createdOn = Utils.findRequiredViewAsType(source, R.id.tv_createdOn, "field 'tv_createdOn'", TextView.class);
        target.tv_createdOnText = Utils.findRequiredViewAsType(source, R.id.tv_createdOnText, "field 'tv_createdOnText'", TextView.class);

        target.tv_attachment = Utils.findRequiredViewAsType(source, R.id.tv_attachment, "field 'tv_attachment'", TextView.class);
        // This view is both a field and a click target, so it is found once as a plain View and
        // then cast for the field.
        View view = Utils.findRequiredView(source, R.id.tv_attachmentText, "field 'tv_attachmentText' and method 'onLinkClick'");
        target.tv_attachmentText = Utils.castView(view, R.id.tv_attachmentText, "field 'tv_attachmentText'", TextView.class);

        // Keeps the clickable view that has the listener attached.
        linkView = view;

        // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap does not
        // open two dialogs or start two downloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinkClick();
            }
        });

        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tv_descriptionText = Utils.findRequiredViewAsType(source, R.id.tv_descriptionText, "field 'tv_descriptionText'", TextView.class);
    }
}
