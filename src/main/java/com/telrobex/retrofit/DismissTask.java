/*
 * Runnable that dismisses the owner's dialog unless its Activity is finishing, then always
 * notifies the callback; the owner's context must be an Activity.
 */
package com.telrobex.retrofit;

import android.app.Activity;

class DismissTask implements Runnable {
  final ReconnectHelper owner;
  final ReconnectHelper.Callback callback;

  DismissTask(ReconnectHelper helper, ReconnectHelper.Callback callback) {
    owner = helper;
    this.callback = callback;
  }
  
  @Override
  public void run() {
    if (!((Activity) owner.getContext()).isFinishing())
      owner.getDialog().dismiss(); 
    callback.onDismissed();
  }
}
