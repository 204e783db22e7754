/*
 * Saves a device's deviceExt string on the server, keyed by the device's mac, and reports the
 * stored value to the sound-setting view through UpdateDeviceExtSubscriber.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.model.Device;
import com.nordalia.core.presenter.CommonPresenter;

import java.util.HashMap;
import java.util.Map;

public class SoundSettingPresenter extends CommonPresenter<SoundSettingPresenter.SoundSettingView> {
    public SoundSettingPresenter(SoundSettingView mvpView) {
        super();
        attachView(mvpView);
    }

    public void updateDeviceExt(Device device, String deviceExt) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceMac", device.getDeviceMac());
        // deviceExt is sent as given; the view later receives the value echoed in the response,
        // not this argument.
        params.put("deviceExt", deviceExt);
        addSubscription(apiStores.updateDeviceExt(params),new UpdateDeviceExtSubscriber(this,mActivity));
    }


    public interface SoundSettingView {

        void updateDeviceExtSuccess(String deviceExt);
    }

}
