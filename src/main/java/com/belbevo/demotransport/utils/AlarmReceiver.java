/*
 * Posts reminders for borrowed library books when a broadcast arrives. onReceive keeps the
 * context, reads the sound and vibration preferences, then runs the library-data query with itself
 * as the callback. onDataLoaded copies the rows and passes them to checkDueBooks, which calls
 * showNotification for each unreturned book due tomorrow or already past due. The preferences must
 * be read before the rows are checked, because showNotification uses the two flags they set.
 */
package com.belbevo.demotransport.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.Library;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver implements DatabaseOperations.LocalDatabase {
    private ArrayList<Library.LibraryData> libraryDataList;
    Date dueDate;
/**
 * Kept from onReceive so that onDataLoaded, which is given no context, can still post
 * notifications.
 */
private Context appContext;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent!=null) {
            appContext = context;
            loadPreferences();
            DatabaseOperations.runQuery(this, R.string.getLibraryData, "");
        }
    }

    private boolean isVibrateEnabled;
    private boolean isSoundEnabled;

    private void showNotification(Context context, String title, String message) {
        Uri soundURL = null;
        long[] vibrationPattern = null;
        if (isSoundEnabled)
            soundURL = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Android reads the first value as a wait before vibrating, so {500, 1000} waits 500 ms
        // and then vibrates for 1000 ms. {1} has only the wait and never turns the vibrator on.
        if (isVibrateEnabled) vibrationPattern = new long[]{500, 1000};
        else vibrationPattern = new long[]{1};
        String NOTIFICATION_CHANNEL_ID = "com.belbevo.demo.ANDROID";

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        builder.setContentTitle((CharSequence) title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSmallIcon(R.drawable.logo_notify)
                .setVibrate(vibrationPattern)
                .setPriority(NotificationManager.IMPORTANCE_HIGH)
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setSound(soundURL)
                .setAutoCancel(true);
        assert notificationManager != null;
        // Channels exist only from Android O on. Creating a channel whose id already exists leaves
        // the existing channel in place, so repeating this for each alert does not make a second
        // one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "ANDROID CHANNEL", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The id is drawn from 0 to 99, so two alerts that draw the same id replace each other
        // instead of both showing.
        notificationManager.notify(new Random().nextInt(100), builder.build());
    }
    private void checkDueBooks(){
        if (libraryDataList.size()>0) {
            for (int i = 0; i < libraryDataList.size(); i++) {
                // A book with any return date counts as returned and gets no reminder.
                if (libraryDataList.get(i).getReturnDate() != null && !libraryDataList.get(i).getReturnDate().isEmpty()) {
                    continue;
                }
                dueDate = AppUtil.parseDate(libraryDataList.get(i).getDueDate());
                // Rows whose due date AppUtil.parseDate cannot read, giving null, are skipped.
                if (dueDate != null) {
                    Date todaysDate = new Date();
                    Date tomorrowDate = AppUtil.addDays(todaysDate, 1);
                    String formattedTodaysDate = AppUtil.formatDate(tomorrowDate, "");
                    // The due case is a case-insensitive text match against tomorrow's date as
                    // AppUtil.formatDate writes it, so it fires only when the stored due-date text
                    // has that same form. Otherwise, a due date before the current moment gives
                    // the overdue alert.
                    if (libraryDataList.get(i).getDueDate().equalsIgnoreCase(formattedTodaysDate)) {
                        showNotification(appContext, "Book due", libraryDataList.get(i).getBookName() + " book is due on " + libraryDataList.get(i).getDueDate() + ". Please return the book on time to avoid penalties. Please ignore if you have already returned the book.");
                    } else if (dueDate.compareTo(todaysDate) < 0) {
                        showNotification(appContext, "Book overdue", libraryDataList.get(i).getBookName() + " book is overdue. Please return the book to avoid further addition of penalties. Please ignore if you have already returned the book.");
                    }
                }
            }
        }
    }

    public void loadPreferences() {
        isSoundEnabled = PreferenceService.getInstance().getBoolean("isSound");
        isVibrateEnabled = PreferenceService.getInstance().getBoolean("isVibrate");
    }

    @Override
    public void onDataLoaded(List<?> data) {
        // Empty results are ignored, and so are lists whose first element is not exactly
        // Library.LibraryData. Only the first element is checked.
        if (data.size() > 0 && data.get(0).getClass() == Library.LibraryData.class) {
            libraryDataList = new ArrayList<>();
            libraryDataList.clear();
            libraryDataList.addAll((Collection<? extends Library.LibraryData>) data);
            checkDueBooks();
            System.out.print("--"+libraryDataList);
        }
    }
}
