// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging); the
// served Firebase needs AndroidX and drops FirebaseInstanceIdService. A push message: its sender
// and its data pairs, read from the extras of the intent that delivers it.
package com.google.firebase.messaging;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import java.util.Map;

public class RemoteMessage {
    private final Bundle mBundle;
    private Map<String, String> mData;

    public RemoteMessage(Bundle bundle) {
        mBundle = bundle != null ? new Bundle(bundle) : new Bundle();
    }

    public String getFrom() {
        return mBundle.getString("from");
    }

    /** The message's data pairs: every string extra except the sender. */
    public Map<String, String> getData() {
        if (mData == null) {
            mData = new ArrayMap<>();
            for (String key : mBundle.keySet()) {
                Object value = mBundle.get(key);
                if (value instanceof String && !key.equals("from")) {
                    mData.put(key, (String) value);
                }
            }
        }
        return mData;
    }

    /** Builds a message as the messaging service hands it in. */
    public static class Builder {
        private final Bundle mBundle = new Bundle();

        public Builder(String to) {
            // The recipient is stored as the sender here, so getFrom returns it; in Firebase the
            // builder's argument is the message's "to" field.
            mBundle.putString("from", to);
        }

        public Builder addData(String key, String value) {
            mBundle.putString(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(mBundle);
        }
    }
}
