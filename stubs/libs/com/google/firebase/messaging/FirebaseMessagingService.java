// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase.messaging);
// the served Firebase needs AndroidX. A push arrives as an intent to the service (action
// com.google.firebase.MESSAGING_EVENT, the message's pairs as string extras, "from" the sender);
// the service turns it into a RemoteMessage and hands it to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && intent.getExtras() != null) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
