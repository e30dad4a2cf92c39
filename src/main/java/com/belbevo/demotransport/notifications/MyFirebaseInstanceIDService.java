/*
 * Runs when the Firebase instance token is issued or refreshed, logs the new token and stores it
 * under the "FirebaseToken" preference so the current value can be read later.
 */
package com.belbevo.demotransport.notifications;

import android.util.Log;

import com.belbevo.demotransport.utils.PreferenceService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
        saveToken(refreshedToken);

    }

    private void saveToken(String RefreshedToken) {
       PreferenceService.getInstance().putString("FirebaseToken", RefreshedToken);
    }
}
