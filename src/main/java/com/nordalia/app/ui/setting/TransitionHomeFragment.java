/*
 * Routes by login state after a language switch. A logged-in user gets HomeActivity; otherwise
 * LoginFragment is opened through ActivityJumper. In both cases the hosting activity then finishes
 * itself.
 */
package com.nordalia.app.ui.setting;

import android.content.Intent;

import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.nordalia.app.R;
import com.nordalia.app.ui.home.HomeActivity;
import com.nordalia.app.ui.login.LoginFragment;
import com.nordalia.core.model.cache.LocalCache;

/**
 * 描述:切换语言后的过渡页面，根据登录状态跳转到首页或登录页面
 */
public class TransitionHomeFragment extends BaseFragment {
    public static TransitionHomeFragment newInstance() {
        return new TransitionHomeFragment();
    }

    @Override
    protected void initData() {
        //已经登录了, 跳转到主页
        if (LocalCache.isLogin()) {
            // The next screen is started first, and the finish below runs on both branches.
            Intent jumpIntent = new Intent(getActivity(), HomeActivity.class);
            mActivity.startActivity(jumpIntent);
        } else {
            //没有登录, 跳转到登录页面
            ActivityJumper.startFragment(mActivity, LoginFragment.class,null);
        }

        //结束自己
        mActivity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transition_home;
    }
}
