/*
 * Shows one device's settings: its name, MAC address and room, with actions to rename it, move it
 * to another room, upgrade firmware, reset it and remove it. The device arrives as a serializable
 * argument under the key "device" and is read in initView. It is replaced when the rename or
 * room-switch screen returns RESULT_OK. Upgrade, reset and unbind are delegated to
 * DeviceSettingsPresenter. unbindDeviceSuccess, part of the view interface the presenter is built
 * with, drops the device from AppCache, posts REFRESH_DEVICE_STATUS and returns to the home
 * screen.
 */
package com.nordalia.app.ui.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.util.ToastUtils;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.presenter.DeviceSettingsPresenter;
import com.nordalia.app.ui.home.HomeActivity;
import com.nordalia.app.ui.user.NicknameUpdateFragment;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.EventType;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.MsgEvent;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.ui.dialog.ZeroMessageDialog;

import de.greenrobot.event.EventBus;

public class DeviceSettingsFragment extends BaseFragment<DeviceSettingsPresenter>
        implements DeviceSettingsPresenter.DeviceSettingsView {

    /**
     * Request codes passed to the child screens and matched in onActivityResult; they must stay
     * distinct so each result reaches the right branch.
     */
    private static final int REQUEST_CODE_SWITCH_ROOM = 13001;
    private static final int REQUEST_CODE_RENAME = 13002;

    /**
     * These view fields are filled by DeviceSettingsFragment_ViewBinding, which assigns them
     * directly, and are set back to null when it unbinds.
     */
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.rl_remind_device_name)
    LinearLayout rlRemindDeviceName;
    @BindView(R.id.rl_remind_device_location)
    LinearLayout rlRemindDeviceLocation;
    @BindView(R.id.rl_firmware_upgrade)
    RelativeLayout rlFirmwareUpgrade;
    @BindView(R.id.tv_remove_device)
    TextView tvRemoveDevice;
    @BindView(R.id.tv_mac_address)
    TextView tvMacAddress;
    @BindView(R.id.tv_device_room)
    TextView tvDeviceRoom;


    /**
     * Current device; it starts as the argument copy and is swapped for the returned or cached
     * object after a room change or rename.
     */
    private Device device;

    public static DeviceSettingsFragment newInstance(IFragmentParams<Device> params) {
        Bundle bundle = new Bundle();
        // The key "device" must match the one read in initView.
        bundle.putSerializable("device", params.params);
        DeviceSettingsFragment fragment = new DeviceSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        device = (Device) getArguments().getSerializable("device");
        tvDeviceName.setText(device.getDeviceName());
        tvMacAddress.setText(device.getDeviceMac());
        showDeviceRoom();
    }

    private void showDeviceRoom() {
        // When no group in AppCache matches the device's gid, the room label keeps whatever text
        // it already had.
        Group group = AppCache.getGroupByGid(device.getGid());
        if (group != null) {
            tvDeviceRoom.setText(group.getGroupName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed child screen changes nothing, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SWITCH_ROOM) {
            // The room screen hands back the updated device in the result intent under "device",
            // so the new gid is shown without a cache lookup.
            device = (Device) data.getSerializableExtra("device");
            showDeviceRoom();
            EventBus.getDefault().post(new MsgEvent(EventType.REFRESH_DEVICE_STATUS));
        } else if (requestCode == REQUEST_CODE_RENAME) {
            // The device is re-read from AppCache by its MAC rather than from data, so the name
            // shown is whatever the cache holds once the rename screen has finished.
            device = AppCache.getDeviceByDeviceMac(device.getDeviceMac());
            tvDeviceName.setText(device.getDeviceName());
            // Both branches post REFRESH_DEVICE_STATUS so that other EventBus subscribers reload
            // device state.
            EventBus.getDefault().post(new MsgEvent(EventType.REFRESH_DEVICE_STATUS));
        }
    }

    /**
     * These ids match the six views DeviceSettingsFragment_ViewBinding attaches listeners to, so a
     * click on any of them arrives here.
     */
    @OnClick({R.id.iv_back, R.id.tv_remove_device,R.id.tv_reset_device ,R.id.rl_remind_device_name, R.id.rl_remind_device_location, R.id.rl_firmware_upgrade})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_firmware_upgrade:
                mvpPresenter.upgradeHex(device);
                break;
            case R.id.iv_back:
                // Back is left to BaseFragment's onClick.
                super.onClick(v);
                break;
            case R.id.rl_remind_device_name:
                ActivityJumper.startFragmentForResultWithParams(mActivity,
                        NicknameUpdateFragment.class, new IFragmentParams<>(device), REQUEST_CODE_RENAME);
                break;
            case R.id.rl_remind_device_location:
                ActivityJumper.startFragmentForResultWithParams(mActivity,
                        SwitchRoomFragment.class, new IFragmentParams<>(device), REQUEST_CODE_SWITCH_ROOM);
                break;
            case R.id.tv_remove_device:
                showRemoveDeviceDialog();
                break;
            case R.id.tv_reset_device:
                // Reset goes straight to the presenter with no confirmation dialog, unlike
                // removal.
                mvpPresenter.resetDevice(device);
                break;
            default:
                break;
        }
    }

    private void showRemoveDeviceDialog() {
        new ZeroMessageDialog(getActivity())
                .hideTitle()
                .setContentRes(R.string.is_remove_device)
                .setResultListener(result -> {
                    if (result) {
                        mvpPresenter.unbindDevice(device);
                    }
                })
                .show();
    }

    @Override
    public void unbindDeviceSuccess(Device device) {
        // The device is dropped from AppCache and user info is refreshed before the event is
        // posted and the home screen started, so subscribers handling the event read a cache
        // without it.
        AppCache.removeDevice(device.getDeviceMac());
        LocalCache.updateUserInfo();
        ToastUtils.show(R.string.unbind_success);
        EventBus.getDefault().post(new MsgEvent(EventType.REFRESH_DEVICE_STATUS));
        // Home is started and this activity finished, so going back does not return to the
        // settings of a device that has been removed.
        HomeActivity.start(mActivity);
        mActivity.finish();
    }

    @Override
    public DeviceSettingsPresenter createPresenter() {
        return new DeviceSettingsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_device_settings;
    }
}
