/*
 * Application entry point that, after the base application's own startup, registers AppStatus for
 * activity lifecycle events and installs RetrofitCallback as the AppManager callback; it declares
 * no dependencies, priority 3 and the process name "product".
 */
package com.nordalia.app;

import com.telrobex.base.BaseApplication;
import com.telrobex.retrofit.AppManager;
import com.nordalia.app.model.RetrofitCallback;
import com.nordalia.core.model.AppStatus;

public class ZeroApplication extends BaseApplication {

    @Override
    public Class[] getDependencies() {
        return new Class[0];
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new AppStatus());
        AppManager.getInstance().setCallback(new RetrofitCallback());
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public void onCreateDelegate() {
    }

    @Override
    public String getCurrentProcessName() {
        return "product";
    }
}
