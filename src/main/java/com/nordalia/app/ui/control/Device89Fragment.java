/*
 * Shows and drives one lamp device, looked up by the MAC address passed in the fragment arguments.
 * On start it loads the device from AppCache and asks DeviceCommander to query it. User input (the
 * colour ring, five preset swatches, two check boxes and two seek bars) becomes commands sent
 * through DeviceCommander. When a REFRESH_DEVICE_STATUS event arrives, the fragment reloads the
 * device and redraws the controls from its status string. While the status says random lights are
 * on, a touch-blocking overlay covers the controls below the title bar.
 */
package com.nordalia.app.ui.control;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.mikhaellopez.circleview.CircleView;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.ui.view.ColorCircleView;
import com.nordalia.core.util.ColorPalette;
import com.nordalia.core.util.DataValidator;
import com.nordalia.core.util.DeviceCommander;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.EventType;
import com.nordalia.core.model.MsgEvent;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.utils.ZeroUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class Device89Fragment extends BaseFragment {

    @BindView(R.id.iv_color_circle)
    ColorCircleView ivColorCircle;
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.sb_brightness)
    SeekBar sbBrightness;
    @BindView(R.id.sb_saturation)
    SeekBar sbSaturation;
    @BindView(R.id.ll_brightness)
    LinearLayout llBrightness;
    @BindView(R.id.tv_saved_and_predefined)
    TextView tvSavedAndPredefined;
    @BindView(R.id.vc_one)
    CircleView vcOne;
    @BindView(R.id.vc_two)
    CircleView vcTwo;
    @BindView(R.id.vc_three)
    CircleView vcThree;
    @BindView(R.id.vc_four)
    CircleView vcFour;
    @BindView(R.id.vc_five)
    CircleView vcFive;
    @BindView(R.id.ll_quick_color)
    LinearLayout llQuickColor;
    @BindView(R.id.tb_random_lights)
    CheckBox tbRandomLights;
    @BindView(R.id.ll_random_lights)
    LinearLayout llRandomLights;
    @BindView(R.id.tb_lock_lamp)
    CheckBox tbLockLamp;
    @BindView(R.id.ll_lock_lamp)
    LinearLayout llLockLamp;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.ll_mongolia)
    LinearLayout llMongolia;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    /**
     * Loaded from AppCache in initView and replaced on each status refresh; every command and the
     * settings screen use whichever instance is held here.
     */
    Device device;
    /**
     * Tracks whether mongoliaView is currently a child of rlContainer, so the overlay is never
     * added twice.
     */
    private boolean isAddMongoliaView;
    /**
     * Created lazily on first show and reused afterwards, so its size is fixed by llMongolia's
     * height at that moment.
     */
    private View mongoliaView;

    /**
     * Only the MAC string from params goes into the arguments, under the "deviceMac" key that
     * initView reads back; arguments survive fragment recreation, which a field would not.
     */
    public static Device89Fragment newInstance(IFragmentParams<String> params) {
        Device89Fragment fragment = new Device89Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceMac", params.params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_89;
    }

    @Override
    protected void initData() {
        // Needs device already loaded by initView; the reply is expected to come back as the
        // refresh event handled below.
        DeviceCommander.queryDevice(device);
    }

    @Override
    protected void initView() {
        // If the cache has no device for this MAC, the next line throws a NullPointerException.
        device = AppCache.getDeviceByDeviceMac(getArguments().getString("deviceMac"));
        mtbTitleBar.setTitle(device.getDeviceName());
        mtbTitleBar.setRightSrc(R.mipmap.icon_more_black);
        mtbTitleBar.getBottomLine().setVisibility(View.GONE);
    }

    /**
     * Wires every input to a command; updateView calls this again after redrawing, so each
     * listener must be safe to set more than once.
     */
    @Override
    protected void initEvent() {
        mtbTitleBar.getRightImage().setOnClickListener(view -> ActivityJumper.startFragment(mActivity, DeviceSettingsFragment.class, new IFragmentParams<>(device)));
        // Uses the same command code and hex encoding as setQuickColor, so the ring and the
        // swatches send identical messages.
        ivColorCircle.setOnColorSelectedListener(color -> DeviceCommander.sendCommand(device, "05", ZeroUtils.toHexEncoding(color)));
        // The check box state goes out as "01" or "00", the same strings updateView compares
        // status bytes against.
        tbRandomLights.setOnCheckedChangeListener((buttonView, isChecked) -> DeviceCommander.sendCommand(device, "04", isChecked ? "01" : "00"));
        tbLockLamp.setOnCheckedChangeListener((buttonView, isChecked) -> DeviceCommander.sendCommand(device, "07", isChecked ? "01" : "00"));
        sbBrightness.setOnSeekBarChangeListener(new Device89BrightnessListener(this));
        sbSaturation.setOnSeekBarChangeListener(new Device89SaturationListener(this));
    }

    /**
     * Each swatch maps to one fixed colour resource; clicks from any other view fall through to
     * the base class.
     */
    @Override
    @OnClick({R.id.vc_one, R.id.vc_two, R.id.vc_three, R.id.vc_four, R.id.vc_five})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vc_one:
                setQuickColor(ContextCompat.getColor(mActivity, R.color.color_ffffff));
                break;
            case R.id.vc_two:
                setQuickColor(ContextCompat.getColor(mActivity, R.color.color_fffd09));
                break;
            case R.id.vc_three:
                setQuickColor(ContextCompat.getColor(mActivity, R.color.color_59bdfb));
                break;
            case R.id.vc_four:
                setQuickColor(ContextCompat.getColor(mActivity, R.color.color_06fb06));
                break;
            case R.id.vc_five:
                setQuickColor(ContextCompat.getColor(mActivity, R.color.color_fa0400));
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * A quick colour shows in the ring's centre and goes to the lamp like a colour picked on the ring.
     */
    private void setQuickColor(int color) {
        ivColorCircle.setColor(color);
        DeviceCommander.sendCommand(device, "05", ZeroUtils.toHexEncoding(color));
    }

    /**
     * EventBus delivers this on the main thread, so the views can be touched directly; all other
     * event types are ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void handleEvent(MsgEvent event) {
        if (event.getEventType() == EventType.REFRESH_DEVICE_STATUS) {
            handleMessage();
        }
    }

    private void handleMessage() {
        // Looks the device up again by its MAC so that the newest cached status and name are used.
        device = AppCache.getDeviceByDeviceMac(device.getDeviceMac());
        mtbTitleBar.setTitle(device.getDeviceName());
        updateView();
    }

    /**
     * 隐藏蒙版View
     */
    private void hiddenMongolia() {
        // Does nothing if the overlay was never created; RelativeLayout.removeView ignores a view
        // that is not its child.
        if (mongoliaView != null) {
            rlContainer.removeView(mongoliaView);
            isAddMongoliaView = false;
        }
    }

    /**
     * 显示蒙版View
     */
    private void showMongolia() {
        // The overlay is half-transparent white, as tall as llMongolia, and placed just below the
        // title bar.
        if (mongoliaView == null) {
            mongoliaView = new View(mActivity);
            mongoliaView.setBackgroundColor(Color.parseColor("#80ffffff"));
            // Measures llMongolia for the height, so the overlay covers that block only if it has
            // been laid out or can be measured.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.getMeasuredHeight(llMongolia));
            layoutParams.addRule(RelativeLayout.BELOW, R.id.mtb_title_bar);
            mongoliaView.setLayoutParams(layoutParams);
            // Returning true consumes every touch, so the controls beneath cannot react while the
            // overlay is shown.
            mongoliaView.setOnTouchListener((v, event) -> true);
        }
        // Adding a view that already has a parent throws IllegalStateException; the flag prevents
        // this.
        if (!isAddMongoliaView) {
            isAddMongoliaView = true;
            rlContainer.addView(mongoliaView);
        }
    }

    /**
     * Does nothing while the device has no status data. Otherwise it reads fields by position, so
     * the split status must hold at least seven entries or an ArrayIndexOutOfBoundsException
     * follows.
     */
    private void updateView() {
        if (DataValidator.isNotEmpty(device.getData())) {
            //先置空监听器，避免设置状态时触发指令发送
            tbRandomLights.setOnCheckedChangeListener(null);
            tbLockLamp.setOnCheckedChangeListener(null);
            ivColorCircle.setOnColorSelectedListener(null);
            // Entry 1 sets brightness, entry 2 is the random-lights flag, entries 3 to 5 form the
            // colour and entry 6 is the lock flag.
            String[] statusArr = ZeroUtils.hexstr2Arr(device.getData());
            sbBrightness.setProgress(ZeroUtils.str16ToInt(statusArr[1]));
            tbRandomLights.setChecked("01".equals(statusArr[2]));

            // For example, entries "ff", "00" and "80" give "#ff0080"; Color.parseColor throws
            // IllegalArgumentException if the joined text is not a valid colour.
            ivColorCircle.setColor(Color.parseColor("#" + statusArr[3] + statusArr[4] + statusArr[5]));

            tbLockLamp.setChecked("01".equals(statusArr[6]));

            // The saturation bar's position is the colour's index in ColorPalette, taken from the
            // same three entries as the ring colour.
            sbSaturation.setProgress(ColorPalette.indexOfColor(statusArr[3] + statusArr[4] + statusArr[5]));

            // The overlay follows the random-lights flag, so while it is "01" the user cannot
            // change the controls under it.
            if ("01".equals(statusArr[2])) {
                showMongolia();
            } else {
                hiddenMongolia();
            }
            // Restores the listeners removed above, after all states are set, so that restoring
            // the view sends no commands.
            initEvent();
        }
    }
}
