// Stand-in for the Paytm payment SDK's assist manager (com.paytm.pgsdk.easypay.manager), a billing
// service that can't be had here: it keeps the application context of the last payment started.
package com.paytm.pgsdk.easypay.manager;

import android.content.Context;

public class PaytmAssist {
    private static Context context;

    /** The application context of the last started payment, or null before any. */
    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized void setContext(Context ctx) {
        context = ctx != null ? ctx.getApplicationContext() : null;
    }
}
