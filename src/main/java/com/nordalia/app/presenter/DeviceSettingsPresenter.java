/*
 * Sends per-device commands to the server for one device. upgradeHex and reset identify the device
 * by mac and type, while unbinding uses the mac and the device's owner uid. Each request goes to
 * its own callback; the view interface declares only unbindDeviceSuccess.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.model.Device;
import com.nordalia.core.presenter.CommonPresenter;

import java.util.HashMap;
import java.util.Map;

public class DeviceSettingsPresenter extends CommonPresenter<DeviceSettingsPresenter.DeviceSettingsView> {
    public DeviceSettingsPresenter(DeviceSettingsView mvpView) {
        super();
        attachView(mvpView);
    }

    public void upgradeHex(Device device) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceMac", device.getDeviceMac());
        params.put("deviceType", device.getDeviceType());
        // upgradeHex and resetDevice send the same two fields; they differ only in endpoint and in
        // whether the callback expects a string or a boolean result.
        addSubscription(apiStores.upgradeHex(params),new IssueOrderStringCallback(this,mActivity));
    }

    public void resetDevice(Device device) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceMac", device.getDeviceMac());
        params.put("deviceType", device.getDeviceType());
        addSubscription(apiStores.resetDevice(params),new IssueOrderBooleanCallback(this,mActivity));
    }

    public void unbindDevice(Device device) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceMac", device.getDeviceMac());
        // Uses the uid stored on the device itself, not the logged-in member's uid that bindDevice
        // reads from AppCache.
        params.put("uid", device.getUid());
        addSubscription(apiStores.unbindDevice(params),new UnbindDeviceCallback(this,mActivity));
    }

    public interface DeviceSettingsView {
        void unbindDeviceSuccess(Device device);
    }
}
