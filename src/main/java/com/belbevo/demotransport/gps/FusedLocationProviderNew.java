/*
 * Starts listening for positions from its constructor, so the object is live before the caller
 * gets it, and the caller must later call removeLocationUpdates to stop. start() tries GPS, then
 * network, skips any that is switched off, registers this object with each one left, and keeps the
 * newest last known fix among them. That fix goes to the callback once, after every registration.
 * From then on each onLocationChanged fix from either provider is passed straight on, so with both
 * on the callback hears both streams.
 */
package com.belbevo.demotransport.gps;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Location updates from the framework's LocationManager (GPS and network, whichever are on),
 * started when it is made: the last known fix first, if any, then every new fix, each handed to
 * the callback as a Location on the main thread, until removeLocationUpdates(). Without the
 * location permission nothing is reported.
 */
public class FusedLocationProviderNew implements LocationListener {
    /**
     * At least 5 seconds between updates from one provider; the distance filter passed with it is
     * 0, so small moves do not hold updates back.
     */
    private static final long INTERVAL_MS = 5000;
    private final LocationManager locationManager;
    private final NotifyCallback callback;

    public interface NotifyCallback {
        void onNotify(Object location);
    }

    /** The activity itself hears the fixes. */
    public FusedLocationProviderNew(Activity activity) {
        // The activity must implement NotifyCallback, or this cast throws ClassCastException.
        this(activity, (NotifyCallback) activity);
    }

    public FusedLocationProviderNew(Activity activity, NotifyCallback callback) {
        this.callback = callback;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        start();
    }

    private void start() {
        if (locationManager == null) {
            return;
        }
        // One try covers the whole loop: an exception on GPS also skips registering the network
        // provider and reporting the initial fix.
        try {
            Location best = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                Location last = locationManager.getLastKnownLocation(provider);
                // Newer fix time wins: with a GPS fix at time 1000 and a network fix at 2000, the
                // network fix is the one reported first.
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
                // Updates arrive on the main looper, so onNotify runs on the main thread whichever
                // thread built this object.
                locationManager.requestLocationUpdates(provider, INTERVAL_MS, 0f, this, Looper.getMainLooper());
            }
            // Only after the loop, so the single initial fix is the newest of all enabled
            // providers, not the first one found.
            if (best != null) {
                callback.onNotify(best);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no location permission, or the provider is missing on this device
        }
    }

    public void removeLocationUpdates() {
        if (locationManager != null) {
            // Removes this listener from every provider it was registered with.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every fix from any registered provider is forwarded as is, without comparing it to
        // earlier ones.
        callback.onNotify(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
