/*
 * On success, passes the deviceExt of the device returned by the server to SoundSettingPresenter's
 * view, so the view shows the stored value rather than the requested one. Errors use
 * ResultSubscriber's handling.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Device;

class UpdateDeviceExtSubscriber extends ResultSubscriber<Device> {

    final SoundSettingPresenter presenter;

    UpdateDeviceExtSubscriber(SoundSettingPresenter soundSettingPresenter, Context context) {
        super(context);
        this.presenter = soundSettingPresenter;
    }

    @Override
    public void onSuccess(ApiResult<Device> result) {
        presenter.mvpView.updateDeviceExtSuccess(result.getData().getDeviceExt());
    }
}
