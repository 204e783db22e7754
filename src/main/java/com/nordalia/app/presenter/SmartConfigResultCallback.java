/*
 * Subscriber for the smart-config result, holding DeviceParingPresenter and the pairing info. The
 * view's paringFinished is called for any returned MAC, after the progress state has been set.
 */
package com.nordalia.app.presenter;

import android.text.TextUtils;

import com.telrobex.retrofit.DialogSubscriber;
import com.nordalia.app.model.entity.ParingInfo;

class SmartConfigResultCallback extends DialogSubscriber<String> {
    final DeviceParingPresenter presenter;
    final ParingInfo paringInfo;

    SmartConfigResultCallback(DeviceParingPresenter presenter, ParingInfo paringInfo) {
        this.presenter = presenter;
        this.paringInfo = paringInfo;
    }

    @Override
    public void onSuccess(String deviceMac) {
        // An empty result forces the bar to 100 at once. Otherwise the success flag lets the
        // progress timer finish the bar and stop itself.
        if (TextUtils.isEmpty(deviceMac)) {
            presenter.mvpView.refreshProgress(100);
        } else {
            presenter.isConfigNetSuccess = true;
        }
        // The true first argument tells this result apart from the AP-config one, which passes
        // false.
        presenter.mvpView.paringFinished(true, paringInfo.getProduct(), deviceMac);
    }
}
