/*
 * Reads the device's position once, in the constructor, from the last fixes the system already
 * holds; it never asks for new ones. GPS and network are each tried in their own try block, so a
 * failure on one does not stop the other. canGetLocation turns true as soon as one provider is
 * enabled, even if no fix comes back. Callers read the public fields after construction;
 * showSettingsAlert is a separate static helper that sends the user to the system's location
 * settings.
 */
package com.belbevo.demotransport.gps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.belbevo.demotransport.R;

/**
 * The device's position once, when made: canGetLocation tells whether GPS or network location is
 * on, latitude and longitude hold the newest last known fix of those (0 without one or without
 * the location permission).
 */
public class GPSTracker {
    /**
     * True when at least one of the two providers is enabled, whether or not a fix was found.
     */
    public boolean canGetLocation;
    /**
     * Stays at 0, like longitude, when no provider gave a fix.
     */
    public double latitude;
    public double longitude;

    public GPSTracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service every field keeps its default: false, 0 and 0.
        if (manager == null) {
            return;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Each provider has its own try, so a missing permission or a missing provider only
            // skips that one.
            try {
                if (!manager.isProviderEnabled(provider)) {
                    continue;
                }
                canGetLocation = true;
                Location last = manager.getLastKnownLocation(provider);
                // The newer fix by time wins, as in FusedLocationProviderNew.
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no location permission, or the provider is missing on this device
            }
        }
        if (best != null) {
            latitude = best.getLatitude();
            longitude = best.getLongitude();
        }
    }

    /** Asks the user to turn location on, offering the system's location settings. */
    public static void showSettingsAlert(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.gps_settings_title)
                .setMessage(R.string.gps_settings_message)
                .setPositiveButton(R.string.gps_settings_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings screen with the given context; Cancel
                        // just closes the dialog.
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
