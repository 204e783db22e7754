/*
 * Shows and controls one fan-type device looked up by its MAC address in AppCache. newInstance
 * puts the MAC in the arguments, initView resolves the Device from the cache, and initData asks
 * DeviceCommander to query it. Each REFRESH_DEVICE_STATUS event re-reads the cached device and,
 * when it is online, updateView splits its data string with ZeroUtils.hexstr2Arr to draw the wind
 * level, the lamp switch, two countdown lines and a spinning-leaf animation whose frame time
 * follows the level. Taps on the controls build commands from the cached state and send them
 * through DeviceCommander, while the countdown button opens a module picker.
 */
package com.nordalia.app.ui.control;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.nordalia.core.model.ModuleType;
import com.nordalia.core.model.MsgEvent;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.utils.ZeroUtils;
import com.nordalia.core.util.DataValidator;
import com.nordalia.core.util.DeviceCommander;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class Device90Fragment extends BaseFragment {

    /**
     * Countdown values parsed from the status data, the first from entries 3 to 5 and the second
     * from entries 6 to 8; both are rebuilt on every updateView that has data.
     */
    protected CountDownEntity countDownEntityFan;
    protected CountDownEntity countDownEntitySwing;

    /**
     * Current device; set in initView and replaced by the cached copy on each refresh, and read by
     * every click and command.
     */
    private Device device;

    @BindView(R.id.fan_count_down1)
    TextView fanCountDown1;
    @BindView(R.id.iv_fan_disk)
    ImageView ivFanDisk;
    @BindView(R.id.iv_fan_leaf)
    ImageView ivFanLeaf;
    @BindView(R.id.layout_detail_common_content)
    RelativeLayout layoutDetailCommonContent;
    @BindView(R.id.ll_wind_power)
    LinearLayout llWindPower;
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.tv_count_down_tip_fan)
    TextView tvCountDownTipFan;
    @BindView(R.id.tv_count_down_tip_lamp)
    TextView tvCountDownTipLamp;
    @BindView(R.id.tv_fan_level_big)
    TextView tvFanLevelBig;
    @BindView(R.id.tv_fan_level_middle)
    TextView tvFanLevelMiddle;
    @BindView(R.id.tv_fan_level_small)
    TextView tvFanLevelSmall;
    @BindView(R.id.tv_fan_power)
    TextView tvFanPower;
    @BindView(R.id.tv_fan_switch)
    TextView tvFanSwitch;
    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;

    /**
     * Animation currently shown on the fan leaf, kept so fanFrameShow can stop it before building
     * a new one.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Six leaf frames played in order to make the blades appear to turn; fanFrameShow loops over
     * exactly six entries, so the loop count and this array length must match.
     */
    private int[] leafs = {
        R.mipmap.leaf_1,
        R.mipmap.leaf_2,
        R.mipmap.leaf_3,
        R.mipmap.leaf_4,
        R.mipmap.leaf_5,
        R.mipmap.leaf_6
    };

    /**
     * Per-frame duration in milliseconds for the leaf animation, so a lower value spins faster.
     * With six frames, 56 gives a 336 ms turn, 30 gives 180 ms and 24 gives 144 ms.
     */
    private int fanSpeed = 56;

    /**
     * Replaces any running leaf animation with a new looping one of six frames, each shown for
     * time milliseconds, and starts it on imageView; stopping the old one first keeps a single
     * animation driven from this field.
     */
    private void fanFrameShow(ImageView imageView, int time) {
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        animationDrawable = new AnimationDrawable();
        for (int i = 0; i < 6; i++) {
            Drawable drawable = getResources().getDrawable(leafs[i]);
            animationDrawable.addFrame(drawable, time);
        }
        animationDrawable.setOneShot(false);
        imageView.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    /**
     * Refresh path for status events: fetches the latest cached Device by MAC because the cache
     * may hold a newer object than the field, updates the title, and for an offline device sets
     * only the offline text and leaves the rest of the screen as it was.
     */
    private void handleMessage() {
        device = AppCache.getDeviceByDeviceMac(device.getDeviceMac());
        mtbTitleBar.setTitle(device.getDeviceName());

        //如果设备不在线，显示离线状态
        if (!device.isOnline()) {
            tvOnlineStatus.setText(getString(R.string.current_state) + getString(R.string.offline));
            return;
        }

        updateView();
    }

    /**
     * Builds the fragment with the MAC under the key deviceMac, the same key initView reads back,
     * so the two must stay in step.
     */
    public static Device90Fragment newInstance(IFragmentParams<String> iFragmentParams) {
        Device90Fragment pedestalFanFragment = new Device90Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceMac", iFragmentParams.params);
        pedestalFanFragment.setArguments(bundle);
        return pedestalFanFragment;
    }

    /**
     * Lists the modules from AppCache; picking one tags it with this device's MAC and opens
     * CountDownSettingsFragment with it, so that screen knows which device to target.
     */
    private void showSelectModuleDialog() {
        List<ModuleType> list = AppCache.getPedestalFanModuleList();
        new SelectModuleDialog(mActivity, list)
                .setOnSelectListener(index -> {
                    ModuleType module = list.get(index);
                    module.setDeviceMac(device.getDeviceMac());
                    ActivityJumper.startFragment(mActivity, CountDownSettingsFragment.class, new IFragmentParams<>(module));
                }).show();
    }

    /**
     * Draws the screen from device.getData(). Entries 1 to 8 of the split data are read, so the
     * data must yield at least nine entries: index 1 drives the fan disk image, the level icons
     * and the animation speed, index 2 the lamp icon, and 3 to 8 the two countdowns. With empty
     * data only the fan countdown tip is hidden.
     */
    private void updateView() {
        if (DataValidator.isNotEmpty(device.getData())) {
            String[] fan = ZeroUtils.hexstr2Arr(device.getData());
            String windPowerState = fan[1];//状态　00:关闭 01:小风 02:中风 03:大风
            String lightState = fan[2];
            if ("00".equals(windPowerState)) {
                tvOnlineStatus.setText(getString(R.string.current_state) + getString(R.string.device_off));
                ivFanDisk.setImageResource(R.mipmap.fan_disk_black);
            } else {
                tvOnlineStatus.setText(getString(R.string.current_state) + getString(R.string.device_on));
                ivFanDisk.setImageResource(R.mipmap.fan_disk_white);
            }

            // Hour and minute are parsed with ZeroUtils.str16ToInt; the status string is later
            // matched against device.getCountdownOn() to choose the on or off wording in the text.
            countDownEntityFan = new CountDownEntity();
            countDownEntityFan.hour = ZeroUtils.str16ToInt(fan[3]);
            countDownEntityFan.minute = ZeroUtils.str16ToInt(fan[4]);
            countDownEntityFan.status = fan[5];

            countDownEntitySwing = new CountDownEntity();
            countDownEntitySwing.hour = ZeroUtils.str16ToInt(fan[6]);
            countDownEntitySwing.minute = ZeroUtils.str16ToInt(fan[7]);
            countDownEntitySwing.status = fan[8];

            if (countDownEntityFan != null) {
                String countDownText;
                // The format depends on which part is zero: hour 0 and minute 15 gives the minute
                // form with 15, hour 2 and minute 0 the hour form with 2, and hour 1 and minute 30
                // the hour-minute form with 1 and 30.
                if (countDownEntityFan.hour == 0) {
                    countDownText = String.format(getString(R.string.device_countdown_minute), String.valueOf(countDownEntityFan.minute), countDownEntityFan.status.equals(device.getCountdownOn()) ? getString(R.string.device_on) : getString(R.string.device_off));
                } else if (countDownEntityFan.minute == 0) {
                    countDownText = String.format(getString(R.string.device_countdown_hour), String.valueOf(countDownEntityFan.hour), countDownEntityFan.status.equals(device.getCountdownOn()) ? getString(R.string.device_on) : getString(R.string.device_off));
                } else {
                    countDownText = String.format(getString(R.string.device_countdown_hour_minute), String.valueOf(countDownEntityFan.hour), String.valueOf(countDownEntityFan.minute), countDownEntityFan.status.equals(device.getCountdownOn()) ? getString(R.string.device_on) : getString(R.string.device_off));
                }
                tvCountDownTipFan.setVisibility(View.VISIBLE);
                tvCountDownTipFan.setText(getString(R.string.fan_countdown_text) + " " + countDownText);
                // A 0:00 countdown still goes through the minute format above but is then hidden,
                // so no tip shows when no countdown is set.
                if (countDownEntityFan.hour == 0 && countDownEntityFan.minute == 0) {
                    tvCountDownTipFan.setVisibility(View.INVISIBLE);
                }
            } else {
                tvCountDownTipFan.setVisibility(View.INVISIBLE);
            }

            if (countDownEntitySwing != null) {
                String countDownText;
                // Same format choice as the first countdown, written to the second tip view, whose
                // visibility is set in both branches below.
                if (countDownEntitySwing.hour == 0) {
                    countDownText = String.format(getString(R.string.device_countdown_minute), String.valueOf(countDownEntitySwing.minute), countDownEntitySwing.status.equals(device.getCountdownOn()) ? getString(R.string.device_on) : getString(R.string.device_off));
                } else if (countDownEntitySwing.minute == 0) {
                    countDownText = String.format(getString(R.string.device_countdown_hour), String.valueOf(countDownEntitySwing.hour), countDownEntitySwing.status.equals(device.getCountdownOn()) ? getString(R.string.device_on) : getString(R.string.device_off));
                } else {
                    countDownText = String.format(getString(R.string.device_countdown_hour_minute), String.valueOf(countDownEntitySwing.hour), String.valueOf(countDownEntitySwing.minute), countDownEntitySwing.status.equals(device.getCountdownOn()) ? getString(R.string.device_on) : getString(R.string.device_off));
                }
                tvCountDownTipLamp.setText(getString(R.string.swing_countdown_text) + " " + countDownText);
                if (countDownEntitySwing.hour == 0 && countDownEntitySwing.minute == 0) {
                    tvCountDownTipLamp.setVisibility(View.INVISIBLE);
                } else {
                    tvCountDownTipLamp.setVisibility(View.VISIBLE);
                }
            } else {
                tvCountDownTipLamp.setVisibility(View.INVISIBLE);
            }

            // Off state: black leaf, all three level icons in their off form and the level row
            // hidden; setImageResource puts a still image on the leaf view in place of the
            // animation drawable.
            if (windPowerState.equals("00")) {
                ivFanLeaf.setImageResource(R.mipmap.fan_leaf_black);

                Drawable drawable = getResources().getDrawable(R.mipmap.fan_blow_level_small_off);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                tvFanLevelSmall.setCompoundDrawables(null, drawable, null, null);

                Drawable drawable2 = getResources().getDrawable(R.mipmap.fan_blow_level_middle_off);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());//必须设置图片大小，否则不显示
                tvFanLevelMiddle.setCompoundDrawables(null, drawable2, null, null);

                Drawable drawable3 = getResources().getDrawable(R.mipmap.fan_blow_level_big_off);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());//必须设置图片大小，否则不显示
                tvFanLevelBig.setCompoundDrawables(null, drawable3, null, null);

                llWindPower.setVisibility(View.INVISIBLE);
            } else {
                // Exactly one level icon is switched on and fanSpeed set to that level's frame
                // time; a state outside 01 to 03 changes no icons and the animation keeps the
                // previous fanSpeed.
                if (windPowerState.equals("01")) {//小风挡
                    fanSpeed = 56;
                    Drawable drawable = getResources().getDrawable(R.mipmap.fan_blow_level_small_on);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    tvFanLevelSmall.setCompoundDrawables(null, drawable, null, null);

                    Drawable drawable2 = getResources().getDrawable(R.mipmap.fan_blow_level_middle_off);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());//必须设置图片大小，否则不显示
                    tvFanLevelMiddle.setCompoundDrawables(null, drawable2, null, null);

                    Drawable drawable3 = getResources().getDrawable(R.mipmap.fan_blow_level_big_off);
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());//必须设置图片大小，否则不显示
                    tvFanLevelBig.setCompoundDrawables(null, drawable3, null, null);
                } else if (windPowerState.equals("02")) {//中风挡
                    fanSpeed = 30;
                    Drawable drawable = getResources().getDrawable(R.mipmap.fan_blow_level_small_off);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    tvFanLevelSmall.setCompoundDrawables(null, drawable, null, null);

                    Drawable drawable2 = getResources().getDrawable(R.mipmap.fan_blow_level_middle_on);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());//必须设置图片大小，否则不显示
                    tvFanLevelMiddle.setCompoundDrawables(null, drawable2, null, null);

                    Drawable drawable3 = getResources().getDrawable(R.mipmap.fan_blow_level_big_off);
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());//必须设置图片大小，否则不显示
                    tvFanLevelBig.setCompoundDrawables(null, drawable3, null, null);
                } else if (windPowerState.equals("03")) {//大风挡
                    fanSpeed = 24;
                    Drawable drawable = getResources().getDrawable(R.mipmap.fan_blow_level_small_off);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    tvFanLevelSmall.setCompoundDrawables(null, drawable, null, null);

                    Drawable drawable2 = getResources().getDrawable(R.mipmap.fan_blow_level_middle_off);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());//必须设置图片大小，否则不显示
                    tvFanLevelMiddle.setCompoundDrawables(null, drawable2, null, null);

                    Drawable drawable3 = getResources().getDrawable(R.mipmap.fan_blow_level_big_on);
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());//必须设置图片大小，否则不显示
                    tvFanLevelBig.setCompoundDrawables(null, drawable3, null, null);
                }
                // The leaf animation is rebuilt on every refresh while the fan runs, using the
                // speed chosen above.
                fanFrameShow(ivFanLeaf, fanSpeed);
                llWindPower.setVisibility(View.VISIBLE);
            }

            // Any lamp state other than 00 shows the on icon.
            if (lightState.equals("00")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.fan_lamp_switch_off);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                tvFanSwitch.setCompoundDrawables(null, drawable, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.fan_lamp_switch_on);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                tvFanSwitch.setCompoundDrawables(null, drawable, null, null);
            }
        } else {
            tvCountDownTipFan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on the main thread because handleMessage changes views; only REFRESH_DEVICE_STATUS is
     * acted on and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void handleEvent(MsgEvent eventMessage) {
        switch (eventMessage.getEventType()) {
            case REFRESH_DEVICE_STATUS:
                handleMessage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Uses the device resolved in initView, so it relies on that field being set before it
        // runs.
        DeviceCommander.queryDevice(device);
    }

    @Override
    protected void initEvent() {
        // The title bar's right image opens DeviceSettingsFragment for the current device object.
        mtbTitleBar.getRightImage().setOnClickListener(v -> ActivityJumper.startFragment(mActivity, DeviceSettingsFragment.class, new IFragmentParams(device)));
    }

    @Override
    protected void initView() {
        // Resolves the device from the MAC stored by newInstance; the title and the right-hand
        // icon are set here, and the title is set again on each refresh.
        device = AppCache.getDeviceByDeviceMac(getArguments().getString("deviceMac"));
        mtbTitleBar.setTitle(device.getDeviceName());
        mtbTitleBar.setRightSrc(R.mipmap.icon_more);
    }

    @OnClick({R.id.iv_fan_disk, R.id.iv_fan_leaf, R.id.tv_fan_level_big, R.id.fan_count_down1, R.id.tv_fan_switch, R.id.tv_fan_level_middle, R.id.tv_fan_power, R.id.tv_fan_level_small})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The countdown button is handled before the online check, so countdown setup stays
        // reachable for an offline device.
        if (view.getId() == R.id.fan_count_down1) {
            showSelectModuleDialog();
            return;
        }

        //如果设备不在线，所有控制按钮都无效
        if (!device.isOnline()) {
            return;
        }

        // Commands are built from the cached state, not the on-screen icons. Index 1 is the wind
        // state and index 2 is the lamp state; the toggles do nothing until status data has come.
        String[] mData = ZeroUtils.hexstr2Arr(device.getData());
        switch (view.getId()) {
            case R.id.tv_fan_level_small:
                // Level buttons send command 03 with the level value directly and need no status
                // data; the fanSpeed set here is reset by updateView when the next refresh reports
                // a level.
                fanSpeed = 56;
                DeviceCommander.sendCommand(device, "03", "01");
                break;
            case R.id.tv_fan_level_middle:
                fanSpeed = 30;
                DeviceCommander.sendCommand(device, "03", "02");
                break;
            case R.id.tv_fan_level_big:
                fanSpeed = 24;
                DeviceCommander.sendCommand(device, "03", "03");
                break;
            case R.id.iv_fan_leaf:
            case R.id.iv_fan_disk:
                if (mData == null || mData.length < 3) break;
                fanSpeed = 56;
                // Tapping the leaf or disk toggles the fan: wind state 00 sends 01, and any other
                // state sends 00.
                DeviceCommander.sendCommand(device, "03", mData[1].equals("00") ? "01" : "00");
                break;
            case R.id.tv_fan_power:
                if (mData == null || mData.length < 3) break;
                // Only when both wind and lamp are 00 does it send 04 with 01; if either is on it
                // sends 04 with 00. Example: wind 02 and lamp 00 sends 00.
                if (mData[1].equals("00") && mData[2].equals("00")) {
                    DeviceCommander.sendCommand(device, "04", "01");//全开
                } else {
                    DeviceCommander.sendCommand(device, "04", "00");//全关
                }
                break;
            case R.id.tv_fan_switch:
                if (mData == null || mData.length < 3) break;
                // Toggles the lamp with command 05: lamp state 00 sends 01, and any other state
                // sends 00.
                DeviceCommander.sendCommand(device, "05", mData[2].equals("00") ? "01" : "00");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound in Device90Fragment_ViewBinding.
        return R.layout.fragment_device_90;
    }
}
