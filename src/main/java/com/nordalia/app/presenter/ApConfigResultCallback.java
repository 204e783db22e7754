/*
 * Subscriber for the AP-mode configuration result, holding DeviceParingPresenter and the pairing
 * info. The view's paringFinished is called whether the returned MAC is empty or not.
 */
package com.nordalia.app.presenter;

import android.text.TextUtils;

import com.telrobex.retrofit.DialogSubscriber;
import com.nordalia.app.model.entity.ParingInfo;

class ApConfigResultCallback extends DialogSubscriber<String> {
    final DeviceParingPresenter presenter;
    final ParingInfo paringInfo;

    ApConfigResultCallback(DeviceParingPresenter presenter, ParingInfo paringInfo) {
        this.presenter = presenter;
        this.paringInfo = paringInfo;
    }

    @Override
    public void onSuccess(String deviceMac) {
        // This branches the same way as the smart-config callback, but tells the view the result
        // came from AP config, so a failure offers no AP fallback.
        if (TextUtils.isEmpty(deviceMac)) {
            presenter.mvpView.refreshProgress(100);
        } else {
            presenter.isConfigNetSuccess = true;
        }
        // The MAC is passed on as received, empty or not.
        presenter.mvpView.paringFinished(false, paringInfo.getProduct(), deviceMac);
    }
}
