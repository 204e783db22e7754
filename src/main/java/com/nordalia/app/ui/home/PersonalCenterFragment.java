/*
 * Shows the personal center: the logged-in member's login name and entries that each open another
 * screen through ActivityJumper. The name is read from AppCache on every resume, including the
 * first. As a result, a name changed while another screen was open shows when the user comes back.
 */
package com.nordalia.app.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.nordalia.app.R;
import com.nordalia.app.presenter.PersonalCenterPresenter;
import com.nordalia.app.ui.about.AboutFragment;
import com.nordalia.app.ui.room.RoomListFragment;
import com.nordalia.app.ui.setting.SettingFragment;
import com.nordalia.app.ui.user.UserInfoFragment;
import com.nordalia.core.model.cache.AppCache;

public class PersonalCenterFragment extends BaseFragment<PersonalCenterPresenter> implements PersonalCenterPresenter.PersonalCenterView {

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.ll_room_manage)
    RelativeLayout llRoomManage;

    /**
     * Builds an instance without arguments; HomeActivity creates this fragment with the
     * constructor instead.
     */
    public static PersonalCenterFragment newInstance() {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        return fragment;
    }

    @Override
    @OnClick({R.id.rl_user_info, R.id.ll_room_manage, R.id.ll_about, R.id.ll_settings})
    public void onClick(View view) {
        // One handler serves the four bound ids, and each id opens its screen with no extra
        // arguments.
        switch (view.getId()) {
            case R.id.rl_user_info:
                ActivityJumper.startFragment(mActivity, UserInfoFragment.class, null);
                break;
            case R.id.ll_room_manage:
                ActivityJumper.startFragment(mActivity, RoomListFragment.class, null);
                break;
            case R.id.ll_about:
                ActivityJumper.startFragment(mActivity, AboutFragment.class, null);
                break;
            case R.id.ll_settings:
                ActivityJumper.startFragment(mActivity, SettingFragment.class, null);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, so it also covers the first display and every
        // return from the opened screens.
        tvUsername.setText(AppCache.getMember().getLoginName());
    }

    @Override
    public PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_personal_center;
    }
}
