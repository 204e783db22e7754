package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ApiSubscriber;
import com.nordalia.core.model.Device;

/**
 * Passes the updated device returned by the server to the switch-room view.
 */
class SetDeviceGroupSubscriber extends ApiSubscriber<Device> {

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
