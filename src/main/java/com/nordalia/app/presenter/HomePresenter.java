/*
 * Backs the home screen. It runs a 10-second timer on a new thread whose ticks go to
 * HomeRefreshCallback, and it opens a device's control page by resolving a class name from the
 * device type. The timer subscription is kept so isTimerRunning can report on it and detachView
 * can stop it before the base detach.
 */
package com.nordalia.app.presenter;

import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.util.ToastUtils;
import com.nordalia.app.R;
import com.nordalia.app.ui.home.HomeFragment;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.utils.ZeroUtils;
import com.nordalia.core.presenter.CommonPresenter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class HomePresenter extends CommonPresenter<HomePresenter.HomeView> {
    private Subscription subscription;
    HomeFragment homeFragment;

    public HomePresenter(HomeView mvpView) {
        super();
        attachView(mvpView);
        // The cast requires the view to be a HomeFragment; any other HomeView throws
        // ClassCastException here.
        homeFragment = (HomeFragment) mvpView;
    }

    public void timingQueryDevice() {
        // The first tick fires at once and then every 10 s; the subscription is stored so it can
        // be stopped and queried.
        this.subscription = addSubscription(Schedulers.newThread(), Observable.interval(0, 10, TimeUnit.SECONDS), new HomeRefreshCallback(this));
    }

    public void jumpToControlPage(Device device) {
        try {
            // The device type is mapped to a fully qualified class name and loaded by reflection.
            // When no such class exists, the user sees the func_no_open message instead.
            Class controlClass = Class.forName(ZeroUtils.getClassName(device.getDeviceType()));
            ActivityJumper.startFragment(mActivity, controlClass, new IFragmentParams(device.getDeviceMac()));
        } catch (ClassNotFoundException e) {
            ToastUtils.show(mActivity.getString(R.string.func_no_open));
        }
    }

    @Override
    public void detachView() {
        // The timer is stopped before the base detach, so no tick runs after the view is released.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.detachView();
    }

    public boolean isTimerRunning() {
        return subscription != null && !subscription.isUnsubscribed();
    }

    public interface HomeView {

    }

}
