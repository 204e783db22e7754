/*
 * Contract for a module that receives the Application callbacks relayed by ModuleManager, with a
 * priority for ordering and dependency classes the manager builds on register.
 */
package com.telrobex.base.lifecycle;

import android.content.Context;
import android.content.res.Configuration;

public interface ModuleLifecycle {

    int getPriority();

    /**
     * Must not be null, because register iterates it; an empty array means no dependencies.
     */
    Class[] getDependencies();

    void attachBaseContextDelegate(Context base);

    void onCreateDelegate();

    void onTerminateDelegate();

    void onLowMemoryDelegate();

    void onTrimMemoryDelegate(int level);

    void onConfigurationChangedDelegate(Configuration newConfig);

}
