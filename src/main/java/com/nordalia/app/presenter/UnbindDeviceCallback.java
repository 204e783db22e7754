/*
 * On a successful unbind, this hands the device from the reply to the settings view. Unlike the
 * bind path, this callback changes no cache itself.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Device;

class UnbindDeviceCallback extends ResultSubscriber<Device> {
    final DeviceSettingsPresenter presenter;

    UnbindDeviceCallback(DeviceSettingsPresenter presenter, Context activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult<Device> result) {
        presenter.mvpView.unbindDeviceSuccess(result.getData());
    }
}
