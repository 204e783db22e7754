/*
 * Handles the reply to a device bind request and reports the outcome to the pairing presenter's
 * view as a boolean. onFailure reports false; onSuccess reports true once the device has been
 * cached and the stored user info refreshed.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.base.util.date.DateUtils;
import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;

class BindDeviceCallback extends ResultSubscriber<Device> {
    final DeviceParingPresenter presenter;

    BindDeviceCallback(DeviceParingPresenter presenter, Context activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onFailure(ApiResult<Device> result) {
        presenter.mvpView.bindingDeviceResult(false);
    }

    @Override
    public void onSuccess(ApiResult<Device> result) {
        Device device = result.getData();
        // The new device gets a fixed default send-command time, parsed from a constant string,
        // before it is cached, so the cached copy carries that default.
        device.setSendCmdTime(DateUtils.parse("1970-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        // 添加设备到缓存
        AppCache.addDevice(device);
        LocalCache.updateUserInfo();
        presenter.mvpView.bindingDeviceResult(true);
    }
}
