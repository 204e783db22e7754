package com.telrobex.base.lifecycle;

import android.location.Location;

/**
 * A location source that callers start, query and stop. Nothing here fixes the unit of
 * getUpdateInterval or what getLocation returns before a fix.
 */
public interface LocationProvider {

    /**
     * start you location provider
     */
    void start();

    /**
     * stop your location provider if you need stop
     */
    void stop();

    /**
     * to check if the provider is running
     * @return is running
     */
    boolean isRunning();

    /**
     * get you location
     * @return location object
     */
    Location getLocation();

    /**
     * get the update interval
     * @return update interval
     */
    long getUpdateInterval();

}
