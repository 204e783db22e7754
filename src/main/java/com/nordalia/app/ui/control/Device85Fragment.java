/*
 * Shows and controls a lamp with yellow and white channels, driven by the status string cached on
 * the device. initView looks the device up by the MAC argument and initData queries it. Each
 * REFRESH_DEVICE_STATUS event re-reads the device from AppCache and redraws the screen. updateView
 * splits the status into power, the two brightness levels and the countdown. The sliders, power
 * and light switch views send commands at once, and the countdown view opens
 * CountDownSettingsFragment with a ModuleType that holds only this device's MAC.
 */
package com.nordalia.app.ui.control;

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
import com.nordalia.core.ui.view.TouchProgressView;
import com.nordalia.core.util.DataValidator;
import com.nordalia.core.util.DeviceCommander;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 黄白灯的设备操作界面
 *
 */

public class Device85Fragment  extends BaseFragment {


    /**
     * Replaced by a fresh AppCache copy on each refresh, so status reads use the latest cached
     * data.
     */
    private Device device;

    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.iv_fan_leaf)
    ImageView ivFanLeaf;

    // 黄光进度条
    @BindView(R.id.sb_yellow_light)
    TouchProgressView sbYellowLight;
    // 黄光亮度值
    @BindView(R.id.tv_yellow_light_value)
    TextView tvYellowLightValue;
    // 黄光布局
    @BindView(R.id.ll_yellow_light)
    LinearLayout llYellowLight;
    // 白光进度条
    @BindView(R.id.sb_white_light)
    TouchProgressView sbWhiteLight;
    // 白光亮度值
    @BindView(R.id.tv_white_light_value)
    TextView tvWhiteLightValue;
    // 白光布局
    @BindView(R.id.ll_white_light)
    LinearLayout llWhiteLight;


    // 记录当前的亮度值
    private int brightYellow=0;
    /**
     * Together with brightYellow, this decides which light looks dominant and what the light
     * switch sends. The sliders also update both values before any status reply arrives.
     */
    private int brightWhite=0;

    @BindView(R.id.tv_count_down_tip_fan)
    TextView tvCountDownTipFan;
    @BindView(R.id.tv_count_down_tip_lamp)
    TextView tvCountDownTipLamp;
    @BindView(R.id.tv_fan_power)
    TextView tvFanPower;
    @BindView(R.id.tv_light_switch)
    TextView tvLightSwitch;
    @BindView(R.id.fan_count_down1)
    TextView fanCountDown1;
    // 倒计时信息
    protected CountDownEntity countDownEntityLamp;
    @BindView(R.id.layout_detail_common_content)
    RelativeLayout layoutDetailCommonContent;
    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;


    /**
     * 处理消息
     */
    private void handleMessage() {

        // Re-read by MAC, because the event carries no device and the cache holds the newest
        // status.
        device = AppCache.getDeviceByDeviceMac(device.getDeviceMac());
        // 设置标题
        mtbTitleBar.setTitle(device.getDeviceName());

        // When offline, the screen shows the offline text and the closed background and skips
        // updateView. The sliders and countdown tip keep whatever they last showed.
        if(!device.isOnline()){
            tvOnlineStatus.setText(getString(R.string.current_state)+getString(R.string.offline));
            layoutDetailCommonContent.setBackgroundResource(R.mipmap.bg_huangbaideng_close);
            return;
        }

        updateView();

    }

    public static Device85Fragment newInstance(IFragmentParams<String> params) {

        Device85Fragment fragment=new Device85Fragment();
        Bundle bundle=new Bundle();
        bundle.putString("deviceMac",params.params);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateView() {

        // Without valid status data nothing below can be parsed, so only the fan tip is hidden and
        // the rest keeps its previous state.
        if(!DataValidator.isValid(device.getData())){

            tvCountDownTipFan.setVisibility(View.INVISIBLE);
            return;
        }

        String[] arr= ZeroUtils.hexstr2Arr(device.getData());
        // 获取开关
        String power=arr[1];

        // Field 1 is power: "00" means off and any other value means on.
        if("00".equals(power)){

            tvOnlineStatus.setText(getString(R.string.current_state)+getString(R.string.device_off));
            layoutDetailCommonContent.setBackgroundResource(R.mipmap.bg_huangbaideng_close);
        }else {

            tvOnlineStatus.setText(getString(R.string.current_state)+getString(R.string.device_on));
            layoutDetailCommonContent.setBackgroundResource(R.mipmap.bg_huangbaideng);
        }


        // 获取定时的值,灯的数据
        countDownEntityLamp=new CountDownEntity();
        // 指定为小时
        countDownEntityLamp.hour= ZeroUtils.str16ToInt(arr[4]);
        // Fields 4, 5 and 6 hold the countdown hour, minute and action code. The action code is
        // compared with the device's countdown on code.
        countDownEntityLamp.minute=ZeroUtils.str16ToInt(arr[5]);
        countDownEntityLamp.status=arr[6];

        String statusValue;
        // The text format depends on which parts are zero. Hour 0 with minute 30 gives the
        // minute-only text with "30", hour 2 with minute 0 gives the hour-only text, and hour 1
        // with minute 15 gives the hour-and-minute text. Any action code other than the on code
        // reads as off.
        if(countDownEntityLamp.hour==0){
            statusValue=String.format(getString(R.string.device_countdown_minute),String.valueOf(countDownEntityLamp.minute),countDownEntityLamp.status.equals(device.getCountdownOn())?getString(R.string.device_on):getString(R.string.device_off));

        }else if(countDownEntityLamp.minute==0){
            statusValue=String.format(getString(R.string.device_countdown_hour),String.valueOf(countDownEntityLamp.hour),countDownEntityLamp.status.equals(device.getCountdownOn())?getString(R.string.device_on):getString(R.string.device_off));

        } else{
            statusValue=String.format(getString(R.string.device_countdown_hour_minute),String.valueOf(countDownEntityLamp.hour),String.valueOf(countDownEntityLamp.minute),countDownEntityLamp.status.equals(device.getCountdownOn())?getString(R.string.device_on):getString(R.string.device_off));
        }

        tvCountDownTipLamp.setText(getString(R.string.light_countdown_text)+" "+statusValue);

        // A countdown of 0 hours and 0 minutes means none is set, so the tip is hidden even though
        // its text was filled in.
        if(countDownEntityLamp.hour==0&&countDownEntityLamp.minute==0){
            tvCountDownTipLamp.setVisibility(View.INVISIBLE);
        }else {

            tvCountDownTipLamp.setVisibility(View.VISIBLE);
        }


        // 获取光源模式 00为关闭
        if(power.equals("00")){

            // With power off, both brightness rows are hidden and the stored brightness values
            // stay unchanged.
            llYellowLight.setVisibility(View.INVISIBLE);
            llWhiteLight.setVisibility(View.INVISIBLE);
            ivFanLeaf.setImageResource(R.mipmap.icon_huangbailight_close);
        }else {
            // 获取亮光指令
            brightYellow= ZeroUtils.str16ToInt(arr[2]);
            brightWhite=ZeroUtils.str16ToInt(arr[3]);

            // Yellow wins only when it is strictly brighter. On a tie such as 50 and 50, the white
            // icon shows and the button offers yellow. The label always names the other light, the
            // one the switch moves to.
            if(brightYellow>brightWhite){

                ivFanLeaf.setImageResource(R.mipmap.icon_huangbailight_yellow);

                tvLightSwitch.setText(R.string.white_light);

            }else {
                // 白灯占优
                ivFanLeaf.setImageResource(R.mipmap.icon_huangbailight_white);
                tvLightSwitch.setText(R.string.yellow_light);
            }

            llYellowLight.setVisibility(View.VISIBLE);
            llWhiteLight.setVisibility(View.VISIBLE);

            // Fields 2 and 3 go straight to the sliders and the percent labels, so 40 shows as
            // "40%".
            sbYellowLight.setProgress(brightYellow);
            sbWhiteLight.setProgress(brightWhite);
            tvYellowLightValue.setText(brightYellow+"%");
            tvWhiteLightValue.setText(brightWhite+"%");

        }

    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_85;
    }

    /**
     * Runs on the main thread because handleMessage touches views; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void handleEvent(MsgEvent event){
        switch (event.getEventType()){
            case REFRESH_DEVICE_STATUS:
                handleMessage();
                break;
        }
    }


    /**
     * Uses the device that initView set.
     */
    @Override
    protected void initData() {

        // 查询设备状态
        DeviceCommander.queryDevice(device);

    }

    @Override
    protected void initEvent() {
        // The more icon opens DeviceSettingsFragment with this device object as its parameter.
        mtbTitleBar.getRightImage().setOnClickListener(v -> ActivityJumper.startFragment(mActivity, DeviceSettingsFragment.class,new IFragmentParams<>(device)));


        // Each slider change sends command 04: channel 01 for yellow or 02 for white, followed by
        // the ZeroUtils.getHexStr text of the progress. Changes made while offline are dropped
        // without a command.
        sbYellowLight.setOnProgressChangedListener(new TouchProgressView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(View v, int progress) {

                // 设备离线时
                if(!(device.isOnline()))
                    return;

                // The stored value is updated before sending, so a later light switch press
                // compares against what the user just set.
                brightYellow=progress;
                String value= ZeroUtils.getHexStr(progress);

                DeviceCommander.sendCommand(device, "04", "01"+value);

            }
        });

        sbWhiteLight.setOnProgressChangedListener(new TouchProgressView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(View v, int progress) {

                if(!(device.isOnline()))
                    return;
                brightWhite=progress;

                String value= ZeroUtils.getHexStr(progress);
                DeviceCommander.sendCommand(device, "04", "02"+value);

            }
        });
    }

    @Override
    protected void initView() {
        // The key matches the one newInstance stores.
        device = AppCache.getDeviceByDeviceMac(getArguments().getString("deviceMac"));

        // 设置标题
        mtbTitleBar.setTitle(device.getDeviceName());

        mtbTitleBar.setRightSrc(R.mipmap.icon_more);


    }


    @OnClick({R.id.iv_fan_leaf, R.id.fan_count_down1,R.id.tv_fan_power,R.id.tv_light_switch})
    @Override
    public void onClick(View v) {
        // The base handler runs for every click before the checks below.
        super.onClick(v);

        // The countdown screen opens even when the device is offline; only the other actions need
        // it online.
        if(v.getId()==R.id.fan_count_down1){

            ModuleType type=new ModuleType();
            type.setDeviceMac(device.getDeviceMac());

            // 启动定时设置界面
            ActivityJumper.startFragment(mActivity, CountDownSettingsFragment.class,new IFragmentParams<>(type));
            return;
        }

        if(!device.isOnline())
            return;

        // The power toggle reads arr[1] from the cached status; it does nothing until status data
        // has come.
        String[] arr=ZeroUtils.hexstr2Arr(device.getData());

        switch (v.getId()){

            // 电源开关
            case R.id.iv_fan_leaf:
            case R.id.tv_fan_power:
                // Field 1 must exist before the power toggle can read it.
                if(arr==null||arr.length<2)
                    break;

                // Toggles from the cached power field: "00" sends 01 to turn on, and anything else
                // sends 00 to turn off.
                DeviceCommander.sendCommand(device,"03",(arr[1].equals("00"))?"01":"00");

                break;
            case R.id.tv_light_switch:

                // 黄光大于白光时
                if(brightYellow>brightWhite){

                    // Command 05 picks the light that is not dominant: 02 when yellow is brighter,
                    // otherwise 01, matching the label updateView set.
                    DeviceCommander.sendCommand(device,"05","02");
                }else {
                    DeviceCommander.sendCommand(device,"05","01");

                }

                break;

        }
    }
}
