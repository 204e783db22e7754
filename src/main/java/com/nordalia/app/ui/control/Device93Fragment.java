/*
 * Shows and controls a fan with a two-channel lamp, found by the device MAC passed in the fragment
 * arguments. initView looks the device up in AppCache and initData asks it for its status. Each
 * REFRESH_DEVICE_STATUS event re-reads the cached device and, when it is online, redraws the
 * screen from its hex status string: the fan level and spinning leaf animation, the lamp switch,
 * yellow and white brightness, and one countdown per channel. Taps and slider moves go the other
 * way, as DeviceCommander commands made of a command code and a hex payload. The device field is
 * set in initView and replaced on each refresh, and every handler reads it.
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
import com.nordalia.core.util.DataValidator;
import com.nordalia.core.util.DeviceCommander;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.ModuleType;
import com.nordalia.core.model.MsgEvent;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.utils.ZeroUtils;
import com.nordalia.core.ui.view.TouchProgressView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 风扇灯
 */
public class Device93Fragment extends BaseFragment {
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.iv_fan_disk)
    ImageView ivFanDisk;
    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;
    @BindView(R.id.tv_count_down_tip_fan)
    TextView tvCountDownTipFan;
    @BindView(R.id.tv_count_down_tip_lamp)
    TextView tvCountDownTipLamp;
    @BindView(R.id.iv_fan_leaf)
    ImageView ivFanLeaf;
    @BindView(R.id.tv_fan_level_small)
    TextView tvFanLevelSmall;
    @BindView(R.id.tv_fan_level_middle)
    TextView tvFanLevelMiddle;
    @BindView(R.id.tv_fan_level_big)
    TextView tvFanLevelBig;
    @BindView(R.id.tv_white_light_value)
    TextView tvWhiteLightValue;
    @BindView(R.id.tv_yellow_light_value)
    TextView tvYellowLightValue;
    @BindView(R.id.tv_fan_power)
    TextView tvFanPower;
    @BindView(R.id.tv_fan_light)
    TextView tvFanLight;
    @BindView(R.id.layout_detail_common_content)
    RelativeLayout layoutDetailCommonContent;
    @BindView(R.id.sb_yellow_light)
    TouchProgressView sbYellowLight;
    @BindView(R.id.sb_white_light)
    TouchProgressView sbWhiteLight;
    @BindView(R.id.ll_yellow_light)
    LinearLayout llYellowLight;
    @BindView(R.id.ll_white_light)
    LinearLayout llWhiteLight;
    @BindView(R.id.ll_wind_power)
    LinearLayout llWindPower;
    @BindView(R.id.fan_count_down1)
    TextView fanCountDown1;
    private Device device;
    /**
     * Six leaf frames that fanFrameShow plays in this order so the blades look like they turn;
     * changing the number of frames changes the loop length, which is the frame count times
     * fanSpeed.
     */
    private int[] leafs = {R.mipmap.leaf_1, R.mipmap.leaf_2, R.mipmap.leaf_3, R.mipmap.leaf_4, R.mipmap.leaf_5
            , R.mipmap.leaf_6};
    /**
     * The leaf animation currently on screen; fanFrameShow stops and drops it before building a
     * new one, so a refresh does not leave the old animation running.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Milliseconds each leaf frame stays on screen, so a smaller value spins faster: 56 for level
     * 01, 30 for 02, 24 for 03. With six frames a full turn takes 6 × 56 = 336 ms at the lowest
     * level and 6 × 24 = 144 ms at the highest.
     */
    private int fanSpeed = 56;
    private static final int REQ_COUNT_DOWN = 1;
    /**
     * Countdowns for the fan and the lamp, rebuilt from status fields 5 to 7 and 8 to 10 each time
     * updateView runs with data; both stay null until the first such run.
     */
    protected CountDownEntity countDownEntityFan;
    protected CountDownEntity countDownEntityLamp;
    /**
     * Last known brightness of each lamp channel. It is overwritten from status fields 3 and 4
     * when the lamp is on, and by the slider listeners when the user drags; updateView compares
     * the two to pick the disk image.
     */
    private int brightYellow = 0;
    private int brightWhite = 0;

    /**
     * @param frameDuration 越大越慢
     */
    private void fanFrameShow(ImageView imageView, int frameDuration) {
        // updateView calls this on every status refresh while the fan runs, so the old animation
        // is stopped first and the ImageView then gets a fresh drawable with the new frame
        // duration.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        animationDrawable = new AnimationDrawable();
        for (int i = 0; i < leafs.length; i++) {
            Drawable drawable = getResources().getDrawable(leafs[i]);
            animationDrawable.addFrame(drawable, frameDuration);
        }
        // Every frame gets the same duration, so speed depends only on frameDuration;
        // setOneShot(false) makes the frames loop until the next call stops them.
        animationDrawable.setOneShot(false);
        imageView.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    /**
     * Runs for each status refresh event. It fetches the device again from AppCache by the MAC of
     * the current one, so it needs the device set by initView, and it takes whatever name and data
     * the cache holds now. When offline, only the status text changes; the fan, lamp and countdown
     * views keep what they last showed.
     */
    private void handleMessage() {
        device = AppCache.getDeviceByDeviceMac(device.getDeviceMac());
        mtbTitleBar.setTitle(device.getDeviceName());
        if (!device.isOnline()) {
            tvOnlineStatus.setText(getString(R.string.current_state) + getString(R.string.offline));
        } else {
            updateView();
        }
    }

    /**
     * Puts the MAC from param.params under the "deviceMac" key that initView reads back; the two
     * keys must stay equal or initView looks up a null MAC.
     */
    public static Device93Fragment newInstance(IFragmentParams<String> param) {
        Device93Fragment fragment = new Device93Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceMac", param.params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Lets the user pick one of the fan-light modules from AppCache and opens the countdown
     * settings for it. The chosen ModuleType gets this device's MAC set on it before it is passed
     * on, so the settings screen knows which device it belongs to.
     */
    private void showSelectModuleDialog() {
        List<ModuleType> moduleTypeList = AppCache.getFanLightModuleList();
        SelectModuleDialog dialog = new SelectModuleDialog(mActivity, moduleTypeList);
        dialog.setOnSelectListener((position) -> {
            ModuleType selectModuleType = moduleTypeList.get(position);
            selectModuleType.setDeviceMac(device.getDeviceMac());
            ActivityJumper.startFragment(mActivity, CountDownSettingsFragment.class, new IFragmentParams
                    (selectModuleType));
        }).show();
    }


    /**
     * Redraws the whole screen from the device's status string, split by ZeroUtils.hexstr2Arr into
     * hex fields compared against two-digit strings like "00". Field 1 is the fan state, 2 the
     * lamp state, 3 and 4 the yellow and white brightness, 5 to 7 the fan countdown hours, minutes
     * and target, and 8 to 10 the same for the lamp. With fewer than 11 fields the indexing below
     * throws ArrayIndexOutOfBoundsException.
     */
    private void updateView() {
        //判断Data是否有数据，如果没回数据就直接不全部显示
        if (DataValidator.isNotEmpty(device.getData())) {
            String[] statusArr = ZeroUtils.hexstr2Arr(device.getData());
            //风扇状态
            String fanStatus = statusArr[1];
            //灯的状态
            String lightStatus = statusArr[2];
            //设备电源
            //根据状态将文字显示成"开"或"关"
            if ("00".equals(fanStatus) && "00".equals(lightStatus)) {
                // Both fan and lamp must report "00" for the device to show as off; either one
                // running shows it as on.
                tvOnlineStatus.setText(getString(R.string.current_state) + getString(R.string.device_off));
            } else {
                tvOnlineStatus.setText(getString(R.string.current_state) + getString(R.string.device_on));
            }
            countDownEntityFan = new CountDownEntity();
            //风扇倒计时
            countDownEntityFan.hour = ZeroUtils.str16ToInt(statusArr[5]);
            countDownEntityFan.minute = ZeroUtils.str16ToInt(statusArr[6]);
            countDownEntityFan.status = statusArr[7];

            countDownEntityLamp = new CountDownEntity();
            //灯的倒计时
            countDownEntityLamp.hour = ZeroUtils.str16ToInt(statusArr[8]);
            countDownEntityLamp.minute = ZeroUtils.str16ToInt(statusArr[9]);
            countDownEntityLamp.status = statusArr[10];
            if (countDownEntityFan != null) {
                String countDownTextFan;
                // The format depends on which parts are zero: hour 0 gives a minutes-only text,
                // minute 0 with some hours gives hours only, and otherwise both, e.g. hour 1 and
                // minute 30 fill the hour-minute format with "1" and "30". A status equal to
                // device.getCountdownOn() reads as on, anything else as off.
                if (countDownEntityFan.hour == 0) {
                    countDownTextFan =
                            String.format(getString(R.string.device_countdown_minute), String.valueOf
                                    (countDownEntityFan.minute), countDownEntityFan.status.equals(device
                                    .getCountdownOn()) ? getString(R.string.device_on) : getString(R
                                    .string.device_off));
                } else if (countDownEntityFan.minute == 0) {
                    countDownTextFan =
                            String.format(getString(R.string.device_countdown_hour), String.valueOf
                                    (countDownEntityFan.hour), countDownEntityFan.status.equals(device
                                    .getCountdownOn()) ? getString(R.string.device_on) : getString(R
                                    .string.device_off));
                } else {
                    countDownTextFan =
                            String.format(getString(R.string.device_countdown_hour_minute), String
                                    .valueOf(countDownEntityFan.hour), String.valueOf(countDownEntityFan
                                    .minute), countDownEntityFan.status.equals(device.getCountdownOn()) ?
                                    getString(R.string.device_on) : getString(R.string.device_off));
                }
                tvCountDownTipFan.setVisibility(View.VISIBLE);
                tvCountDownTipFan.setText(getString(R.string.fan_countdown_text) + " " +
                        countDownTextFan);
                // A 0:00 countdown means none is set; the text has already been built and shown by
                // then, so the tip is hidden afterwards instead of skipped.
                if (countDownEntityFan.hour == 0 && countDownEntityFan.minute == 0) {
                    tvCountDownTipFan.setVisibility(View.INVISIBLE);
                }
            } else {
                tvCountDownTipFan.setVisibility(View.INVISIBLE);
            }

            if (countDownEntityLamp != null) {
                String countDownTextLamp;
                // Same choice of format as for the fan, using the lamp fields 8 to 10.
                if (countDownEntityLamp.hour == 0) {
                    countDownTextLamp =
                            String.format(getString(R.string.device_countdown_minute),
                                    String.valueOf(countDownEntityLamp.minute),
                                    countDownEntityLamp.status.equals
                                            (device.getCountdownOn()) ? getString(R.string.device_on)
                                            : getString(R.string.device_off));
                } else if (countDownEntityLamp.minute == 0) {
                    countDownTextLamp =
                            String.format(getString(R.string.device_countdown_hour),
                                    String.valueOf(countDownEntityLamp.hour),
                                    countDownEntityLamp.status.equals(device
                                            .getCountdownOn()) ? getString(R.string.device_on) : getString(R
                                            .string.device_off));
                } else {
                    countDownTextLamp = String.format(getString(R.string.device_countdown_hour_minute),
                            String.valueOf(countDownEntityLamp.hour), String.valueOf
                                    (countDownEntityLamp
                                            .minute),
                            countDownEntityLamp.status.equals(device.getCountdownOn()) ? getString(R
                                    .string.device_on) : getString(R.string.device_off));
                }
                tvCountDownTipLamp.setText(getString(R.string.light_countdown_text) + " " +
                        countDownTextLamp);
                // Visibility follows the countdown: 0:00 hides the tip and any other value shows
                // it, so a countdown set after one ended brings the tip back.
                if (countDownEntityLamp.hour == 0 && countDownEntityLamp.minute == 0) {
                    tvCountDownTipLamp.setVisibility(View.INVISIBLE);
                } else {
                    tvCountDownTipLamp.setVisibility(View.VISIBLE);
                }
            } else {
                tvCountDownTipLamp.setVisibility(View.INVISIBLE);
            }

            //根据状态处理风扇状态
            if (fanStatus.equals("00")) {
                ivFanLeaf.setImageResource(R.mipmap.fan_leaf_black);
                //小
                Drawable drawableFanSmall =
                        getResources().getDrawable(R.mipmap.fan_blow_level_small_off);
                // setCompoundDrawables draws each drawable at its own bounds, so every icon gets
                // setBounds first; without it the bounds are empty and the icon does not show.
                drawableFanSmall.setBounds(0, 0, drawableFanSmall.getMinimumWidth(),
                        drawableFanSmall.getMinimumHeight());
                tvFanLevelSmall.setCompoundDrawables(null, drawableFanSmall, null, null);
                //中
                Drawable drawableFanMiddle =
                        getResources().getDrawable(R.mipmap.fan_blow_level_middle_off);
                drawableFanMiddle.setBounds(0, 0, drawableFanMiddle.getMinimumWidth(),
                        drawableFanMiddle.getMinimumHeight());
                tvFanLevelMiddle.setCompoundDrawables(null, drawableFanMiddle,
                        null, null);
                //大
                Drawable drawableFanBig = getResources().getDrawable(R.mipmap.fan_blow_level_big_off);
                drawableFanBig.setBounds(0, 0, drawableFanBig.getMinimumWidth(),
                        drawableFanBig.getMinimumHeight());
                tvFanLevelBig.setCompoundDrawables(null, drawableFanBig, null, null);
                llWindPower.setVisibility(View.INVISIBLE);
            } else {
                // Levels 01, 02 and 03 each light one icon and set the frame duration. Any other
                // non-zero value leaves the icons and fanSpeed as they were and still restarts the
                // animation at the previous speed.
                if (fanStatus.equals("01")) {
                    //小
                    fanSpeed = 56;
                    Drawable drawableFanSmall =
                            getResources().getDrawable(R.mipmap.fan_blow_level_small_on);
                    drawableFanSmall.setBounds(0, 0, drawableFanSmall.getMinimumWidth(),
                            drawableFanSmall.getMinimumHeight());
                    tvFanLevelSmall.setCompoundDrawables(null, drawableFanSmall, null, null);
                    //中
                    Drawable drawableFanMiddle =
                            getResources().getDrawable(R.mipmap.fan_blow_level_middle_off);
                    drawableFanMiddle.setBounds(0, 0, drawableFanMiddle.getMinimumWidth(),
                            drawableFanMiddle.getMinimumHeight());
                    tvFanLevelMiddle.setCompoundDrawables(null, drawableFanMiddle, null, null);
                    //大
                    Drawable drawableFanBig =
                            getResources().getDrawable(R.mipmap.fan_blow_level_big_off);
                    drawableFanBig.setBounds(0, 0, drawableFanBig.getMinimumWidth(),
                            drawableFanBig.getMinimumHeight());
                    tvFanLevelBig.setCompoundDrawables(null, drawableFanBig, null, null);
                } else if (fanStatus.equals("02")) {
                    //小
                    fanSpeed = 30;
                    Drawable drawableFanSmall =
                            getResources().getDrawable(R.mipmap.fan_blow_level_small_off);
                    drawableFanSmall.setBounds(0, 0, drawableFanSmall.getMinimumWidth(),
                            drawableFanSmall.getMinimumHeight());
                    tvFanLevelSmall.setCompoundDrawables(null, drawableFanSmall, null, null);
                    //中
                    Drawable drawableFanMiddle =
                            getResources().getDrawable(R.mipmap.fan_blow_level_middle_on);
                    drawableFanMiddle.setBounds(0, 0, drawableFanMiddle.getMinimumWidth(),
                            drawableFanMiddle.getMinimumHeight());
                    tvFanLevelMiddle.setCompoundDrawables(null, drawableFanMiddle, null, null);
                    //大
                    Drawable drawableFanBig =
                            getResources().getDrawable(R.mipmap.fan_blow_level_big_off);
                    drawableFanBig.setBounds(0, 0, drawableFanBig.getMinimumWidth(),
                            drawableFanBig.getMinimumHeight());
                    tvFanLevelBig.setCompoundDrawables(null, drawableFanBig, null, null);
                } else if (fanStatus.equals("03")) {
                    //小
                    fanSpeed = 24;
                    Drawable drawableFanSmall =
                            getResources().getDrawable(R.mipmap.fan_blow_level_small_off);
                    drawableFanSmall.setBounds(0, 0, drawableFanSmall.getMinimumWidth(),
                            drawableFanSmall.getMinimumHeight());
                    tvFanLevelSmall.setCompoundDrawables(null, drawableFanSmall, null, null);
                    //中
                    Drawable drawableFanMiddle =
                            getResources().getDrawable(R.mipmap.fan_blow_level_middle_off);
                    drawableFanMiddle.setBounds(0, 0, drawableFanMiddle.getMinimumWidth(),
                            drawableFanMiddle.getMinimumHeight());
                    tvFanLevelMiddle.setCompoundDrawables(null, drawableFanMiddle, null, null);
                    //大
                    Drawable drawableFanBig =
                            getResources().getDrawable(R.mipmap.fan_blow_level_big_on);
                    drawableFanBig.setBounds(0, 0, drawableFanBig.getMinimumWidth(),
                            drawableFanBig.getMinimumHeight());
                    tvFanLevelBig.setCompoundDrawables(null, drawableFanBig, null, null);
                }
                // Called on every refresh while the fan runs, even if the level did not change, so
                // the animation starts again from its first frame.
                fanFrameShow(ivFanLeaf, fanSpeed);
                llWindPower.setVisibility(View.VISIBLE);
            }

            //根据状态处理灯的状态
            if (lightStatus.equals("00")) {
                Drawable drawableLampSwitch = getResources().getDrawable(R.mipmap.fan_lamp_switch_off);
                drawableLampSwitch.setBounds(0, 0, drawableLampSwitch
                        .getMinimumWidth(), drawableLampSwitch.getMinimumHeight());
                tvFanLight.setCompoundDrawables(null, drawableLampSwitch, null, null);
                //将暖光和白光的进度条取消
                ivFanDisk.setImageResource(R.mipmap.fan_disk_black);
                llYellowLight.setVisibility(View.INVISIBLE);
                llWhiteLight.setVisibility(View.INVISIBLE);
            } else {
                //处理暖白光
                 brightYellow = ZeroUtils.str16ToInt(statusArr[3]);
                 brightWhite=ZeroUtils.str16ToInt(statusArr[4]);
                Drawable drawableLampSwitch = getResources().getDrawable(R.mipmap.fan_lamp_switch_on);
                drawableLampSwitch.setBounds(0, 0, drawableLampSwitch
                        .getMinimumWidth(), drawableLampSwitch.getMinimumHeight());
                tvFanLight.setCompoundDrawables(null, drawableLampSwitch, null, null);
                // The disk takes the colour of the brighter channel; equal values, e.g. 0x32 and
                // 0x32, give the white image.
                if (brightYellow > brightWhite) {
                    ivFanDisk.setImageResource(R.mipmap.fan_disk_yellow);
                } else {
                    ivFanDisk.setImageResource(R.mipmap.fan_disk_white);
                }
                llYellowLight.setVisibility(View.VISIBLE);
                llWhiteLight.setVisibility(View.VISIBLE);
                // Progress uses the raw number from the status, e.g. field "4B" sets 75 and the
                // label shows "75%".
                sbYellowLight.setProgress(Integer.parseInt(statusArr[3], 16));
                sbWhiteLight.setProgress(Integer.parseInt(statusArr[4], 16));
                tvYellowLightValue.setText(Integer.parseInt(statusArr[3], 16) + "%");
                tvWhiteLightValue.setText(Integer.parseInt(statusArr[4], 16) + "%");
            }
        } else {
            // With no data only the fan countdown tip is hidden; every other view keeps its
            // previous state.
            tvCountDownTipFan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on the main thread, which the view updates need. It does not check which device the
     * event is for, so any REFRESH_DEVICE_STATUS event refreshes this screen from the cache.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void handleEvent(MsgEvent msg) {
        switch (msg.getEventType()) {
            case REFRESH_DEVICE_STATUS:
                //处理设备状态
                handleMessage();
                break;
            default:
                break;
        }
    }

    /**
     * Only asks the device for its status; the views are drawn only in updateView, which runs on a
     * REFRESH_DEVICE_STATUS event.
     */
    @Override
    protected void initData() {
        DeviceCommander.queryDevice(device);
    }

    /**
     * Wires the title-bar settings icon and the two brightness sliders. Both sliders send command
     * "05" with a channel prefix, "01" for yellow and "02" for white, followed by the progress
     * turned into hex by ZeroUtils.getHexStr.
     */
    @Override
    protected void initEvent() {
        mtbTitleBar.getRightImage().setOnClickListener(v -> {
            ActivityJumper.startFragment(mActivity, DeviceSettingsFragment.class, new
                    IFragmentParams(device));
        });

        sbYellowLight.setOnProgressChangedListener((seekBar, progress) -> {
            // Moves made while offline send nothing and are not stored in brightYellow.
            if (!device.isOnline()) {
                return;
            }
            // Stored so the brightness is known before the next status arrives; updateView
            // overwrites it with the reported value when the lamp is on.
            brightYellow = progress;
            String s = ZeroUtils.getHexStr(progress);
            DeviceCommander.sendCommand(device, "05", "01" + s);

        });

        sbWhiteLight.setOnProgressChangedListener((seekBar, progress) -> {
            if (!device.isOnline()) {
                return;
            }
            brightWhite = progress;
            String s = ZeroUtils.getHexStr(progress);
            DeviceCommander.sendCommand(device, "05", "02" + s);
        });
    }

    /**
     * Loads the device from AppCache by the MAC stored by newInstance and sets the title and the
     * more icon. The other methods all read device, so this lookup has to come before them.
     */
    @Override
    protected void initView() {
        device = AppCache.getDeviceByDeviceMac(getArguments().getString("deviceMac"));
        mtbTitleBar.setTitle(device.getDeviceName());
        mtbTitleBar.setRightSrc(R.mipmap.icon_more);
    }

    /**
     * Handles every tap on the screen. The countdown and sound-settings buttons work even offline;
     * all other buttons need the device online and send a DeviceCommander command code with a
     * payload.
     */
    @Override
    @OnClick(value = {R.id.iv_fan_disk, R.id.fan_count_down1, R.id.fan_setting, R.id.tv_fan_light,
            R.id.iv_fan_leaf, R.id.tv_fan_level_small, R.id.tv_fan_level_middle,
            R.id.tv_fan_level_big, R.id.tv_fan_power
    })
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.fan_count_down1) {
            showSelectModuleDialog();
            return;
        } else if (view.getId() == R.id.fan_setting) {
            ActivityJumper.startFragment(mActivity, SoundSettingFragment.class, new
                    IFragmentParams(device));
            return;
        }
        if (!device.isOnline()) {
            return;
        }
        // Toggles are computed from the last reported status, so each tap sends the opposite of
        // what the device last reported; they do nothing until status data has come.
        String[] statusArr = ZeroUtils.hexstr2Arr(device.getData());
        switch (view.getId()) {
            case R.id.iv_fan_disk:
                // Toggles need field 2, so a missing or short status ignores the tap. Command "04"
                // sends "0001" when field 2 reports "00" and "0000" otherwise; the lamp switch
                // label further down sends the same command.
                if (statusArr == null || statusArr.length < 3) break;
                DeviceCommander.sendCommand(device, "04", statusArr[2].equals("00") ? "0001" : "0000");
                break;
            case R.id.iv_fan_leaf:
                if (statusArr == null || statusArr.length < 3) break;
                //开关风速
                fanSpeed = 56;
                DeviceCommander.sendCommand(device, "03", !statusArr[1].equals("00") ? "00" : "01");
                break;
            case R.id.tv_fan_level_small:
                //小风
                fanSpeed = 56;
                DeviceCommander.sendCommand(device, "03", "01");
                break;
            case R.id.tv_fan_level_middle:
                //中风
                fanSpeed = 30;
                DeviceCommander.sendCommand(device, "03", "02");
                break;
            case R.id.tv_fan_level_big:
                //大风
                fanSpeed = 24;
                DeviceCommander.sendCommand(device, "03", "03");
                break;
            case R.id.tv_fan_power:
                if (statusArr == null || statusArr.length < 3) break;
                // Command "06" sends "01" only when fan and lamp both report "00", the same test
                // updateView uses for the off text, and "00" in every other case.
                if (statusArr[1].equals("00") && statusArr[2].equals("00")) {
                    //关机，切换到开
                    DeviceCommander.sendCommand(device, "06", "01");
                } else {
                    DeviceCommander.sendCommand(device, "06", "00");
                }
                break;
            case R.id.tv_fan_light:
                if (statusArr == null || statusArr.length < 3) break;
                DeviceCommander.sendCommand(device, "04", statusArr[2].equals("00") ? "0001" : "0000");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_93;
    }
}
