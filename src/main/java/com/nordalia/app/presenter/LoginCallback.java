/*
 * Handles the login reply. On success it caches the Member, records an available app upgrade and
 * sets up the MQTT manager for that member. Then it has the presenter load devices and rooms.
 */
package com.nordalia.app.presenter;

import com.telrobex.base.util.ToastUtils;
import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Member;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.mqtt.MqttManager;

import org.eclipse.paho.client.mqttv3.MqttException;

class LoginCallback extends ResultSubscriber<Member> {
    final LoginPresenter presenter;

    LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(ApiResult<Member> result) {
        // Base failure handling runs first, then the presenter's dialog is dismissed.
        super.onFailure(result);
        presenter.dimissDialog();
    }

    @Override
    public void onSuccess(ApiResult<Member> result) {
        try {
            Member member = result.getData();
            AppCache.setMember(member);
            // 记录服务器返回的是否可升级
            if (member.isAppUpgrade()) {
                LocalCache.setUpgradableApp(true);
            }
            MqttManager.getInstance(result.getData());
            presenter.loadDevicesAndRooms();
        } catch (MqttException e) {
            // If MQTT setup throws, devices and rooms are not loaded. The error is shown and the
            // dialog is dismissed instead.
            ToastUtils.showError(e);
            presenter.dimissDialog();
        }
    }
}
