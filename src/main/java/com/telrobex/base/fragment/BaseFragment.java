/*
 * Base fragment that sets up a screen once its view exists and tears it down with the view.
 * onViewCreated calls init directly, or through handleRebuild when restoring, which stores the
 * bundle first. init registers with EventBus, binds views, fits the status bar, optionally starts
 * network monitoring, wires a back button if the layout has one, then calls initView, initData and
 * initEvent in that order. onDestroyView unregisters and unbinds.
 */
package com.telrobex.base.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrobex.base.R;
import com.telrobex.base.activity.BaseActivity;
import com.telrobex.base.bean.NetStatus;
import com.telrobex.base.config.AppConfig;
import com.telrobex.base.common.LocationHelper;
import com.telrobex.base.util.StatusBarHelper;
import com.mvp.presenter.MvpPresenter;
import com.mvp.view.MvpFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Fragment基类
 */
public abstract class BaseFragment<P extends MvpPresenter> extends MvpFragment<P> implements View.OnClickListener {
    /**
     * Holds the restore bundle only on recreation; stays null on a first creation.
     */
    private Bundle savedInstanceState;
    public BaseActivity mActivity;
    private Unbinder unbinder;

    private void initNetworkMonitor() {
        if (isMonitorNetworkStatus()) {
            mActivity.registerNetStateReceiver();
        }
    }

    /**
     * 界面销毁操作
     */
    private void uninit() {
        // Undoes init's registration and binding so the destroyed view is not held; a recreated
        // view runs init again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 默认点击空白处隐藏输入法
     */
    @SuppressLint("ClickableViewAccessibility")
    public void clickBlankHideIme() {
        // Returning false leaves the touch unconsumed, so the root view's own touch handling still
        // runs after the keyboard is hidden.
        mRootView.setOnTouchListener((v, event) -> {
            AppConfig.hideSoftInput(getActivity());
            return false;
        });
    }

    /**
     * 获取Location
     *
     * @return Location
     */
    protected Location getLocation() {
        return LocationHelper.getInstance().getLocation();
    }

    /**
     * 获取当前界面View
     *
     * @return rootView
     */
    public View getRootView() {
        return mRootView;
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    /**
     * 处理重建
     */
    public void handleRebuild(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        // The cast throws ClassCastException if the host activity is not a BaseActivity; the back
        // button and network monitoring rely on mActivity.
        mActivity = (BaseActivity) getActivity();
        // Checked because EventBus rejects registering the same object twice, which would
        // otherwise happen on a second init.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, mRootView);
        StatusBarHelper.fitStatusBar(mActivity, mRootView);
        initNetworkMonitor();
        View backView = mRootView.findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(this);
        }
        // Subclass hooks run last, after views are bound and the back button is wired, so they can
        // use the bound fields.
        initView();
        initData();
        initEvent();
    }

    /**
     * 网络发生变化处理
     *
     * @param netState 网络状态
     */
    public void changedNetStatus(NetStatus netState) {

    }

    /**
     * 需要创建Presenter的就重写该方法，返回对应的Presenter
     *
     * @return 对应的Presenter
     */
    @Override
    public P createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // Example: with two entries on the back stack the top one is popped; with none left,
            // the whole activity finishes.
            if (mActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                mActivity.finish();
            } else {
                mActivity.getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uninit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null bundle means the fragment is being restored, so the bundle is kept for
        // getSavedInstanceState before init runs.
        if (savedInstanceState != null) {
            handleRebuild(savedInstanceState);
        } else {
            init();
        }
    }

    /**
     * 开始定位
     */
    protected void startLocation() {
        LocationHelper.getInstance().startLocation();
    }

    /**
     * 停止定位
     */
    protected void stopLocation() {
        LocationHelper.getInstance().stopLocation();
    }

    /**
     * 初始化界面数据
     */
    protected void initData() {

    }

    /**
     * 初始化界面事件
     */
    protected void initEvent() {

    }

    /**
     * 初始化界面View
     */
    protected void initView() {

    }

    /**
     * 是否需要监听网络状态变化
     *
     * @return true: 监听, false: 不监听
     */
    protected boolean isMonitorNetworkStatus() {
        // Off by default; return true to have init register the activity's network receiver.
        return false;
    }

    /**
     * fragment返回处理
     */
    public boolean onBackPressed() {
        // false means the back press is not handled here; a subclass returns true once it has
        // consumed it.
        return false;
    }

    @Subscribe
    public void onEventMainThread(Intent intent) {

    }

}
