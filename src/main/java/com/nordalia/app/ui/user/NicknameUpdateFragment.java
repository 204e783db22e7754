/*
 * Edits one name. When a serialized Device is in the arguments it renames that device; otherwise
 * it edits the logged-in member's nickname. initView fills the field with the current value, the
 * save tap sends the text and the device (null in member mode) to the presenter, and
 * updateNicknameSuccess writes the new value into the caches, sets RESULT_OK and finishes.
 * UserInfoFragment relies on that RESULT_OK to refresh its nickname.
 */
package com.nordalia.app.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.util.ToastUtils;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.presenter.NikenameUpdatePresenter;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;

public class NicknameUpdateFragment extends BaseFragment<NikenameUpdatePresenter> implements NikenameUpdatePresenter.NicknameUpdateView {
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.et_nikename)
    EditText etNickname;
    /**
     * Null in member mode; whether it is null picks the branch in updateNicknameSuccess.
     */
    private Device device;

    public static NicknameUpdateFragment newInstance() {
        return new NicknameUpdateFragment();
    }

    @Override
    protected void initView() {
        String nikeName;
        Bundle arg = getArguments();
        // Any arguments bundle puts the screen in device mode and switches the title to the
        // device-name string.
        if (arg != null) {
            device = (Device) arg.getSerializable("device");
            nikeName = device.getDeviceName();
            mtbTitleBar.setTitle(mActivity.getString(R.string.device_name));
        } else {
            nikeName = AppCache.getMember().getNickname();
        }

        // An empty current name leaves the field blank; a non-empty one is filled in with the
        // cursor placed after its last character.
        if (!TextUtils.isEmpty(nikeName)) {
            etNickname.setText(nikeName);
            etNickname.setSelection(nikeName.length());
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                super.onClick(view);
                break;
            case R.id.tv_right:
                String nikeName = etNickname.getText().toString();
                // Empty input only shows a toast; nothing is sent and the screen stays open.
                if (TextUtils.isEmpty(nikeName)) {
                    ToastUtils.show(R.string.please_input_nickname);
                    return;
                }
                mvpPresenter.updateNickname(device, nikeName);
                break;
        }
    }

    @Override
    public void updateNicknameSuccess(String nickname) {
        ToastUtils.show(R.string.remain_success);

        // In both branches the in-memory value changes first and LocalCache.updateUserInfo runs
        // after it.
        if (device == null) {
            AppCache.getMember().setNickname(nickname);
            LocalCache.updateUserInfo();
        } else {
            device.setDeviceName(nickname);
            AppCache.setDevice(device);

            LocalCache.updateUserInfo();
        }

        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_nikename_update;
    }

    /**
     * Stores the device under the same "device" key that initView reads back.
     */
    public static NicknameUpdateFragment newInstance(IFragmentParams<Device> parameter) {
        NicknameUpdateFragment fragment = new NicknameUpdateFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("device", parameter.params);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public NikenameUpdatePresenter createPresenter() {
        return new NikenameUpdatePresenter(this);
    }
}
