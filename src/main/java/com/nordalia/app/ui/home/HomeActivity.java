/*
 * Hosts three tab fragments in one container and switches between them in a single fragment
 * transaction that hides every existing tab and then shows or adds the chosen one. The three tab
 * LinearLayouts act as radio buttons: switchTab swaps the fragment first, then marks only the
 * chosen tab selected. On start it may offer an upgrade dialog, takes fragment references back
 * from the fragment manager by tag when a saved bundle exists, and opens the home tab. A new
 * intent also returns to the home tab and posts a device-status refresh event. Back must be
 * pressed twice within two seconds to close every activity.
 */
package com.nordalia.app.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.activity.BaseActivity;
import com.telrobex.base.util.ActivityStack;
import com.telrobex.base.tools.jump.MarketJumper;
import com.telrobex.base.util.ClickUtil;
import com.telrobex.base.util.ToastUtils;
import com.nordalia.app.R;
import com.nordalia.core.model.EventType;
import com.nordalia.core.model.MsgEvent;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.ui.dialog.ZeroMessageDialog;

import de.greenrobot.event.EventBus;

/**
 * Function: 首页界面
 *
 * @see HomeFragment
 * @see SmartVoiceBoxFragment
 * @see PersonalCenterFragment
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.radio_home)
    LinearLayout radioHome;
    @BindView(R.id.radio_voice_box)
    LinearLayout radioVoiceBox;
    @BindView(R.id.radio_my)
    LinearLayout radioMy;
    /**
     * Null until the tab is first shown or found by tag; a null reference makes showTabFragment
     * add a new instance instead of showing one.
     */
    private HomeFragment homeFragment;
    private SmartVoiceBoxFragment smartVoiceBoxFragment;
    private PersonalCenterFragment personalCenterFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show it.
     */
    private long lastBackPressTime = 0;

    private void switchTab(LinearLayout radio) {
        // A null tab commits nothing and changes no selection.
        if (radio == null) return;
        showTabFragment(radio);
        updateTabState(radio);
    }

    /**
     * Clears all three selections before setting one, so exactly one tab is selected afterwards.
     */
    private void updateTabState(LinearLayout radio) {
        radioHome.setSelected(false);
        radioVoiceBox.setSelected(false);
        radioMy.setSelected(false);
        radio.setSelected(true);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //再按一次退出应用
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: presses at 10000 ms and then 11500 ms give a gap of 1500, not over 2000, so
            // the second press closes all activities. A press at 12500 ms instead gives a gap of
            // 2500, which shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.show(getString(R.string.press_more_for_exit));
                lastBackPressTime = System.currentTimeMillis();
                // Returning true consumes the first press so the activity does not close on it.
                return true;
            } else {
                // After every activity is closed, the event still falls through to
                // super.dispatchKeyEvent below.
                ActivityStack.getInstance().finishAllActivity();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initView() {
        //是否需要更新
        if (LocalCache.isUpgradableApp()) {
            // Only a positive answer opens the market, using this app's own package name.
            new ZeroMessageDialog(activity)
                    .hideTitle()
                    .setContentRes(R.string.new_version)
                    .setResultListener(isOk -> {
                        if (isOk) {
                            //跳转至找到的市场
                            MarketJumper.openMarket(activity, getPackageName());
                        }
                    }).show();
        }
    }

    @Override
    protected void addContentFragment() {
        //因activity被系统杀死后重启，fragment引用将为null。此时从fragment集合中获取的fragment将不为null
        if (getSavedBundle() != null) {
            // The tags are class simple names, the same ones showTabFragment passes to
            // transaction.add, so these lookups find those fragments.
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
            smartVoiceBoxFragment = (SmartVoiceBoxFragment) getSupportFragmentManager().findFragmentByTag(SmartVoiceBoxFragment.class.getSimpleName());
            personalCenterFragment = (PersonalCenterFragment) getSupportFragmentManager().findFragmentByTag(PersonalCenterFragment.class.getSimpleName());
        }
        // The home tab is shown on every creation, whether the state was restored or not.
        switchTab(radioHome);
    }

    @OnClick({R.id.radio_home, R.id.radio_voice_box, R.id.radio_my})
    public void onClick(View view) {
        // A rapid repeat tap is dropped before any transaction starts.
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.radio_home:
                switchTab(radioHome);
                break;
            case R.id.radio_voice_box:
                switchTab(radioVoiceBox);
                break;
            case R.id.radio_my:
                switchTab(radioMy);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the cached fragment references before the base class teardown runs.
        homeFragment = null;
        smartVoiceBoxFragment = null;
        personalCenterFragment = null;
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Puts the user back on the home tab. The event is handled by HomeFragment.handleEvent,
        // which reloads the devices from the cache.
        switchTab(radioHome);
        EventBus.getDefault().post(new MsgEvent(EventType.REFRESH_DEVICE_STATUS));
    }

    /**
     * 切换Fragment界面
     */
    private void showTabFragment(LinearLayout radio) {
        //开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every existing tab first leaves the fragment added or shown below as the only
        // visible one in home_container.
        hideFragments(transaction);
        switch (radio.getId()) {
            case R.id.radio_home:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // The tag must match the findFragmentByTag lookups in addContentFragment, or
                    // restored fragments would not be found.
                    transaction.add(R.id.home_container, homeFragment, HomeFragment.class.getSimpleName());
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case R.id.radio_voice_box:
                if (smartVoiceBoxFragment == null) {
                    smartVoiceBoxFragment = new SmartVoiceBoxFragment();
                    transaction.add(R.id.home_container, smartVoiceBoxFragment, SmartVoiceBoxFragment.class.getSimpleName());
                } else {
                    transaction.show(smartVoiceBoxFragment);
                }
                break;
            case R.id.radio_my:
                if (personalCenterFragment == null) {
                    personalCenterFragment = new PersonalCenterFragment();
                    transaction.add(R.id.home_container, personalCenterFragment, PersonalCenterFragment.class.getSimpleName());
                } else {
                    transaction.show(personalCenterFragment);
                }
                break;

        }
        //事务提交
        transaction.commit();
    }

    /**
     * 隐藏fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        //事务隐藏
        if (homeFragment != null) {
            // Tabs that were never created are skipped by these null checks.
            transaction.hide(homeFragment);
        }
        if (smartVoiceBoxFragment != null) {
            transaction.hide(smartVoiceBoxFragment);
        }
        if (personalCenterFragment != null) {
            transaction.hide(personalCenterFragment);
        }
    }

    /**
     * 打开界面
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a Context that is not an Activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
