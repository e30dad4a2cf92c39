/*
 * Turns incoming Firebase data messages into system notifications for a logged-in user.
 * onMessageReceived copies the payload fields name, id, type, message and data into instance
 * fields, and showNotification, getNotificationText and buildIntent then read those fields, so the
 * fields must be set before showNotification runs. getNotificationText turns the type and message
 * into display text. The text "Visitor" selects a visitor-meeting notification with accept and
 * reject actions that also opens the meeting screen at once, while every other type gets a plain
 * notification whose tap intent comes from buildIntent. The last manager used by two of the
 * branches is kept in a static field for outside callers.
 */
package com.belbevo.demotransport.notifications;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.MainActivity;
import com.belbevo.demotransport.activities.MeetingRemarkActivity;
import com.belbevo.demotransport.activities.VisitorMeetingActivity;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Static so other classes can reach it through getNotificationManager. It stays null until a
     * visitor or client-1 notification has been posted, because the third branch of
     * showNotification uses a local manager instead.
     */
    private static NotificationManager notificationManager;
    /**
     * Nothing in this class changes these after construction, so sound and vibration are on and
     * isAlert stays false; isAlert is only printed.
     */
    boolean vibrate = true, playSound = true, isAlert;
    /**
     * Filled from the current message in onMessageReceived; buildIntent sends id as the ID extra
     * for EmployeeLeave.
     */
    String name, id;
    private String message, type, data;

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Removes the key only when the bundle holds a non-null String for it, so a null bundle or a
     * missing key leaves everything as it is.
     */
    private void removeStringExtra(String key, Bundle bundle) {
        if (bundle != null) {
            if (bundle.getString(key) != null) {
                bundle.remove(key);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void showNotification(String type, String notificationBody) {
        String appName;
        Uri notificationSound = null;
        PendingIntent pendingIntent;
        System.out.println("isAlert== " + isAlert);
        long[] vibLong;

        // With playSound false the sound stays null, which gives a silent notification.
        if (playSound)
            notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A vibration pattern alternates off and on times in milliseconds and starts with a delay,
        // so {500, 1000} waits half a second and then vibrates for one second.
        if (vibrate)
            vibLong = new long[]{500, 1000};
        else
            vibLong = new long[]{1};

        // This channel id must match the channel created before notify; on Android O and later a
        // notification posted to a channel that does not exist is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.belbevo.demo.ANDROID");
        Bitmap bm = AppUtil.loadImageBitmap(this, AppUtil.notifyImageName);
        // getNotificationText returns "" for an unknown or null type, so such messages fall
        // through to a plain notification with empty text.
        String contentText = getNotificationText(notificationBody).toString();
        Intent intent = buildIntent();
        try {
            System.out.println("::: contentText" + isAlert);
            // Only the "Visitor Meeting" type produces the exact text "Visitor", so this branch is
            // picked by type and not by what the sender wrote in message.
            if (contentText.equalsIgnoreCase("Visitor")) {
                Intent yesReceive = new Intent(getApplicationContext(), MeetingRemarkActivity.class);
                Intent noReceive = new Intent(getApplicationContext(), MeetingRemarkActivity.class);
                yesReceive.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                yesReceive.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                yesReceive.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                noReceive.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                noReceive.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                noReceive.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                try {
                    // The visitor details come from the JSON string in the data field. A malformed
                    // string throws JSONException, which skips both the notification and the
                    // visitor screen.
                    JSONObject jsonObject = new JSONObject(data);
                    // optString returns "" for absent keys, which is why the greeting below falls
                    // back to "Visitor" when the name is empty.
                    String name = jsonObject.optString("visitor_name");
                    String id = jsonObject.optString("id");
                    String image = jsonObject.optString("visitor_image");
                    String org = jsonObject.optString("org");

                    yesReceive.putExtra("ID", id);
                    // Both actions open MeetingRemarkActivity with the same visitor ID and differ
                    // only in STATUS: "2" for accept and "3" for reject.
                    yesReceive.putExtra("STATUS", "2");
                    yesReceive.putExtra("FROM", TAG);
                    noReceive.putExtra("ID", id);
                    noReceive.putExtra("STATUS", "3");
                    noReceive.putExtra("FROM", TAG);

                    String sch_name = PreferenceService.getInstance().getString("SchoolName");
                    builder.setContentTitle(sch_name)
                            .setContentText("Hello " + (name.length() > 0 ? name : "Visitor"))
                            .setLargeIcon(bm)
                            .setSmallIcon(R.drawable.logo_notify)
                            .setPriority(4).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)).setAutoCancel(true);

                    // distinct request codes keep the two actions from sharing one PendingIntent
                    PendingIntent yesIntent = PendingIntent.getActivity(this, 0, yesReceive, PendingIntent.FLAG_UPDATE_CURRENT);
                    PendingIntent noIntent = PendingIntent.getActivity(this, 1, noReceive, PendingIntent.FLAG_UPDATE_CURRENT);

                    builder.addAction(R.drawable.ic_checkbox_marked_circle_outline_black_18dp, "ACCEPT", yesIntent);
                    builder.addAction(android.R.drawable.ic_delete, "REJECT", noIntent);

                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    assert notificationManager != null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel("com.belbevo.demo.ANDROID", "ANDROID CHANNEL", NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    // The visitor notification has its own id, so it does not replace the id-1
                    // notifications from the other branches, while a second visitor notification
                    // replaces the first.
                    int NOTIFICATION_ID = 122;
                    notificationManager.notify(NOTIFICATION_ID, builder.build());
                    Intent visitor = new Intent(getApplicationContext(), VisitorMeetingActivity.class);
                    visitor.putExtra("ID", id);
                    visitor.putExtra("NAME", name);
                    visitor.putExtra("IMAGE", image);
                    visitor.putExtra("ORG", org);
                    // FLAG_ACTIVITY_NEW_TASK is required because a service is not an activity
                    // context. The visitor screen opens right away, in addition to the
                    // notification.
                    visitor.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(visitor);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (ServerData.getClientId() == 1) {
                appName = PreferenceService.getInstance().getString("SchoolName");
                builder.setContentTitle(appName)
                        .setContentText(contentText)
                        .setLargeIcon(bm)
                        .setSmallIcon(R.drawable.logo_notify)
                        .setVibrate(vibLong)
                        .setPriority(4)
                        .setSound(notificationSound).setAutoCancel(true);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for all plain
                // notifications and replaces its extras with those of the latest message.
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                assert notificationManager != null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("com.belbevo.demo.ANDROID", "ANDROID CHANNEL", NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // Id 1 is shared by both plain branches, so each new plain notification replaces
                // the previous one.
                notificationManager.notify(1, builder.build());
            } else {
                appName = PreferenceService.getInstance().getString("SchoolName");
                builder.setContentTitle(appName)
                        .setContentText(contentText)
                        .setSmallIcon(R.drawable.logo_notify)
                        .setVibrate(vibLong)
                        .setPriority(4)
                        .setSound(notificationSound).setAutoCancel(true);
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                assert manager != null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("com.belbevo.demo.ANDROID", "ANDROID CHANNEL", NotificationManager.IMPORTANCE_HIGH);
                    manager.createNotificationChannel(notificationChannel);
                }
                manager.notify(1, builder.build());
            }
        } catch (Exception e) {
            System.out.println("::: Exception" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Builds the tap intent for plain notifications: a logged-in user with a non-empty type gets a
     * MainActivity intent, and anyone else gets an empty Intent. The clearActionType preference
     * and the openedFromLauncher flag are set here as side effects, before any tap happens.
     */
    private Intent buildIntent() {
        Intent intent;
        boolean isLoggedIn = PreferenceService.getInstance().getBoolean("IsLoggedIn");
        if (type != null && type.length() > 0 && isLoggedIn) {
            PreferenceService.getInstance().putBoolean("clearActionType", true);
            intent = new Intent(getApplicationContext(), MainActivity.class);
            // the push type is mapped to an action number and back to the ACTION_TYPE extra
            int actionType = -1;
            switch (type) {
                case "Student Homework":
                    actionType = 1;
                    break;
                case "Remarks":
                    actionType = 2;
                    break;
                case "Student Leave":
                    actionType = 3;
                    break;
                case "UpdateStudentApp":
                    actionType = 4;
                    break;
                case "Transport Alert":
                    actionType = 5;
                    break;
                case "Student Event":
                    actionType = 6;
                    break;
                case "Communication":
                    actionType = 7;
                    break;
                case "Issue Book":
                    actionType = 8;
                    break;
                case "News":
                    actionType = 9;
                    break;
                case "Student Circular":
                    actionType = 0;
                    break;
                case "EmployeeLeave":
                    actionType = 10;
            }
            switch (actionType) {
                case 3:
                    intent.putExtra("ACTION_TYPE", "Student Leave");
                    break;
                case 2:
                    intent.putExtra("ACTION_TYPE", "Remarks");
                    break;
                case 1:
                    intent.putExtra("ACTION_TYPE", "Student Homework");
                    break;
                case 0:
                    intent.putExtra("ACTION_TYPE", "Student Circular");
                    break;
                case 4:
                    intent.putExtra("ACTION_TYPE", "UpdateStudentApp");
                    break;
                case 5:
                    intent.putExtra("ACTION_TYPE", "Transport Alert");
                    break;
                case 6:
                    intent.putExtra("ACTION_TYPE", "Student Event");
                    break;
                case 7:
                    intent.putExtra("ACTION_TYPE", "Communication");
                    break;
                case 8:
                    intent.putExtra("ACTION_TYPE", "Issue Book");
                    break;
                case 9:
                    intent.putExtra("ACTION_TYPE", "News");
                    break;
                // Only EmployeeLeave also carries the message's id, taken from the field that
                // onMessageReceived set.
                case 10:
                    intent.putExtra("ID", id);
                    intent.putExtra("ACTION_TYPE", "EmployeeLeave");
                    break;
            }
            PreferenceService.openedFromLauncher = false;
            intent.putExtra("TYPE", TAG);
            // CLEAR_TOP closes any activities above an existing MainActivity so the tap lands on
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else
            intent = new Intent();
        return intent;
    }

    /**
     * Maps the stored type, not the parameter, to notification text and adds the message where the
     * type calls for it. A null type makes the string switch throw NullPointerException, which is
     * caught, so the result is "" just as it is for an unknown type.
     */
    public CharSequence getNotificationText(String message) {
        String msg = "";
        Bundle bundle = new Bundle();
        try {
            switch (type) {
                case "Add Task":
                    msg = "New Task added. Click for more detail.";
                    break;
                case "Student Circular":
                    msg = "Circular: " + message;
                    break;
                case "Student Homework":
                    msg = "New homework added. Click for more detail.";
                    break;
                case "Student Event":
                    msg = "Update in Event Calendar. Click for more detail.";
                    // no event object is parsed, so this ends in the catch with msg already set
                    JSONObject jsonObject = null;
                    String fromDate = jsonObject.optString("fromdate");
                    String toDate = jsonObject.optString("todate");
                    removeStringExtra("fromdate", bundle);
                    removeStringExtra("todate", bundle);
                    removeStringExtra("message", bundle);
                    bundle.putString("fromdate", fromDate);
                    bundle.putString("todate", toDate);
                    bundle.putString("message", message);
                    System.out.println("bundle= " + bundle);
                    break;
                case "Communication":
                    msg = "Communication:" + message;
                    break;
                case "News":
                    msg = "News: " + message;
                    break;
                case "UpdateStudentApp":
                    msg = "Kindly update the app. First uninstall the Existing one.";
                    break;
                case "Remarks":
                    msg = "Teacher Remarks: " + message;
                    break;
                case "Transport Alert":
                // These two types pass the message through without a prefix.
                case "Meeting Remarks":
                    msg = message;
                    break;
                case "Student Leave":
                    msg = "Student Leave : " + message;
                    break;
                case "EmployeeLeave":
                    msg = "Employee Leave : " + message;
                    break;
                case "Issue Book":
                    msg = "Issue Book:" + message;
                    break;
                case "Visitor Meeting":
                    // This fixed text is the marker that showNotification tests to pick the
                    // visitor branch.
                    msg = "Visitor";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    @RequiresApi
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null)
            return;
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        System.out.println("Message Body" + remoteMessage.getData());
        // The fields are copied for every message, but a notification is shown only while the
        // IsLoggedIn preference is true; otherwise the message is dropped.
        boolean isLoggedIn = PreferenceService.getInstance().getBoolean("IsLoggedIn");
        // A key that is missing from the data map gives null here.
        name = remoteMessage.getData().get("name");
        id = remoteMessage.getData().get("id");
        type = remoteMessage.getData().get("type");
        message = remoteMessage.getData().get("message");
        data = remoteMessage.getData().get("data");
        if (isLoggedIn)
            showNotification(type, message);
    }
}
