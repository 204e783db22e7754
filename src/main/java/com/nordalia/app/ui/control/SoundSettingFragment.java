/*
 * Edits two names that a device stores in its ext string in the form "fan@@light". initView splits
 * the stored value into the two text fields. The save button checks that both fields are filled,
 * joins them with "@@" and hands the result to the presenter. On success, updateDeviceExtSuccess
 * updates the device, the cache and the stored user info, posts a refresh event and closes the
 * screen.
 */
package com.nordalia.app.ui.control;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.utils.input.InputChecker;
import com.telrobex.base.util.ToastUtils;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.presenter.SoundSettingPresenter;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.EventType;
import com.nordalia.core.model.MsgEvent;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;

import de.greenrobot.event.EventBus;

public class SoundSettingFragment extends BaseFragment<SoundSettingPresenter> implements SoundSettingPresenter.SoundSettingView {

    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.et_fan_name)
    EditText etFanName;
    @BindView(R.id.et_light_name)
    EditText etLightName;

    private Device device;

    public static SoundSettingFragment newInstance(IFragmentParams<Device> item) {
        Bundle args = new Bundle();
        args.putSerializable("device", item.params);
        SoundSettingFragment fragment = new SoundSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        device = (Device) getArguments().getSerializable("device");
        String[] names = device.getDeviceExt().split("@@");
        // Only an exact two-part split fills the fields. "Fan@@Lamp" gives Fan and Lamp. "Fan@@"
        // splits to a single part because split drops trailing empty strings, so both fields stay
        // blank.
        if (names.length == 2) {
            etFanName.setText(names[0]);
            etLightName.setText(names[1]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_sound_setting;
    }

    @OnClick({R.id.tv_right, R.id.iv_back})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            super.onClick(view);
        } else if (view.getId() == R.id.tv_right) {
            // Stops if either field is empty, so a value saved here has text on both sides of the
            // separator.
            if (InputChecker.hasEmpty(mActivity, new EditText[]{etFanName, etLightName})) {
                return;
            }
            String ext = etFanName.getText().toString() + "@@" + etLightName.getText().toString();
            mvpPresenter.updateDeviceExt(device, ext);
        }
    }

    @Override
    public void updateDeviceExtSuccess(String ext) {
        ToastUtils.show(R.string.remain_success);
        // The device is changed only after the presenter reports success. It is written to
        // AppCache before LocalCache stores the user info and listeners are told to refresh.
        device.setDeviceExt(ext);
        AppCache.setDevice(device);
        LocalCache.updateUserInfo();
        EventBus.getDefault().post(new MsgEvent(EventType.REFRESH_DEVICE_STATUS));
        mActivity.finish();
    }

    @Override
    public SoundSettingPresenter createPresenter() {
        return new SoundSettingPresenter(this);
    }
}
