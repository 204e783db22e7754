/*
 * Moves a device into a group by sending its MAC and group id to the server.
 * SetDeviceGroupSubscriber handles the reply.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.model.Device;
import com.nordalia.core.presenter.CommonPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName SwitchRoomPresenter
 * @Description 切换房间
 */
public class SwitchRoomPresenter extends CommonPresenter<SwitchRoomPresenter.SwitchRoomView> {
    public SwitchRoomPresenter(SwitchRoomView view) {
        attachView(view);
    }

    public void setDeviceGroup(Device device) {
        Map<String, Object> args = new HashMap<>();
        args.put("deviceMac", device.getDeviceMac());
        // The gid is read from the device itself, so the caller must set the target group on the
        // device before this call.
        args.put("gid", device.getGid());
        addSubscription(apiStores.setDeviceGroup(args), new SetDeviceGroupSubscriber(this, mActivity));
    }

    public interface SwitchRoomView {
        void setDeviceGroupSuccess(Device device);
    }
}
