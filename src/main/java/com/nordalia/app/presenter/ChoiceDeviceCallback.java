/*
 * Handles the reply to adding a chosen device. The device is stamped with a default send-command
 * time, cached, and the stored user info is refreshed. The app then moves to the home screen.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.base.util.date.DateUtils;
import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.app.ui.home.HomeActivity;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;

class ChoiceDeviceCallback extends ResultSubscriber<Device> {
    final ChoiceDevicePresenter presenter;

    ChoiceDeviceCallback(ChoiceDevicePresenter presenter, Context activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult<Device> result) {
        Device device = result.getData();
        // 设置最近指令时间为默认值
        device.setSendCmdTime(DateUtils.parse("1970-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        // 添加设备到缓存
        AppCache.addDevice(device);
        LocalCache.updateUserInfo();
        // Home is started before finish(), so the current activity closes only after the next
        // screen has been requested. presenter.mActivity must be non-null here.
        HomeActivity.start(presenter.mActivity);
        presenter.mActivity.finish();
    }
}
