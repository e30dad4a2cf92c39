/*
 * Decides connectivity in two steps on a background thread. First the system must report an
 * active, connected network. Then a TCP connection to the current server's host and port must open
 * within three seconds. The result goes to the callback on the main thread together with the tag
 * given at construction. Because the constructor calls execute, each instance runs once and must
 * be created on the main thread.
 */
package com.belbevo.demotransport.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;

import com.belbevo.demotransport.MainApplication;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks in the background that the device is online and the current server answers, then
 * reports the result with the caller's tag. Starts itself when made.
 */
public class InternetCheck extends AsyncTask<Void, Void, Boolean> {

    private static final int TIMEOUT_MILLIS = 3000;

    public interface InternetStatus {
        void onInternetStatus(Boolean isConnected, String tag);
    }

    private final Context context;
    private final String tag;
    private final InternetStatus status;

    public InternetCheck(InternetStatus status) {
        // Uses the application's context and an empty tag.
        this(MainApplication.getContext(), "", status);
    }

    public InternetCheck(Context context, InternetStatus status) {
        this(context, "", status);
    }

    public InternetCheck(Context context, String tag, InternetStatus status) {
        // Keeps the application context rather than the caller's, so a running check does not hold
        // on to an activity.
        this.context = context.getApplicationContext();
        this.tag = tag;
        this.status = status;
        execute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        if (network == null || !network.isConnected()) return false;
        Uri server = Uri.parse(ServerData.getCurrentServer().getBaseUrl());
        // The port comes from the URL when one is given. Otherwise https gives 443 and any other
        // scheme gives 80.
        int port = server.getPort() != -1 ? server.getPort() : "https".equals(server.getScheme()) ? 443 : 80;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(server.getHost(), port), TIMEOUT_MILLIS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isConnected) {
        if (status != null) status.onInternetStatus(isConnected, tag);
    }
}
