/*
 * Process-wide singleton holding the Application and a static list of ModuleLifecycle modules.
 * register adds a module, recursively builds its ModuleLifecycle dependencies through no-arg
 * constructors, then sorts the list by ascending priority; each dispatch method calls the matching
 * delegate on every module in that order. Nothing is synchronized.
 */
package com.telrobex.base.lifecycle;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Collections;
import java.util.LinkedList;

public final class ModuleManager {
  @SuppressLint("StaticFieldLeak")
  private static ModuleManager instance = new ModuleManager();

  /**
   * Static while the manager is a singleton, so the process has exactly one module list.
   */
  private static LinkedList<ModuleLifecycle> modules = new LinkedList<>();

  Application application;

  /**
   * The cast throws ClassCastException for a context that is not an Application.
   */
  public void setApplication(Context application) {
    this.application = (Application) application;
  }

  private ModuleManager() {
  }

  public void dispatchAttachBaseContext(Context base) {
    for (ModuleLifecycle ml : modules) {
      ml.attachBaseContextDelegate(base);
    }
  }

  public void dispatchCreate() {
    for (ModuleLifecycle ml : modules) {
      ml.onCreateDelegate();
    }
  }

  public void dispatchLowMemory() {
    for (ModuleLifecycle ml : modules) {
      ml.onLowMemoryDelegate();
    }
  }

  public void dispatchTerminate() {
    for (ModuleLifecycle ml : modules) {
      ml.onTerminateDelegate();
    }
  }

  /**
   * contains skips a repeat of the same instance, and hasModule skips a dependency whose exact
   * class is already listed. Cycles end because the module is added before its dependencies: if A
   * depends on B and B on A, registering A adds A, builds B, and B's lookup for A finds it.
   * Dependencies that are not ModuleLifecycle types are ignored, and construction failures are
   * printed and skipped.
   */
  public void register(ModuleLifecycle module) {
    if (modules.contains(module)) return;
    modules.add(module);
    Class[] dependencies = module.getDependencies();
    for (Class dependency : dependencies) {
      try {
        if (ModuleLifecycle.class.isAssignableFrom(dependency)) {
          if (!hasModule(dependency)) {
            ModuleLifecycle lifecycle = (ModuleLifecycle) dependency.newInstance();
            register(lifecycle);
          }
        }
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    }
    // Collections.sort is stable, so modules with equal priority keep their registration order.
    Collections.sort(modules, new PriorityComparator(this));
  }

  public Context getContext() {
    return application;
  }

  private boolean hasModule(Class moduleClass) {
    for (ModuleLifecycle module : modules) {
      if (module.getClass().equals(moduleClass)) {
        return true;
      }
    }
    return false;
  }

  public void dispatchConfigurationChanged(Configuration newConfig) {
    for (ModuleLifecycle ml : modules) {
      ml.onConfigurationChangedDelegate(newConfig);
    }
  }

  public void dispatchTrimMemory(int level) {
    for (ModuleLifecycle ml : modules) {
      ml.onTrimMemoryDelegate(level);
    }
  }

  public static ModuleManager getInstance() {
    return instance;
  }


}
