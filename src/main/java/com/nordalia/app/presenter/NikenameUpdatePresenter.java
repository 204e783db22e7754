/*
 * Updates a display name. With no device it renames the logged-in user, otherwise it renames the
 * given device. Both paths report through updateNicknameSuccess, via subscribers that read the
 * name back from the server response.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.model.Device;
import com.nordalia.core.presenter.CommonPresenter;

import java.util.HashMap;
import java.util.Map;

public class NikenameUpdatePresenter extends CommonPresenter<NikenameUpdatePresenter.NicknameUpdateView> {
    public NikenameUpdatePresenter(NicknameUpdateView mvpView) {
        super();
        attachView(mvpView);
    }

    public void updateNickname(Device device, String name) {
        // A null device selects the user-nickname endpoint; the same name argument is sent as
        // either nickname or deviceName.
        if (device == null) {
            Map<String, Object> params = new HashMap<>();
            params.put("nickname", name);
            addSubscription(apiStores.updateUserInfo(params), new UpdateNicknameSubscriber(this, mActivity));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("deviceMac", device.getDeviceMac());
            params.put("deviceName", name);
            addSubscription(apiStores.updateDeviceName(params), new UpdateDeviceNameSubscriber(this, mActivity));
        }
    }

    public interface NicknameUpdateView {
        void updateNicknameSuccess(String name);
    }



}
