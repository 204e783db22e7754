/*
 * Application base that relays each process lifecycle callback to ModuleManager, which calls the
 * matching delegate on every registered ModuleLifecycle module, and then does its own work.
 * attachBaseContext registers this instance before any dispatch, and the Application stored there
 * backs getApplicationContext and getApplication. onCreate sets the static application field,
 * dispatches create, initializes AppConfig, sets up the crash page unless the process name
 * contains "product", and installs LeakCanary when AppConfig.debug is set. Subclasses must supply
 * getCurrentProcessName plus getPriority, getDependencies and onCreateDelegate from
 * ModuleLifecycle.
 */
package com.telrobex.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.telrobex.base.config.AppConfig;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import com.telrobex.base.util.locale.LocaleHelper;
import com.telrobex.base.lifecycle.ModuleLifecycle;
import com.telrobex.base.lifecycle.ModuleManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public abstract class BaseApplication extends MultiDexApplication implements ModuleLifecycle {

    /**
     * Assigned only in onCreate, so getInstance returns null before then.
     */
    public static Application application;

    private RefWatcher refWatcher;

    @Override
    public void attachBaseContextDelegate(Context base) {
        Log.d(getClass().getCanonicalName(),"attachBaseContextDelegate invoked!");
    }


    @Override
    protected final void attachBaseContext(Context base) {
        // Registering in attachBaseContext, the earliest callback, puts this app into the module
        // list before the first dispatch; register also builds its declared dependencies through
        // their no-arg constructors.
        ModuleManager.getInstance().setApplication(this);
        ModuleManager.getInstance().register(this);

        // Modules get the unwrapped base context; only super receives the locale-applied one.
        ModuleManager.getInstance().dispatchAttachBaseContext(base);
        super.attachBaseContext(LocaleHelper.applyLocale(base));
    }

    @Override
    public void onTerminateDelegate() {
        Log.d(getClass().getCanonicalName(),"onTerminateDelegate invoked!");
    }

    @Override
    public void onLowMemoryDelegate() {
        Log.d(getClass().getCanonicalName(),"onLowMemoryDelegate invoked!");
    }

    /**
     * Returns the Application stored in ModuleManager by attachBaseContext rather than the
     * framework value, so it is null if read earlier.
     */
    @Override
    public Context getApplicationContext() {
        return ModuleManager.getInstance().getContext();
    }

    /**
     * Reads ModuleManager instead of the static field, so unlike getInstance it works from
     * attachBaseContext onward.
     */
    public static Application getApplication() {
        return (Application) ModuleManager.getInstance().getContext();
    }




    /**
     * 初始化LeakCanary
     */
    protected RefWatcher setupLeakCanary() {
        // LeakCanary runs its heap analysis in a separate process; nothing is installed there and
        // a disabled watcher is returned.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return RefWatcher.DISABLED;
        }
        return LeakCanary.install(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Modules are notified before super, and the LocaleHelper locale is applied again after
        // the framework has taken the new configuration.
        ModuleManager.getInstance().dispatchConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        LocaleHelper.applyLocale(this);
    }



    @Override
    public void onConfigurationChangedDelegate(Configuration newConfig) {
        Log.d(getClass().getCanonicalName(),"onConfigurationChangedDelegate invoked!");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        application = this;

        // Dispatch comes before AppConfig.init, so module onCreateDelegate code runs before
        // AppConfig is initialized.
        ModuleManager.getInstance().dispatchCreate();

        AppConfig.init(getApplicationContext());

        String currentProcessName = getCurrentProcessName();
        // A null name or one containing "product" skips the crash page setup.
        if (currentProcessName != null && !currentProcessName.contains("product")) {
            initCrashHandler();
        }

        // refWatcher stays null unless AppConfig.debug is set.
        if (AppConfig.debug)
            refWatcher = setupLeakCanary();

    }

    @Override
    public final void onLowMemory() {
        ModuleManager.getInstance().dispatchLowMemory();
        super.onLowMemory();
    }

    /**
     * Not final, unlike the other callbacks, so an override must call super to keep module
     * dispatch.
     */
    @Override
    public void onTerminate() {
        ModuleManager.getInstance().dispatchTerminate();
        super.onTerminate();
    }

    @Override
    public final void onTrimMemory(int level) {
        ModuleManager.getInstance().dispatchTrimMemory(level);
        super.onTrimMemory(level);
    }

    @Override
    public void onTrimMemoryDelegate(int level) {
        Log.d(getClass().getCanonicalName(),"onTrimMemoryDelegate invoked!");
    }


    public static BaseApplication getInstance() {
        return (BaseApplication) application;
    }

    // 返回当前的进程名
    public abstract String getCurrentProcessName();

    // 配置崩溃页面
    private void initCrashHandler() {

        // Errors show details and a restart button and are logged on restart; a second crash less
        // than 2000 ms after the last does not open the error page again.
        CaocConfig.Builder builder = CaocConfig.Builder.create();
        builder.backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT);
        builder.enabled(true);
        builder.showErrorDetails(true);
        builder.showRestartButton(true);
        builder.logErrorOnRestart(true);
        builder.minTimeBetweenCrashesMs(2000);
        // The icon is looked up by name; getIdentifier returns 0 when no "ic_launcher" mipmap
        // exists.
        builder.errorDrawable(getResources().getIdentifier("ic_launcher", "mipmap", getPackageName()));

        builder.apply();

    }


}
