/*
 * Shows one homework record passed in the launching Intent under "HOMEWORK_DETAIL_DATA" and lets
 * the user open its attachment. onCreate binds the views, fills them through
 * populateHomeworkDetails and then sets their typefaces. populateHomeworkDetails stores the
 * resolved attachment link in attachmentLink, which onLinkClick reads later. Links containing
 * "/file?key" go through a confirmation dialog and checks for a connection and storage permission,
 * then a DownloadFileTask reports back through onDownloadSuccess or onDownloadFailure. Any other
 * link opens in a web dialog.
 */
package com.belbevo.demotransport.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.AdminHomeworkResponse;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.DownloadFileTask;
import com.belbevo.demotransport.utils.Listeners;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the download listener so that each DownloadFileTask started here can report its
 * result back to this activity.
 */
public class HomeworkAdminDetailsActivity extends BaseActivity implements DownloadFileTask.DownloadStatusListener {
    /**
     * All bound views are null until ButterKnife.bind runs in onCreate, so no method that touches
     * them may run before that.
     */
    @BindView(R.id.tv_homeworkDetails)
    TextView tv_homeworkDetails;
    @BindView(R.id.tv_className)
    TextView tv_className;
    @BindView(R.id.tv_classNameText)
    TextView tv_classNameText;
    @BindView(R.id.tv_powered)
    TextView tv_powered;
    @BindView(R.id.tv_assignmentName)
    TextView tv_assignmentName;
    @BindView(R.id.tv_assignmentNameText)
    TextView tv_assignmentNameText;
    @BindView(R.id.tv_assignmentType)
    TextView tv_assignmentType;
    @BindView(R.id.tv_assignmentTypeText)
    TextView tv_assignmentTypeText;
    @BindView(R.id.tv_attachment)
    TextView tv_attachment;
    @BindView(R.id.tv_attachmentText)
    TextView tv_attachmentText;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_descriptionText)
    TextView tv_descriptionText;
    @BindView(R.id.tv_sectionName)
    TextView tv_sectionName;
    @BindView(R.id.tv_sectionNameText)
    TextView tv_sectionNameText;
    @BindView(R.id.tv_submissionDate)
    TextView tv_submissionDate;
    @BindView(R.id.tv_submissionDateText)
    TextView tv_submissionDateText;
    @BindView(R.id.tv_createdOn)
    TextView tv_createdOn;
    @BindView(R.id.tv_createdOnText)
    TextView tv_createdOnText;
    @BindView(R.id.tv_createdBy)
    TextView tv_createdBy;
    @BindView(R.id.tv_subject)
    TextView tv_subject;

    /**
     * attachmentLink starts empty, so onLinkClick shows "Improper Url." when no attachment was
     * set. createdByText and subjectText stay "N/A" unless the record has non-empty values.
     */
    private String attachmentLink= "", attachmentUrl, createdByText= "N/A", subjectText= "N/A";
    /**
     * Holds the one download this screen tracks; startDownload cancels it before replacing it.
     */
    private DownloadFileTask downloadTask;
    /**
     * Local path chosen by AppUtil.createDownloadPath for the download most recently started.
     */
    private String destinationPath;

    /**
     * Takes the text that AppUtil.substringBetween returns between "{" and "}", wraps it in braces
     * again and parses it as JSON to read "filename". For example, inner text
     * "filename":"notes.pdf" becomes {"filename":"notes.pdf"} and returns notes.pdf. It returns
     * null when nothing lies between the braces, when the JSON does not parse or when it has no
     * "filename" key.
     */
    private String extractFilename(String url) {
        String str = AppUtil.substringBetween(url, "{", "}");
        if (str.length() > 0) {
            str = "{" + str + "}";
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.has("filename")) {
                    return jsonObject.getString("filename");
                }
            } catch (JSONException e) {
                // A parse error is only logged and falls through to null, which onLinkClick
                // reports as an invalid file path.
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Shows the url in a WebView inside a dialog that has no title and can be cancelled; the
     * cancel label dismisses it.
     */
    private void showWebDialog(String url) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        // The parameters are applied in setContentView, so the dialog content fills the width and
        // wraps its height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LayoutInflater li = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        assert li != null;
        View dialogContent = li.inflate(R.layout.dialog_webview, null);
        dialog.setContentView(dialogContent, lp);

        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_heading = dialog.findViewById(R.id.tv_heading);
        WebView webView= dialog.findViewById(R.id.webview);

        tv_cancel.setTypeface(AppUtil.getTypeface(this));
        tv_heading.setTypeface(AppUtil.getTypeface(this));

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(false);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Label views get the header typeface and value views get the text typeface.
     */
    private void applyTypefaces() {
        AppUtil.setHeaderTypeface(tv_powered, this);
        AppUtil.setHeaderTypeface(tv_homeworkDetails, this);
        AppUtil.setHeaderTypeface(tv_className, this);
        AppUtil.setHeaderTypeface(tv_sectionName, this);
        AppUtil.setHeaderTypeface(tv_assignmentName, this);
        AppUtil.setHeaderTypeface(tv_assignmentType, this);
        AppUtil.setHeaderTypeface(tv_submissionDate, this);
        AppUtil.setHeaderTypeface(tv_createdOn, this);
        AppUtil.setHeaderTypeface(tv_attachment, this);
        AppUtil.setHeaderTypeface(tv_description, this);

        AppUtil.setTextTypeface(tv_createdBy, this);
        AppUtil.setTextTypeface(tv_subject, this);
        AppUtil.setTextTypeface(tv_classNameText, this);
        AppUtil.setTextTypeface(tv_sectionNameText, this);
        AppUtil.setTextTypeface(tv_assignmentNameText, this);
        AppUtil.setTextTypeface(tv_assignmentTypeText, this);
        AppUtil.setTextTypeface(tv_submissionDateText, this);
        AppUtil.setTextTypeface(tv_createdOnText, this);
        AppUtil.setTextTypeface(tv_assignmentTypeText, this);
        AppUtil.setTextTypeface(tv_descriptionText, this);
    }

    /**
     * Does nothing when the extra is missing or parses to null, and the layout keeps its default
     * texts. Otherwise each value view shows "N/A" for a null or empty field.
     */
    private void populateHomeworkDetails() {
        Intent data = getIntent();
        if (data.hasExtra("HOMEWORK_DETAIL_DATA")) {
            AdminHomeworkResponse.AdminHomeworkData homeworkData =
                    data.getParcelableExtra("HOMEWORK_DETAIL_DATA");
            if (homeworkData != null) {
                String createdBy= homeworkData.getCreatedBy(), subject= homeworkData.getSubject(),
                        className= homeworkData.getClassName(), sectionName= homeworkData.getSectionName(),
                        assignment= homeworkData.getAssignmentName(), type= homeworkData.getAssignmentType(),
                        submissionDate= homeworkData.getSubmissionDate(), createdOn= homeworkData.getCreatedOn(),
                        description= homeworkData.getDescription();
                // The description is HTML. Html.fromHtml drops the tags and decodes entities, so
                // "<b>Read</b> ch. 2" is shown as "Read ch. 2".
                String descriptionText= description != null ? Html.fromHtml(description).toString() : null;

                String attachment= homeworkData.getAttachment();
                attachmentUrl = AppUtil.formatUrl(attachment);

                tv_classNameText.setText((className == null || TextUtils.isEmpty(className)) ? "N/A" : className);
                tv_sectionNameText.setText((sectionName == null || TextUtils.isEmpty(sectionName)) ? "N/A" : sectionName);
                tv_assignmentNameText.setText((assignment == null || TextUtils.isEmpty(assignment)) ? "N/A" : assignment);
                tv_assignmentTypeText.setText((type == null || TextUtils.isEmpty(type)) ? "N/A" : type);
                tv_submissionDateText.setText((submissionDate == null || TextUtils.isEmpty(submissionDate)) ? "N/A" : submissionDate);
                tv_createdOnText.setText((createdOn == null || TextUtils.isEmpty(createdOn)) ? "N/A" : createdOn);
                // The emptiness test runs on the raw HTML, but the converted text is shown. HTML
                // that converts to blank text therefore shows blank, not "N/A".
                tv_descriptionText.setText((description == null || TextUtils.isEmpty(description)) ? "N/A" : descriptionText);

                // Replaces the "N/A" default only when a creator is present, for example "Created
                // By: Asha".
                if (createdBy != null && !TextUtils.isEmpty(createdBy))
                    createdByText = "Created By: " + createdBy;

                tv_createdBy.setText(createdByText);

                if (subject != null && !TextUtils.isEmpty(subject))
                    subjectText = "Subject:  " + subject;

                tv_subject.setText(subjectText);

                // With an attachment, attachmentLink becomes the full URL from AppUtil.getFileUrl.
                // Without one, both attachment rows are hidden, so their click handler cannot be
                // reached and attachmentLink stays empty.
                if (attachment != null && !TextUtils.isEmpty(attachment))
                    attachmentLink = AppUtil.getFileUrl(this, attachment);
                else {
                    tv_attachment.setVisibility(View.GONE);
                    tv_attachmentText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The result's toString is taken as the local file path, and the name is the part after the
     * last "/", so "/storage/docs/abc.pdf" gives "abc.pdf". AppUtil.openFile runs only when the
     * file exists on disk.
     */
    @Override
    public void onDownloadSuccess(Object result) {
        Toast.makeText(this, getString(R.string.files_downloded_successfully), Toast.LENGTH_LONG).show();
        String filePath= result.toString(), fileName= filePath.substring(filePath.lastIndexOf("/") + 1);
        File file= new File(filePath);

        if(file.exists()) {
            Toast.makeText(this, R.string.files_downloded_successfully, Toast.LENGTH_SHORT).show();
            AppUtil.openFile(this, fileName, filePath);
        } else
            Toast.makeText(this, R.string.file_not_exist_alert, Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancels and drops any earlier task first, so only the newest download is tracked in
     * downloadTask.
     */
    public void startDownload(String url, String path) {
        if (downloadTask != null) {
            downloadTask.cancel(true);
            downloadTask = null;
        }

        downloadTask = new DownloadFileTask(this, url, path, this);
        downloadTask.execute();
    }

    /**
     * A failure only shows a toast. destinationPath and attachmentLink stay as they were, so
     * tapping the link again starts a fresh download.
     */
    @Override
    public void onDownloadFailure(Object result) {
        Toast.makeText(this, getString(R.string.download_failed), Toast.LENGTH_LONG).show();
    }

    @RequiresApi
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must finish before
        // populateHomeworkDetails writes into the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_admin_details);
        ButterKnife.bind(this);
        setupToolbar();
        populateHomeworkDetails();
        applyTypefaces();
    }

    /**
     * Called through the binding class when the attachment text is clicked.
     */
    @RequiresApi
    @OnClick(R.id.tv_attachmentText)
    public void onLinkClick() {

        // A null or empty link ends at the "Improper Url." toast.
        if (attachmentLink != null && attachmentLink.length() > 0) {
            // Links with "/file?key" are downloaded to the device after confirmation. All others
            // are shown in the in-app web dialog.
            if (attachmentLink.contains("/file?key")) {
                AppUtil.showConfirmationDialog(this, new Listeners.DialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        dialog.dismiss();
                        // The download starts only when there is a connection and
                        // AppUtil.hasStoragePermission returns true. With no connection, a
                        // noInternet toast is shown instead.
                        if (isConnected()) {
                            if (AppUtil.hasStoragePermission(HomeworkAdminDetailsActivity.this)) {
                                String filename = extractFilename(attachmentLink);
                                if (filename != null) {
                                    // The extension keeps its leading dot, so "notes.pdf" gives
                                    // ".pdf". A filename with no dot gives an empty extension.
                                    String extension = filename.lastIndexOf(".") >= 0 ? filename.substring(filename.lastIndexOf("."), filename.length()) : "";
                                    // The extension is passed so that the saved file keeps the
                                    // attachment's type. An empty path means no destination could
                                    // be made, and a generic error toast is shown.
                                    destinationPath = AppUtil.createDownloadPath(HomeworkAdminDetailsActivity.this, extension, true);
                                    if (destinationPath.length() > 0)
                                        startDownload(attachmentLink, destinationPath);
                                    else
                                        Toast.makeText(HomeworkAdminDetailsActivity.this, getString(R.string.an_error_occurred), Toast.LENGTH_LONG).show();
                                } else
                                    Toast.makeText(HomeworkAdminDetailsActivity.this, getString(R.string.invalid_file_path), Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                            showToast(getResources().getString(R.string.noInternet));

                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, getString(R.string.alert_download_attachemnt), true);
            } else
                showWebDialog(attachmentLink);
        } else
            showToast("Improper Url.");
    }
}
