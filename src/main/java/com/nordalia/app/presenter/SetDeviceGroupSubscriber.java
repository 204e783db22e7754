/*
 * On a successful set-device-group response, passes the device returned by the server to
 * SwitchRoomPresenter's view through setDeviceGroupSuccess. Failure handling is left to
 * ResultSubscriber, since only onSuccess is overridden.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Device;

class SetDeviceGroupSubscriber extends ResultSubscriber<Device> {

    final SwitchRoomPresenter presenter;

    SetDeviceGroupSubscriber(SwitchRoomPresenter switchRoomPresenter, Context context) {
        super(context);
        this.presenter = switchRoomPresenter;
    }

    @Override
    public void onSuccess(ApiResult<Device> result) {
        presenter.mvpView.setDeviceGroupSuccess(result.getData());
    }
}
