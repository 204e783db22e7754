/*
 * Collects the Wi-Fi name and password used to pair a product, then hands them to the pairing
 * screen. Once both location permissions are granted, it reads the current SSID and BSSID and
 * fills in any password saved for that SSID. Start pair checks the input, saves the password for
 * that SSID and opens DeviceParingFragment with a ParingInfo. It then finishes this screen.
 */
package com.nordalia.app.ui.add;

import android.Manifest;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.util.permission.PermissionHelper;
import com.telrobex.base.util.ToastUtils;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.model.entity.ParingInfo;
import com.nordalia.core.model.Product;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.model.utils.NetworkUtil;

public class InputWifiFragment extends BaseFragment {

    /**
     * The request code that onRequestPermissionsResult sends to permissionHelper.
     */
    public static final int INIT_PERMISSION = 201;
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.et_wifi_name)
    EditText etWifiName;
    @BindView(R.id.et_wifi_password)
    EditText etWifiPassword;
    @BindView(R.id.tv_start_pair)
    TextView tvStartPair;


    /**
     * Index 0 holds the detected SSID and index 1 the BSSID. Both stay empty strings when the
     * permissions are not granted, and the empty BSSID is then passed into ParingInfo.
     */
    private String[] wifiInfo = {"", ""};
    private PermissionHelper permissionHelper;
    private Product product;

    @Override
    public int getLayoutId() {
        return R.layout.layout_input_wifi;
    }


    private void checkLocationPermission() {
        // Both fine and coarse location must be granted before the fields are filled. A partial
        // grant leaves them empty.
        permissionHelper = new PermissionHelper(mActivity, INIT_PERMISSION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                (grantedList, deniedList) -> {
                    if (grantedList.contains(Manifest.permission.ACCESS_FINE_LOCATION) && grantedList
                            .contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        wifiInfo[0] = NetworkUtil.getWifiConnectedSsid();
                        wifiInfo[1] = NetworkUtil.getWifiConnectedBssid();
                        etWifiName.setText(wifiInfo[0]);
                        // Fills the password field with any value saved under this SSID by an
                        // earlier start pair.
                        etWifiPassword.setText(LocalCache.getWifiInfo(wifiInfo[0]));
                    }
                });
        permissionHelper.checkPermissions();
    }

    public static InputWifiFragment newInstance(IFragmentParams<Product> params) {
        InputWifiFragment fragment = new InputWifiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Product", params.params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        checkLocationPermission();
    }

    @Override
    protected void initView() {
        etWifiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Reads the "Product" key written by newInstance.
        product = (Product) getArguments().getSerializable("Product");

    }


    @Override
    @OnClick({R.id.iv_back, R.id.tv_start_pair})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                super.onClick(view);
                break;
            case R.id.tv_start_pair:
                // A detected SSID takes priority over the text field. For example, with "Home"
                // detected and "Office" typed, "Home" is used.
                String wifiName = TextUtils.isEmpty(wifiInfo[0]) ? etWifiName.getText().toString() : wifiInfo[0];
                String wifiPassword = etWifiPassword.getText().toString();
                if (TextUtils.isEmpty(wifiName)) {
                    ToastUtils.show(R.string.enter_wi_fi_name);
                } else if (TextUtils.isEmpty(wifiPassword)) {
                    ToastUtils.show(R.string.Enter_wifi_password);
                } else {
                    // Saves the password under the SSID so the next visit can fill it in.
                    LocalCache.setWifiInfo(wifiName, wifiPassword);
                    ActivityJumper.startFragment(mActivity, DeviceParingFragment.class,
                            new IFragmentParams<>(new ParingInfo(wifiName, wifiInfo[1], wifiPassword, product)));
                    // Finishes this activity so going back from pairing does not return to this
                    // form.
                    mActivity.finish();

                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case INIT_PERMISSION:
                // Only results for this helper's request code reach it.
                permissionHelper.onRequestResult();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks again on every resume, for example after the user changed permissions in
        // settings. permissionHelper is created in initData, so this expects initData to have run
        // first.
        if (!permissionHelper.isAllGranted()) {
            permissionHelper.recheckPermissions();
        }
    }
}
