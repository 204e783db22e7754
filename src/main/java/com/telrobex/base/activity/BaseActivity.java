/*
 * Base for MVP activities that runs one fixed setup sequence from onCreate: ButterKnife binding,
 * EventBus registration, status bar and locale setup, an optional connectivity receiver, then the
 * hooks addContentFragment, initView and initData in that order. onDestroy undoes the EventBus,
 * receiver and binder registrations. NetStatus events from EventBus are pushed to BaseFragment and
 * BaseWebFragment instances before the activity's own onNetStatusChanged hook. On Android O and
 * later, translucent or floating windows are kept from locking an orientation.
 */
package com.telrobex.base.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrobex.base.bean.NetStatus;
import com.telrobex.base.util.CompatHelper;
import com.telrobex.base.util.StatusBarHelper;
import com.telrobex.base.util.locale.LocaleHelper;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.fragment.BaseWebFragment;
import com.telrobex.base.receivers.NetstateReceiver;
import com.mvp.presenter.MvpPresenter;
import com.mvp.view.MvpActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public abstract class BaseActivity<P extends MvpPresenter> extends MvpActivity<P> {

  /**
   * Refers to this activity; set at the start of initComponents.
   */
  public FragmentActivity activity;
  public Unbinder unbinder;
  private NetstateReceiver netStateReceiver;




  /**
   * Restored and fresh starts both end in initComponents; this path only keeps the bundle first so
   * getSavedBundle can return it.
   */
  public void initFromBundle(Bundle savedInstanceState) {
    savedBundle = savedInstanceState;
    initComponents();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleHelper.applyLocale(newBase));
  }

  /**
   * Subclasses opt in by overriding shouldRegisterNetState; with the default false no receiver is
   * created.
   */
  private void registerNetStateIfNeeded() {
    if (shouldRegisterNetState())
      registerNetStateReceiver();
  }

  protected boolean shouldRegisterNetState() {
    return false;
  }

  /**
   * Each step is guarded, since the receiver exists only when registration was opted into and the
   * binder only after initComponents ran.
   */
  private void unregisterListeners() {
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    if (netStateReceiver != null) unregisterReceiver(netStateReceiver);
    if (unbinder != null) unbinder.unbind();
  }

  /**
   * Stays null on a fresh start, because initFromBundle runs only with a non-null state.
   */
  private Bundle savedBundle;

  public Bundle getSavedBundle() {
    return savedBundle;
  }

  public void initComponents(){
    activity = this;

    // When the window is full screen and the navigation bar is showing, the bar is hidden.
    if (com.blankj.utilcode.util.ScreenUtils.isFullScreen(activity) && com.blankj.utilcode.util.BarUtils.isNavBarVisible(activity)){
      com.blankj.utilcode.util.BarUtils.setNavBarVisibility(activity,false);
    }

    // Binding happens before the hooks, so bound fields are usable in addContentFragment, initView
    // and initData.
    unbinder = ButterKnife.bind(this);
    // The check avoids registering twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this);
    StatusBarHelper.init(this);
    LocaleHelper.applyActivityLocale(this);
    registerNetStateIfNeeded();
    addContentFragment();
    initView();
    initData();
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void handleNetStatusChanged(NetStatus netStatus) {
    // Reaches top-level BaseFragments and BaseWebFragments and one level of their children.
    // Deeper nesting gets nothing.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof BaseFragment)
        ((BaseFragment) fragment).changedNetStatus(netStatus);
      if (fragment instanceof BaseWebFragment)
        ((BaseWebFragment) fragment).changedNetStatus(netStatus);
      for (Fragment fragment_child : fragment.getChildFragmentManager().getFragments()) {
        if (fragment_child instanceof BaseFragment)
          ((BaseFragment) fragment_child).changedNetStatus(netStatus);
        if (fragment_child instanceof BaseWebFragment)
          ((BaseWebFragment) fragment_child).changedNetStatus(netStatus);
      }
    }
    // The activity's own hook runs only after every reached fragment has been told.
    onNetStatusChanged(netStatus);
  }

  protected void onNetStatusChanged(NetStatus netStatus) {
  }

  /**
   * The receiver is kept in a field so unregisterListeners can remove it in onDestroy.
   */
  public void registerNetStateReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    netStateReceiver = new NetstateReceiver();
    registerReceiver(netStateReceiver, intentFilter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate, so on O and later a translucent or floating activity goes
    // through CompatHelper.fixOrientation first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      if (CompatHelper.isTranslucentOrFloating(this)){
        CompatHelper.fixOrientation(this);
      }
    }
    super.onCreate(savedInstanceState);
    if (savedInstanceState!=null) initFromBundle(savedInstanceState);
    else initComponents();
  }



  @Override
  protected void onDestroy() {
    // super.onDestroy runs first, then the registrations made in initComponents are released.
    super.onDestroy();
    unregisterListeners();
  }

  protected void initView() {
  }

  protected void initData() {
  }

  protected void addContentFragment() {
  }

  @Override
  public void setRequestedOrientation(int requestedOrientation) {
    // On O and later a translucent or floating activity drops the request silently; other
    // activities pass it to super.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (CompatHelper.isTranslucentOrFloating(this)) {
        return;
      }
    }
    super.setRequestedOrientation(requestedOrientation);
  }

  /**
   * No presenter by default; subclasses that need one override this.
   */
  @Override
  public P createPresenter() {
    return null;
  }
}
