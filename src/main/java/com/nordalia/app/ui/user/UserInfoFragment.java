/*
 * Account page for the logged-in member. initView shows the login name and, when a country is
 * cached, its area code with the country name in Chinese or English. The nickname is read from
 * AppCache on every onResume and again when the nickname editor returns RESULT_OK. Clicks open the
 * nickname editor for a result, the delete-account and change-password screens, or a logout
 * dialog. Logout goes through the presenter, and logoutSuccess erases the cached user, opens login
 * and finishes the hosting activity.
 */
package com.nordalia.app.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.config.AppConfig;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.presenter.UserInfoPresenter;
import com.nordalia.app.ui.login.LoginFragment;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.model.country.Country;
import com.nordalia.core.ui.dialog.ZeroMessageDialog;

public class UserInfoFragment extends BaseFragment<UserInfoPresenter> implements UserInfoPresenter.UserInfoView {
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.rl_nikename)
    RelativeLayout rlNikename;
    @BindView(R.id.iv_enter_grey)
    ImageView ivEnterGrey;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.ll_password_remind)
    RelativeLayout llPasswordRemind;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_account_address)
    TextView tvAccountAddress;
    /**
     * Request code for the nickname editor; onActivityResult compares against it, so the start
     * call and that check must use the same value.
     */
    private final int REQUEST_CODE = 301;

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_info;
    }
    private void setNickname() {
        String nickname = AppCache.getMember().getNickname();
        // An empty nickname leaves whatever text the view already shows instead of clearing it.
        if (!TextUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
    }
    @Override
    @OnClick({R.id.iv_back, R.id.rl_nikename, R.id.ll_account_del, R.id.ll_password_remind, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                super.onClick(view);
                break;
            case R.id.rl_nikename:
                // Started for a result so the editor's RESULT_OK reaches onActivityResult below.
                ActivityJumper.startFragmentForResult(mActivity, NicknameUpdateFragment.class, REQUEST_CODE);
                break;
            case R.id.ll_account_del:
                ActivityJumper.startFragment(mActivity, DeleteAccountFragment.class, null);
                break;
            case R.id.ll_password_remind:
                ActivityJumper.startFragment(mActivity, UpdatePasswordFragment.class, null);
                break;
            case R.id.tv_exit:
                logout();
                break;
        }
    }

    @Override
    protected void initView() {
        tvAccount.setText(AppCache.getMember().getLoginName());

        //获取区号与地区名字
        Country country = AppCache.getCountry();
        // Chinese UI shows the Chinese country name, every other language the English one, both
        // after the area code. Login needs no country, so there may be none.
        if (country == null) {
            // Returning early leaves the address view with its layout text.
            return;
        } else if ("zh".equals(AppConfig.getLanguage())) {
            // With language "zh" the placeholder string gets the area code and the Chinese name;
            // any other value, including null, goes to the English branch, because
            // "zh".equals(null) is false.
            tvAccountAddress.setText(getString(R.string.two_str_place_holder, country.getAreaCode(), country.getCountryNameZh()));
        } else {
            tvAccountAddress.setText(getString(R.string.two_str_place_holder, country.getAreaCode(), country.getCountryNameEn()));
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        setNickname();
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    private void logout() {
        new ZeroMessageDialog(getActivity())
                .hideTitle()
                .setContentRes(R.string.is_logout)
                .setResultListener(result -> {
                    // Only a confirmed choice reaches the presenter; cancelling does nothing.
                    if (result) {
                        mvpPresenter.loginOut();
                    }
                }).show();
    }

    @Override
    public void logoutSuccess() {
        // The order is fixed: the cached user data is erased first, then login opens, then the
        // activity hosting this page finishes.
        LocalCache.erasureUser();
        ActivityJumper.startFragment(mActivity, LoginFragment.class, null);
        mActivity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit returns here without refreshing; onResume also refreshes the nickname,
        // so the name is updated on either path.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            setNickname();
        }
    }
}
