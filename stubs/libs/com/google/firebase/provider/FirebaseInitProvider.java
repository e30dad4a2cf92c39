// Stand-in for Firebase's FirebaseInitProvider (com.google.firebase.provider), the provider that
// Firebase adds to the app so that it starts with the app's process. On that start it hands the
// device's new token to the app's token service (the service registered for
// com.google.firebase.INSTANCE_ID_EVENT), as Firebase does when it has made a token.
package com.google.firebase.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

public class FirebaseInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Context context = getContext();
        Intent tokenEvent = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(tokenEvent, 0);
        if (service != null) {
            context.startService(tokenEvent.setClassName(context, service.serviceInfo.name));
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
