/*
 * Shows and controls one networked device found by MAC address. It reads the device from AppCache,
 * paints its state from the hex-byte status string in device.getData(), and sends commands through
 * DeviceCommander when the user taps a control or moves the colour ring. newInstance puts the MAC
 * into the arguments, initView reads it back and draws a first open or closed look, and each
 * REFRESH_DEVICE_STATUS event re-reads the device and countdown before updateView redraws. Status
 * entry 0 drives the power icon, entry 1 drives the ring and LED button, and entries 8 to 10 drive
 * the countdown tip. Every handler shares the device field, and each refresh replaces it.
 */
package com.nordalia.app.ui.control;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.model.entity.CountDownEntity;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.EventType;
import com.nordalia.core.model.ModuleType;
import com.nordalia.core.model.MsgEvent;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.utils.ZeroUtils;
import com.nordalia.core.ui.view.HumidifierRgbRingView;
import com.nordalia.core.util.DataValidator;
import com.nordalia.core.util.DeviceCommander;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 加湿器
 */
public class Device91Fragment extends BaseFragment {
    private static final int REQ_COUNT_DOWN = 1;
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.rgb_ring)
    HumidifierRgbRingView rgbRing;
    @BindView(R.id.rgb_off_bg)
    ImageView rgbOffBg;

    @BindView(R.id.fragment_humidifier_device_iv_on_icon)
    ImageView fragmentHumidifierDeviceIvOnIcon;
    @BindView(R.id.fl_humidifier_bg)
    FrameLayout flHumidifierBg;

    @BindView(R.id.fragment_humidifier_device_tv_small)
    TextView fragmentHumidifierDeviceTvSmall;
    @BindView(R.id.humidifier_led_switch)
    TextView humidifierLedSwitch;
    @BindView(R.id.fragment_humidifier_device_tv_big)
    TextView fragmentHumidifierDeviceTvBig;

    @BindView(R.id.fragment_humidifier_device_tv_tip)
    TextView fragmentHumidifierDeviceTvTip;
    @BindView(R.id.fragment_humidifier_device_tv_power)
    TextView fragmentHumidifierDeviceTvPower;
    @BindView(R.id.fragment_humidifier_device_tv_rgb)
    TextView fragmentHumidifierDeviceTvRgb;
    @BindView(R.id.fragment_humidifier_device_tv_night)
    TextView fragmentHumidifierDeviceTvNight;
    @BindView(R.id.fragment_humidifier_device_tv_count_down)
    TextView fragmentHumidifierDeviceTvCountDown;
    @BindView(R.id.layout_detail_common_content)
    RelativeLayout layoutDetailCommonContent;
    /**
     * Null until initView assigns it, then replaced from AppCache on each refresh, so handlers
     * read the copy most recently fetched.
     */
    Device device;
    /**
     * Stays null until a status string with at least 11 entries arrives; a later, shorter string
     * keeps the last parsed value rather than clearing it.
     */
    protected CountDownEntity countDownEntity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_91;
    }

    @Override
    protected void initData() {
        // Sends a status query for the device; this method itself reads no reply and changes no
        // view.
        DeviceCommander.queryDevice(device);
    }

    @Override
    protected void initEvent() {
        mtbTitleBar.getRightImage().setOnClickListener(new Device91SettingsClickListener(this));
        // The ring reports a colour as an int, and an offline device ignores it.
        // Integer.toHexString drops leading zeros, and the code then drops the first two hex
        // digits and sends the rest with command "05": 0xFFFF8800 gives "ffff8800", then "ff8800".
        // A result of two digits or fewer, such as 0x1A giving "1a", sends nothing.
        rgbRing.setCallback(value -> {
            if (!device.isOnline()) {
                return;
            }
            String lightHex = Integer.toHexString(value);
            if (lightHex.length() > 2) {
                lightHex = lightHex.substring(2);
                DeviceCommander.sendCommand(device, "05", lightHex);
            }
        });
    }

    @Override
    protected void initView() {
        // The "deviceMac" key must match the one newInstance writes; the device found here is kept
        // in the field for every other handler.
        device = AppCache.getDeviceByDeviceMac(getArguments().getString("deviceMac"));
        mtbTitleBar.setTitle(device.getDeviceName());
        mtbTitleBar.setRightSrc(R.mipmap.icon_more);
        // Only the cached online and power flags decide this first look; the detailed state waits
        // for updateView.
        if (device.isOnline() && device.isPower()) {
            layoutDetailCommonContent.setBackgroundResource(R.mipmap.bg_jiashi_open);
        } else {
            setDeviceClosed();
        }
    }

    /**
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     * 处理消息
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     */
    private void handleMessage() {
        // Re-fetching by MAC picks up the device object AppCache holds now. The title is refreshed
        // even for an offline device, but nothing else is.
        device = AppCache.getDeviceByDeviceMac(device.getDeviceMac());
        mtbTitleBar.setTitle(device.getDeviceName());
        if (!device.isOnline()) {
            return;
        }
        // Entries 8, 9 and 10 of the device data hold the countdown hour, minute and on/off
        // status. The hour and minute are parsed as hex, so "0A" becomes 10. Data with fewer than
        // 11 entries leaves the countdown as it was.
        String[] array = ZeroUtils.hexstr2Arr(device.getData());
        if (array != null && array.length > 10) {
            countDownEntity = new CountDownEntity();
            countDownEntity.hour = ZeroUtils.str16ToInt(array[8]);
            countDownEntity.minute = ZeroUtils.str16ToInt(array[9]);
            countDownEntity.status = array[10];
        }
        updateView();
    }

    /**
     * Runs on the main thread, so the view updates in handleMessage need no hand-off; every other
     * event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void handleEvent(MsgEvent ev) {
        if (ev.getEventType() == EventType.REFRESH_DEVICE_STATUS) {
            handleMessage();
        }
    }

    /**
     * The MAC passed in params becomes the "deviceMac" argument that initView reads.
     */
    public static Device91Fragment newInstance(IFragmentParams<String> params) {
        Device91Fragment fragment = new Device91Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceMac", params.params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Puts the screen in its off look: closed background, off icon, the ring swapped for its off
     * image, and the size and LED controls hidden. The countdown tip is left as it is.
     */
    private void setDeviceClosed() {
        layoutDetailCommonContent.setBackgroundResource(R.mipmap.bg_jiashi_close);
        fragmentHumidifierDeviceIvOnIcon.setImageResource(R.mipmap.humidifier_off);
        rgbRing.setVisibility(View.GONE);
        rgbOffBg.setVisibility(View.VISIBLE);
        fragmentHumidifierDeviceTvSmall.setVisibility(View.INVISIBLE);
        fragmentHumidifierDeviceTvBig.setVisibility(View.INVISIBLE);
        humidifierLedSwitch.setVisibility(View.INVISIBLE);
    }

    /**
     * 根据设备数据刷新ui
     */
    private void updateView() {
        // Entry 0 of the parsed status holds the power state and entry 1 the LED state used below.
        if (device.isOnline() && DataValidator.isValid(device.getData())) {
            String[] array = ZeroUtils.hexstr2Arr(device.getData());
            String power = array[0];
            String wateLed = array[1];
            if (countDownEntity != null) {
                // Only the exact status "01" picks the on text; any other value, including "00",
                // picks the off text.
                String onOff = (countDownEntity.status.equals("01") ?
                        getString(R.string.device_on) : getString(R.string.device_off));
                String countDownName = "";
                // Zero hours selects the minutes-only text.
                if (countDownEntity.hour == 0) {
                    countDownName = String.format(getString(R.string.device_countdown_minute), String.valueOf(countDownEntity.minute), onOff);
                } else if (countDownEntity.minute == 0) {
                    countDownName = String.format(getString(R.string.device_countdown_hour), String.valueOf(countDownEntity.hour), onOff);
                } else {
                    countDownName = String.format(getString(R.string.device_countdown_hour_minute), String.valueOf(countDownEntity.hour),
                            String.valueOf(countDownEntity.minute), onOff);
                }
                fragmentHumidifierDeviceTvTip.setText(countDownName);

                // A 0:00 countdown still builds the minutes text with "0" above, but it is hidden
                // here.
                if (countDownEntity.hour == 0 && countDownEntity.minute == 0) {
                    fragmentHumidifierDeviceTvTip.setVisibility(View.INVISIBLE);
                } else {
                    fragmentHumidifierDeviceTvTip.setVisibility(View.VISIBLE);
                }
            } else {
                fragmentHumidifierDeviceTvTip.setVisibility(View.INVISIBLE);
            }

            // The screen is drawn as off only when both power and LED read "00". With the LED on
            // and power off it stays open, shows the ring, and uses the off icon.
            if (power.equals("00") && wateLed.equals("00")) {
                setDeviceClosed();
            } else {
                layoutDetailCommonContent.setBackgroundResource(R.mipmap.bg_jiashi_open);
                fragmentHumidifierDeviceTvSmall.setVisibility(View.VISIBLE);
                fragmentHumidifierDeviceTvBig.setVisibility(View.VISIBLE);
                humidifierLedSwitch.setVisibility(View.VISIBLE);
                if (power.equals("01")) {
                    fragmentHumidifierDeviceIvOnIcon.setImageResource(R.mipmap.humidifier_on_air);
                } else {
                    fragmentHumidifierDeviceIvOnIcon.setImageResource(R.mipmap.humidifier_off);
                }
                if (wateLed.equals("01")) {
                    rgbRing.setVisibility(View.VISIBLE);
                    rgbOffBg.setVisibility(View.GONE);
                    Drawable ledOnDrawable = getResources().getDrawable(R.mipmap.humidifier_led_bt_on);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without bounds the icon would have zero size.
                    ledOnDrawable.setBounds(0, 0, ledOnDrawable.getMinimumWidth(), ledOnDrawable.getMinimumHeight());
                    humidifierLedSwitch.setCompoundDrawables(null, ledOnDrawable, null, null);
                } else {
                    rgbRing.setVisibility(View.GONE);
                    rgbOffBg.setVisibility(View.VISIBLE);
                    Drawable ledOffDrawable = getResources().getDrawable(R.mipmap.humidifier_led_bt_off);
                    ledOffDrawable.setBounds(0, 0, ledOffDrawable.getMinimumWidth(), ledOffDrawable.getMinimumHeight());
                    humidifierLedSwitch.setCompoundDrawables(null, ledOffDrawable, null, null);
                }
            }
        } else {
            // Offline or invalid data only hides the tip and sets the closed background; the icon,
            // ring and controls keep whatever they showed before.
            fragmentHumidifierDeviceTvTip.setVisibility(View.INVISIBLE);
            layoutDetailCommonContent.setBackgroundResource(R.mipmap.bg_jiashi_close);
        }
    }

    @OnClick({R.id.fragment_humidifier_device_iv_on_icon, R.id.fragment_humidifier_device_tv_big,
            R.id.fragment_humidifier_device_tv_small, R.id.fragment_humidifier_device_tv_count_down,
            R.id.fragment_humidifier_device_tv_night, R.id.fragment_humidifier_device_tv_power,
            R.id.fragment_humidifier_device_tv_rgb, R.id.humidifier_led_switch})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The countdown screen opens before the online check, so it is reachable even for an
        // offline device; it receives the MAC wrapped in a ModuleType.
        if (view.getId() == R.id.fragment_humidifier_device_tv_count_down) {
            ModuleType module = new ModuleType();
            module.setDeviceMac(device.getDeviceMac());
            ActivityJumper.startFragment(mActivity, CountDownSettingsFragment.class, new IFragmentParams<>(module));
            return;
        }
        // Offline devices ignore every control below.
        if (device != null && !device.isOnline()) {
            return;
        }
        // The toggles below send the opposite of the value currently cached in the data, not a
        // value tracked by the view, and do nothing until status data has come.
        String[] array = ZeroUtils.hexstr2Arr(device.getData());
        switch (view.getId()) {
            case R.id.humidifier_led_switch:
                if (array == null || array.length < 2) break;
                // Example: entry 1 "00" sends "03" with "0201"; any other entry 1 sends "0200".
                DeviceCommander.sendCommand(device, "03", "02" + (array[1].equals("00") ? "01" : "00"));
                break;
            case R.id.fragment_humidifier_device_iv_on_icon:
                if (array == null || array.length < 2) break;
                // Same toggle, but on entry 0 with prefix "01": entry 0 "00" sends "0101",
                // otherwise "0100".
                DeviceCommander.sendCommand(device, "03", "01" + (array[0].equals("00") ? "01" : "00"));
                break;
            case R.id.fragment_humidifier_device_tv_big:
                Log.e("m_tag", "=====big=====");
                // Only the local icon changes here; no command is sent.
                fragmentHumidifierDeviceIvOnIcon.setImageResource(R.mipmap.humidifier_on_air);
                break;
            case R.id.fragment_humidifier_device_tv_night:
                Log.e("m_tag", "=====night=====");
                // Sends two commands in a row: "04" with "02", then command "05", the one the ring
                // uses, with the fixed value "FFFF00".
                DeviceCommander.sendCommand(device, "04", "02");
                DeviceCommander.sendCommand(device, "05", "FFFF00");
                break;
            case R.id.fragment_humidifier_device_tv_power:
                if (array == null || array.length < 2) break;
                Log.e("m_tag", "=====power=====");
                // Toggles entry 0 like the icon tap, but with prefix "00": entry 0 "00" sends
                // "0001", otherwise "0000".
                DeviceCommander.sendCommand(device, "03", "00" + (array[0].equals("00") ? "01" : "00"));
                break;
            case R.id.fragment_humidifier_device_tv_rgb:
                Log.e("m_tag", "=====rgb=====");
                // Sends "04" with "01" without reading the status array, so it needs no status
                // data.
                DeviceCommander.sendCommand(device, "04", "01");
                break;
            case R.id.fragment_humidifier_device_tv_small:
                Log.e("m_tag", "=====small=====");
                fragmentHumidifierDeviceIvOnIcon.setImageResource(R.mipmap.humidifier_on_air_small);
                break;
        }
    }
}
