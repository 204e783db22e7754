/*
 * Keeps one process-wide listener that stores each fix the enabled providers deliver.
 * startLocation registers it with every enabled provider except the passive one, and stopLocation
 * unregisters it. The running flag stops either call from acting twice. Before any fix arrives,
 * getLocation falls back to the freshest last-known location among the enabled providers. All
 * system access goes through BaseApplication's application context.
 */
package com.telrobex.base.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.telrobex.base.BaseApplication;

/**
 * The device's last known location, kept current by the network and GPS providers while
 * started. Starting does nothing until a location permission is granted.
 */
public class LocationHelper implements LocationListener {

    private static final LocationHelper INSTANCE = new LocationHelper();
    /**
     * The minimum time between updates in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private static final long INTERVAL = 60 * 1000;

    private Location location;
    private boolean running;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    private static LocationManager getManager() {
        return (LocationManager) BaseApplication.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static boolean hasPermission() {
        Context context = BaseApplication.getApplication();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        // Calling again while running does nothing. Without a fine or coarse location permission,
        // nothing is registered.
        if (running || !hasPermission()) {
            return;
        }
        LocationManager manager = getManager();
        for (String provider : manager.getProviders(true)) {
            // The passive provider only relays fixes that others requested, so it is skipped.
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // A minimum distance of 0 limits updates by time alone. Callbacks arrive on the
                // main looper, so location is written on the main thread.
                manager.requestLocationUpdates(provider, INTERVAL, 0, this, Looper.getMainLooper());
                // This is set only once some provider has been registered. With no enabled
                // provider, running stays false and a later startLocation can try again.
                running = true;
            }
        }
    }

    public void stopLocation() {
        if (running) {
            getManager().removeUpdates(this);
            running = false;
        }
    }

    /**
     * The latest location, or the providers' last known one; null when there is none.
     */
    @SuppressWarnings("MissingPermission")
    public Location getLocation() {
        // The fallback runs only while nothing is stored. After that, the stored fix is returned
        // as is until onLocationChanged replaces it.
        if (location == null && hasPermission()) {
            LocationManager manager = getManager();
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                // Keeps the fix with the largest getTime(). For example, a fix at time 2000 beats
                // one at 1000, whichever provider gave it.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        }
        return location;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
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
