/*
 * On success, passes the device name from the server's returned device to
 * NikenameUpdatePresenter's view, reusing updateNicknameSuccess for device renames. Errors use
 * ResultSubscriber's handling.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Device;

class UpdateDeviceNameSubscriber extends ResultSubscriber<Device> {

    final NikenameUpdatePresenter presenter;

    UpdateDeviceNameSubscriber(NikenameUpdatePresenter nikenameUpdatePresenter, Context context) {
        super(context);
        this.presenter = nikenameUpdatePresenter;
    }

    @Override
    public void onSuccess(ApiResult<Device> result) {
        presenter.mvpView.updateNicknameSuccess(result.getData().getDeviceName());
    }
}
