/*
 * Follows activity lifecycle callbacks to keep ActivityStack current and the static isBackground
 * flag accurate, and starts location updates whenever an activity starts. Once the last activity
 * is destroyed outside a configuration change, MQTT is disconnected and the cached session data is
 * dropped.
 */
package com.nordalia.core.model;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telrobex.base.util.ActivityStack;
import com.telrobex.base.common.LocationHelper;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.utils.ZeroUtils;

/**
 * 前后台判断
 */
public class AppStatus implements Application.ActivityLifecycleCallbacks {

    /**
     * Static and starting true, so the app reads as background until some activity starts.
     */
    public static boolean isBackground = true;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityStack.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().removeActivity(activity);
        // Runs only once the stack is empty and the activity is not being recreated for a
        // configuration change: MQTT is dropped and the cached member, device and group lists are
        // cleared.
        if(ActivityStack.getInstance().getActivities().size() ==0 && !activity.isChangingConfigurations()){
            ZeroUtils.disconnectMqtt();

            AppCache.setMember(null);
            AppCache.setDeviceList(null);
            AppCache.setGroupList(null);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    /**
     * Counts activities that have started but not yet stopped; only the start and stop callbacks
     * change it.
     */
    private int mActivityCount = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        mActivityCount ++;
        isBackground = false;
        LocationHelper.getInstance().startLocation();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mActivityCount --;
        // Example: A starts (1), B starts (2), A stops (1), B stops (0), and only this last step
        // sets isBackground back to true.
        if (mActivityCount == 0) {
            isBackground = true;
        }
    }
}
