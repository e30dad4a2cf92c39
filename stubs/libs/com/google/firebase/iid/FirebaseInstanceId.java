// Stand-in for Firebase's FirebaseInstanceId (com.google.firebase.iid), gone from the served
// Firebase. There is no messaging server here, so the token is made on this device: a random
// id, made once per process and kept while the process lives.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private String mToken;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        if (mToken == null) {
            // Never null here; the real getToken returns null until Firebase has fetched a token.
            mToken = UUID.randomUUID().toString().replace("-", "");
        }
        return mToken;
    }
}
