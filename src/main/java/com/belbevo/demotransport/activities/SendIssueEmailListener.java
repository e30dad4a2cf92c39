/*
 * Handles the two buttons of a dialog. The positive one dismisses it and opens a chooser to send
 * an issue report by email, with emailBody as the text. The negative one only dismisses. activity
 * must be set before a positive click, since the chooser is started from it.
 */
package com.belbevo.demotransport.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.belbevo.demotransport.utils.Listeners;

class SendIssueEmailListener implements Listeners.DialogListener {
    SplashActivity activity;
    String emailBody;

    @Override
    public void onPositiveClick(DialogInterface dialog) {
        dialog.dismiss();

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Issue");
        i.putExtra(Intent.EXTRA_TEXT, emailBody);
        // If no app can take the chooser intent, the ActivityNotFoundException is caught and a
        // toast is shown instead.
        try {
            activity.startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNegativeClick(DialogInterface dialog) {
        dialog.dismiss();
    }

}
