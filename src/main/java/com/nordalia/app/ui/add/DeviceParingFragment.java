/*
 * Runs the pairing screen that takes a device from Wi-Fi setup to account binding. initData reads
 * the ParingInfo from the arguments and starts smart config through the presenter, or asks the
 * user to join the device's own access point. The presenter reports back through refreshProgress,
 * paringFinished and bindingDeviceResult, and each result is drawn on four step rows by
 * setStepDuring, setStepOk and setStepError. The access-point path sends the user to Wi-Fi
 * settings, and onResume picks up the flow from the isApConfig and isConnectHomeWifi flags. Each
 * finishing path posts delayRunnable on the title bar, which opens the home screen one second
 * later.
 */
package com.nordalia.app.ui.add;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.model.entity.ParingInfo;
import com.nordalia.app.presenter.DeviceParingPresenter;
import com.nordalia.app.ui.home.HomeActivity;
import com.nordalia.core.model.Product;
import com.nordalia.core.ui.dialog.ZeroMessageDialog;

public class DeviceParingFragment extends BaseFragment<DeviceParingPresenter> implements DeviceParingPresenter.DeviceParingView {

    @BindView(R.id.iv_paring_circle)
    ImageView ivParingCircle;
    @BindView(R.id.tv_percentage)
    TextView tvPercentage;
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.tv_paring_alert)
    TextView tvParingAlert;
    @BindView(R.id.ll_paring_network)
    LinearLayout llParingNetwork;
    @BindView(R.id.tv_paring_step1)
    TextView tvParingStep1;
    @BindView(R.id.ll_paring_result)
    LinearLayout llParingResult;
    @BindView(R.id.tv_paring_step2)
    TextView tvParingStep2;
    @BindView(R.id.ll_binding_result)
    LinearLayout llBindingResult;
    @BindView(R.id.tv_paring_step3)
    TextView tvParingStep3;
    @BindView(R.id.tv_paring_step4)
    TextView tvParingStep4;
    @BindView(R.id.ll_paring_finish)
    LinearLayout llParingFinish;
    /**
     * Kept so onDestroyView can cancel the rotation started in initView.
     */
    private Animation mAnimation;
    /**
     * Set in initData and read later by the dialogs and by onResume, so those paths expect
     * initData to have run first.
     */
    private ParingInfo info;
    /**
     * Set only by a successful paringFinished, and read by the binding calls that happen after the
     * user comes back from Wi-Fi settings.
     */
    private String deviceMac;
    /**
     * Set when the user leaves for Wi-Fi settings to join the device access point. onResume reads
     * it and clears it, so access-point config starts once per return.
     */
    private boolean isApConfig;
    /**
     * Set when the user leaves to rejoin the home Wi-Fi after access-point pairing. onResume
     * clears it and then starts binding.
     */
    private boolean isConnectHomeWifi;

    /**
     * The "ParingInfo" key must match the one initData reads back.
     */
    public static DeviceParingFragment newInstance(IFragmentParams<ParingInfo> params) {
        DeviceParingFragment fragment = new DeviceParingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParingInfo", params.params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_device_paring;
    }

    @Override
    public DeviceParingPresenter createPresenter() {
        return new DeviceParingPresenter(this);
    }

    @Override
    protected void initData() {
        info = (ParingInfo) this.getArguments().getSerializable("ParingInfo");
        // The product decides the first path: smart config runs at once, while other products go
        // straight to the access-point instructions.
        if (info.getProduct().isSupportSmartConfig()) {
            mvpPresenter.startSmartConfig(info);
        } else {
            showApConfigDialog();
        }
    }


    /**
     * Marks rows as in progress with a 4dp left padding and a circle drawable, and makes them
     * visible. Step 2's text is reset so a retry replaces an earlier failure message.
     */
    private void setStepDuring(TextView... textViews) {
        for (TextView tv : textViews) {
            tv.setPadding(SizeUtils.dp2px(4f), 0, 0, 0);
            tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.bg_circle_d8), null, null, null);
            tv.setVisibility(View.VISIBLE);
            if (tv == tvParingStep2) {
                tvParingStep2.setText(R.string.paring_network);
            }
        }
    }

    /**
     * Puts error icons on both sides of each row. A failed step 2 also hides steps 3 and 4,
     * because no binding will follow.
     */
    private void setStepError(TextView... textViews) {
        for (TextView tv : textViews) {
            tv.setPadding(0, 0, 0, 0);
            tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_paring_left_no), null,
                    getResources().getDrawable(R.mipmap.icon_paring_error), null);
            if (tv == tvParingStep2) {
                tv.setText(getString(R.string.network_config_failed));
                tvParingStep3.setVisibility(View.GONE);
                tvParingStep4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only swaps the icons and clears the padding. Visibility and text are left as they are.
     */
    private void setStepOk(TextView... textViews) {
        for (TextView tv : textViews) {
            tv.setPadding(0, 0, 0, 0);
            tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_paring_left_ok), null,
                    getResources().getDrawable(R.mipmap.icon_paring_right), null);
        }
    }

    @Override
    protected void initView() {
        //设置旋转动画
        mAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_roate);
        //匀速
        mAnimation.setInterpolator(new LinearInterpolator());
        // The animation keeps running until onDestroyView cancels it.
        ivParingCircle.startAnimation(mAnimation);
    }

    @Override
    public void onDestroyView() {
        // Stops the presenter's pairing work before the views go away.
        mvpPresenter.interruptParingTask();
        // Removes a pending navigation so a screen closed within the one-second delay does not
        // open home afterwards. The title bar is null-checked in case its binding is already
        // cleared.
        if (delayRunnable != null) {
            if (mtbTitleBar != null) mtbTitleBar.removeCallbacks(delayRunnable);
        }

        if (mAnimation != null) {
            mAnimation.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Opens the home screen and finishes the host activity. It is always posted with a 1000 ms
     * delay on the title bar so the last step state stays visible briefly.
     */
    private Runnable delayRunnable = () -> {
        HomeActivity.start(mActivity);
        mActivity.finish();
    };


    /**
     * Shown after a successful access-point pairing, while the phone may still be on the device
     * network. Confirming opens settings and defers binding to onResume. Declining marks step 3 as
     * done and binds at once.
     */
    private void showApBindDeviceDialog() {
        new ZeroMessageDialog(getActivity())
                .hideTitle().setContent(mActivity.getString(R.string.please_connect_home_wifi)).setResultListener(result -> {
            if (result) {
                isConnectHomeWifi = true;
                mvpPresenter.openWifiSettings();
            } else {
                setStepOk(tvParingStep3);
                mvpPresenter.bindDevice(deviceMac, info.getProduct());
            }
        }).show();
    }

    /**
     * The message is filled with the product's access-point name and password. Confirming opens
     * settings, and onResume then checks the connection. Declining fails step 2 and returns home
     * after one second.
     */
    private void showApConfigDialog() {
        new ZeroMessageDialog(getActivity())
                .setTitleRes(R.string.ap_config_title)
                .setContent(String.format(mActivity.getString(R.string.ap_config_alert), info.getProduct().getWifiName(), info.getProduct().getWifiPassword()))
                .setContentTextSize(12)
                .setResultListener(result -> {
                    if (result) {
                        isApConfig = true;
                        mvpPresenter.openWifiSettings();
                    } else {
                        setStepError(tvParingStep2);
                        mtbTitleBar.postDelayed(delayRunnable, 1000);
                    }
                }).show();
    }

    /**
     * Shown by onResume when the phone is not on the device access point. Confirming sets
     * isApConfig again, so the user can retry through settings as often as needed.
     */
    private void showApWifiIncorrectDialog() {
        new ZeroMessageDialog(getActivity())
                .hideTitle().setContent(String.format(mActivity.getString(R.string.please_connect_ap), info.getProduct().getWifiName())).setResultListener(result -> {
            if (result) {
                isApConfig = true;
                mvpPresenter.openWifiSettings();
            } else {
                setStepError(tvParingStep2);
                mtbTitleBar.postDelayed(delayRunnable, 1000);
            }
        }).show();
    }

    @Override
    public void paringFinished(boolean isSmartConfig, Product product, String deviceMac) {
        // An empty MAC means pairing failed. Only a failed smart config of an AP-capable product
        // falls back to AP config; otherwise the screen leaves.
        if (TextUtils.isEmpty(deviceMac)) {
            setStepError(tvParingStep2);
            if (isSmartConfig && product.isSupportApConfig()) {
                showApConfigDialog();
            } else {
                mtbTitleBar.postDelayed(delayRunnable, 1000);
            }
        } else {
            this.deviceMac = deviceMac;
            // On success, an access-point product leaves step 3 open until the user chooses
            // whether to rejoin home Wi-Fi. Other products complete steps 1 to 3 and bind
            // directly.
            if (product.isSupportApConfig()) {
                setStepOk(tvParingStep1, tvParingStep2);
                showApBindDeviceDialog();
            } else {
                setStepOk(tvParingStep1, tvParingStep2, tvParingStep3);
                mvpPresenter.bindDevice(deviceMac, product);
            }
        }

    }

    @Override
    public void refreshProgress(int progress) {
        // The number is passed as a string into the format resource, so 42 is inserted as "42".
        tvPercentage.setText(String.format(getString(R.string.progress_value), String.valueOf(progress)));
    }

    @Override
    public void bindingDeviceResult(boolean result) {
        // Success or failure, the screen returns home one second later.
        if (result) {
            setStepOk(tvParingStep4);
        } else {
            // The failure text is set here because setStepError rewrites the text only for step 2.
            tvParingStep4.setText(getString(R.string.net_config_failure));
            setStepError(tvParingStep4);
        }
        mtbTitleBar.postDelayed(delayRunnable, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before any work, so a later resume without another settings visit
        // does not restart access-point config.
        if (isApConfig) {
            isApConfig = false;
            setStepOk(tvParingStep1);
            setStepDuring(tvParingStep2, tvParingStep3, tvParingStep4);
            // Access-point config starts its progress again from 0.
            refreshProgress(0);
            // The presenter decides whether the phone is now on this product's access point.
            if (mvpPresenter.isConnectApWifi(info.getProduct())) {
                mvpPresenter.startApConfig(info);
            } else {
                showApWifiIncorrectDialog();
            }
        } else if (isConnectHomeWifi) {
            isConnectHomeWifi = false;
            setStepOk(tvParingStep3);
            mvpPresenter.bindDevice(deviceMac, info.getProduct());
        }
    }

}
