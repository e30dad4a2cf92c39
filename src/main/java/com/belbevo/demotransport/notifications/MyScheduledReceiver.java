/*
 * Shows a birthday notification whenever this receiver gets a broadcast, whatever the intent
 * holds. The notification plays a bundled sound, and tapping it opens DobAlertActivity with the
 * stored user name as the "name" extra.
 */
package com.belbevo.demotransport.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.PreferenceService;

public class MyScheduledReceiver extends BroadcastReceiver {

    CharSequence notificationPrefix = "Notification from ";
    CharSequence notificationTitle = "Happy Birthday";
    String userName;

    private void showBirthdayNotification(Context context) {
        // Reads the name again on every broadcast, so the activity gets whatever is stored at that
        // moment.
        userName = PreferenceService.getInstance().getString("Name");
        // A fixed id makes each new notification replace the previous one instead of stacking.
        int requestId = 1;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This channel id must match the channel created below for Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.belbevo.demo.ANDROID");
        builder.setAutoCancel(true).setPriority(Notification.PRIORITY_LOW);
        // Builds an android.resource URI that points at the raw sound by its numeric resource id.
        Uri soundUri = Uri
                .parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                        + "://" + context.getApplicationContext().getPackageName()
                        + "/raw/" + R.raw.happy_birthday);

        builder.setContentTitle(notificationTitle)
                .setSmallIcon(R.drawable.logo_notify)
                .setSound(soundUri);
        Intent intent = new Intent(context, DobAlertActivity.class);
        intent.putExtra("name", userName);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        builder.setContentIntent(pendingIntent);

        assert notificationManager != null;
        // Channels exist only from API 26. Re-creating an existing channel id leaves its
        // importance unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.belbevo.demo.ANDROID", "ANDROID CHANNEL", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(requestId, builder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        showBirthdayNotification(context);
    }
}
