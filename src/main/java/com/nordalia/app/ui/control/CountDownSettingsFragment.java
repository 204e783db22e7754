/*
 * Lets the user pick an hour, a minute and an on or off action for a device's countdown, then
 * sends all three as one command. initView reads the ModuleType argument, looks the device up in
 * AppCache by its MAC and fills both wheels. The wheel listeners keep hour and minute current, and
 * the status row opens SwitchSelectFragment for a result that sets isOpen. The right title button
 * builds the payload from these three fields, sends it and closes the activity.
 */
package com.nordalia.app.ui.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.view.MulaTitleBar;
import com.telrobex.base.view.wheelview.widget.WheelView;
import com.nordalia.app.R;
import com.nordalia.app.model.adapter.BespeakTimeAdapter;
import com.nordalia.app.presenter.CountDownSettingsPresenter;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.ModuleType;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.utils.ZeroUtils;
import com.nordalia.core.util.DeviceCommander;

/**
 * 倒计时设置界面
 *
 */

public class CountDownSettingsFragment extends BaseFragment<CountDownSettingsPresenter> implements CountDownSettingsPresenter.CountDownSettingsView{



    // 跳转到开关选择界面
    private static final int REQUEST_CODE=13001;

    /**
     * 时间滚轮
     */
    @BindView(R.id.time_list_hour)
    WheelView<Integer> wvHour;
    @BindView(R.id.time_list_minute)
    WheelView<Integer> wvMinute;

    // 记录当前选择的小时，分钟
    private int hour,minute;

    /**
     * Resolved in initView from the module's MAC; it supplies the command code and the on and off
     * codes used when sending.
     */
    private Device device;
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    private ModuleType moduleType;

    @BindView(R.id.iv_enter_grey)
    ImageView ivEnterGrey;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    // 默认是开状态
    private boolean isOpen=true;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;

    /**
     * 设置小时的数据
     *
     * @param style
     */
    private void setHourList(WheelView.WheelStyle style) {

        // The items and the selected value both come from the presenter's list, so hour holds the
        // list value at the chosen position, not the position itself.
        wvHour.setWheelData(CountDownSettingsPresenter.getHourList());
        // 默认选择0 第一项
        wvHour.setSelection(0,false);


        wvHour.setWheelAdapter(new BespeakTimeAdapter(mActivity,BespeakTimeAdapter.HOUR));
        wvHour.setWheelSize(5);
        wvHour.setStyle(style);
        wvHour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(int position, Integer item) {

                // Reads the value back from the wheel data by position. Until the user scrolls,
                // hour stays at its field default of 0.
                hour=wvHour.getWheelData().get(position);
            }
        });
    }

    /**
     * 设置分钟的数据
     *
     * @param style
     */
    private void setMinuteList(WheelView.WheelStyle style) {
        wvMinute.setWheelData(CountDownSettingsPresenter.getMinuteList());
        // 默认选择第一项，不滚动
        wvMinute.setSelection(0,false);
        wvMinute.setWheelAdapter(new BespeakTimeAdapter(mActivity,BespeakTimeAdapter.MINUTE));
        wvMinute.setWheelSize(5);
        wvMinute.setStyle(style);
        wvMinute.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(int position, Integer item) {

                // Works like the hour wheel: minute takes the list value at the picked position
                // and stays 0 until the wheel fires.
                minute=wvMinute.getWheelData().get(position);
            }
        });

    }

    @Override
    public CountDownSettingsPresenter createPresenter() {
        return new CountDownSettingsPresenter(this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.layout_countdown_settings;
    }

    public static CountDownSettingsFragment newInstance() {

        return new CountDownSettingsFragment();
    }

    /**
     * 根据模块参数创建实例
     * @param params
     * @return
     */
    public static CountDownSettingsFragment newInstance(IFragmentParams<ModuleType> params) {

        Bundle bundle=new Bundle();
        // This key must match the one initView reads back; the ModuleType is stored as a
        // Serializable.
        bundle.putSerializable("moduleType",params.params);
        CountDownSettingsFragment fragment=new CountDownSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {


        // moduleType must be read first, because the device lookup needs its MAC.
        moduleType= (ModuleType) getArguments().getSerializable("moduleType");
        device = AppCache.getDeviceByDeviceMac(moduleType.getDeviceMac());
        // Both wheels share one style object, so a change here restyles hour and minute alike.
        WheelView.WheelStyle style = new WheelView.WheelStyle();
        style.textColor = ContextCompat.getColor(mActivity, R.color.color_666666);
        style.selectedTextColor = ContextCompat.getColor(mActivity, R.color.black);
        style.textSize = 15;
        setHourList(style);
        setMinuteList(style);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed result leaves isOpen and the status text as they were.
        if(resultCode!=Activity.RESULT_OK)
            return;
            switch (requestCode){

                case REQUEST_CODE:
                    // 1 表示开，其他表示关，默认为开
                    int type=data.getIntExtra("type", 1);
                    // A missing extra counts as 1, so a reply without "type" selects on; any other
                    // value, such as 0 or 2, selects off.
                    if(type==1){
                        // 开
                        isOpen=true;
                        tvStatus.setText(mActivity.getString(R.string.device_on));

                    }else {

                        isOpen=false;
                        tvStatus.setText(mActivity.getString(R.string.device_off));
                    }

                    break;
            }
    }


    @OnClick({R.id.iv_back, R.id.tv_right,R.id.rl_status})
    @Override
    public void onClick(View v) {


        switch (v.getId()){

            case R.id.tv_right:

                // The payload starts with the module type, or an empty string when it is null.
                // Device85Fragment builds its ModuleType with only a MAC set. Next come hour and
                // minute as ZeroUtils.getHexStr text, then the device's countdown on or off code,
                // chosen by isOpen.
                DeviceCommander.sendCommand(device,device.getCountdownCmd(),((moduleType.getType()!=null)?moduleType.getType():"")+ZeroUtils.getHexStr(hour)+ZeroUtils.getHexStr(minute)+(isOpen?device.getCountdownOn():device.getCountdownOff()));

                // The activity closes right after sending, without waiting for a reply.
                mActivity.finish();
                break;
            case R.id.rl_status:

                // The choice comes back through onActivityResult under REQUEST_CODE.
                ActivityJumper.startFragmentForResult(mActivity,SwitchSelectFragment.class,REQUEST_CODE);
                break;
            case R.id.iv_back:
                // Back is left to the base fragment's click handling.
                super.onClick(v);
                break;
        }
    }
}
