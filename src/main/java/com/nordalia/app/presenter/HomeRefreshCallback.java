/*
 * Runs on each tick of a timed stream. While the home fragment is not paused, each tick asks
 * DeviceCommander to query all devices.
 */
package com.nordalia.app.presenter;

import com.telrobex.retrofit.OneByOneSubscriber;
import com.nordalia.core.model.EventType;
import com.nordalia.core.model.MsgEvent;
import com.nordalia.core.util.DeviceCommander;

class HomeRefreshCallback extends OneByOneSubscriber<Long> {
    final HomePresenter presenter;

    HomeRefreshCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Long aLong) {
        if (!presenter.homeFragment.isPaused) {
            // 第二次及以后即时更新设备状态列表
            if (aLong != 0) {
                de.greenrobot.event.EventBus.getDefault().post(new MsgEvent(EventType.REFRESH_DEVICE_STATUS));
            }
            DeviceCommander.queryAll();
        }
        // The base onNext runs on every tick, whether or not the fragment is paused.
        super.onNext(aLong);
    }
}
