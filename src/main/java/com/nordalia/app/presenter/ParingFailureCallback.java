package com.nordalia.app.presenter;

import android.text.TextUtils;

import com.telrobex.retrofit.DialogSubscriber;
import com.nordalia.app.model.entity.ParingInfo;

class ParingFailureCallback extends DialogSubscriber<String> {
    final DeviceParingPresenter presenter;
    final ParingInfo paringInfo;

    ParingFailureCallback(DeviceParingPresenter p, ParingInfo paringInfo) {
        this.presenter = p;
        this.paringInfo = paringInfo;
    }

    @Override
    public void onSuccess(String str) {
        // This branches the same way as the success callback, but tells the view pairing failed. A
        // non-empty result still sets the success flag.
        if (TextUtils.isEmpty(str)) {
            presenter.mvpView.refreshProgress(100);
        } else {
            presenter.isConfigNetSuccess = true;
        }
        presenter.mvpView.paringFinished(false, paringInfo.getProduct(), str);
    }
}
