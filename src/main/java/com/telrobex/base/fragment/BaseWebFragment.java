/*
 * Base fragment hosting a WebView that is created at runtime inside a container. Setup follows
 * BaseFragment's order, except that init ends by scheduling the WebView's creation, after which
 * the clients, download handling and the initView, initData and initEvent hooks run. The chrome
 * client feeds page progress and title back into setProgressBar and setWebTitle. The back button
 * and onBackPressed walk the WebView history before leaving, and onDestroyView cancels a pending
 * creation, destroys the WebView and undoes init's registrations.
 */
package com.telrobex.base.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrobex.base.R;
import com.telrobex.base.activity.BaseActivity;
import com.telrobex.base.bean.NetStatus;
import com.telrobex.base.config.AppConfig;
import com.telrobex.base.common.LocationHelper;
import com.telrobex.base.dialog.LoadingDialog;
import com.telrobex.base.util.StatusBarHelper;
import com.telrobex.base.utils.WebViewUtils;
import com.telrobex.base.view.MulaTitleBar;
import com.mvp.presenter.MvpPresenter;
import com.mvp.view.MvpFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public abstract class BaseWebFragment<P extends MvpPresenter> extends MvpFragment<P> implements View.OnClickListener {
    /**
     * Non-null only when the fragment was restored from saved state.
     */
    private Bundle savedInstanceState;
    private Unbinder unbinder;
    public BaseActivity mActivity;
    public WebView webView;
    public MulaTitleBar titleBar;
    public FrameLayout flContainer;
    public ProgressBar progressBar;
    /**
     * Created on the first showLoadingDialog and reused until dismissLoadingDialog drops it.
     */
    private Dialog loading;
    /**
     * Kept so onDestroyView can cancel this exact task if it is still pending.
     */
    private Runnable createWebView;

    private void initNetworkMonitor() {
        if (isMonitorNetworkStatus()) {
            mActivity.registerNetStateReceiver();
        }
    }

    private void initWebView() {
        // The title bar and progress bar may be absent from the layout; setWebTitle and
        // setProgressBar check them for null.
        titleBar = (MulaTitleBar) mRootView.findViewById(R.id.mtb_title_bar);
        flContainer = (FrameLayout) mRootView.findViewById(R.id.fl_container);
        progressBar = (ProgressBar) mRootView.findViewById(R.id.web_bar);
        // The WebView is created 100 ms after init, so webView stays null until then. The back,
        // pause and resume handlers check for null, and the init hooks run only once the WebView
        // exists. onDestroyView drops the task if it has not run by then.
        mRootView.postDelayed(createWebView = () -> {
            webView = new WebView(mActivity);
            // Index 0 places the WebView beneath any children the container already has, so those
            // draw over it.
            flContainer.addView(webView, 0);
            WebViewUtils.initSettings(webView);
            setWebViewClient(webView);
            setWebChromeClient(webView);
            setDownloadListener(webView);
            initView();
            initData();
            initEvent();
        }, 100);
    }

    private void setDownloadListener(WebView webView) {
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            // Downloads arriving after the activity is gone or finishing are ignored.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            Uri uri = Uri.parse(url);
            // The URL is handed to any app that can view it; the WebView itself downloads nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // A link that no installed app opens is left alone.
            try {
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    private void setWebChromeClient(WebView webView) {
        // Page progress and title callbacks are routed to setProgressBar and setWebTitle.
        webView.setWebChromeClient(new WebFragmentChromeClient(this));
    }

    private void setWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebFragmentViewClient(this));
    }

    /**
     * 界面销毁操作
     */
    private void uninit() {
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
    public void clickBlankHideIme() {
        // Unlike BaseFragment, this also calls performClick so accessibility services see the
        // touch as a click; returning false leaves the touch unconsumed.
        mRootView.setOnTouchListener((v, event) -> {
            AppConfig.hideSoftInput(getActivity());
            v.performClick();
            return false;
        });
    }

    public void dismissLoadingDialog() {
        // Clearing the reference after dismissal makes the next showLoadingDialog build a fresh
        // dialog.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }

    /**
     * 获取Location
     *
     * @return Location
     */
    protected Location getLocation() {
        return LocationHelper.getInstance().getLocation();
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
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) getActivity();
        // Checked because EventBus rejects registering the same object twice.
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
        // Last step; the subclass hooks run inside the WebView creation task instead of here.
        initWebView();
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

    /**
     * fragment返回处理
     */
    public boolean onBackPressed() {
        // Returns true when it stepped back in the page history, leaving the fragment in place;
        // returns false when there is no WebView yet or no history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // Unlike BaseFragment, the back button never pops the fragment back stack: it steps
            // back in the page history or finishes the activity.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                mActivity.finish();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView goes with the view that holds it; a view made again makes a new one.
        mRootView.removeCallbacks(createWebView);
        WebViewUtils.destroy(webView);
        // Nulled after destroy so later lifecycle calls never touch a destroyed WebView.
        webView = null;
        uninit();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the WebView's pausable processing, such as animations, while the fragment is
            // not in the foreground.
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            handleRebuild(savedInstanceState);
        } else {
            init();
        }
    }

    /**
     * Empty by default; subclasses override to react when a page finishes.
     */
    public void onPageFinished() {

    }

    /**
     * Empty by default; subclasses override to react to a load error.
     */
    public void onReceivedError() {

    }

    /**
     * Empty by default; subclasses override to track the current URL.
     */
    public void onUrlChange(String url) {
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

    public void setProgressBar(int newProgress) {
        if (progressBar == null) {
            return;
        }
        // Example: 30 shows the bar if it is hidden and sets it to 30; 100 hides it, and the next
        // page's first value below 100 shows it again.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (View.GONE == progressBar.getVisibility()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
        }
    }

    public void setWebTitle(String title) {
        // Null or empty titles are ignored, so the bar keeps its previous title.
        if (titleBar != null && !TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    public void showLoadingDialog() {
        if (loading == null) {
            // The empty message hides LoadingDialog's caption, and true lets the back key cancel
            // it.
            loading = new LoadingDialog(getContext(), "", true);
        }
        loading.show();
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
     * Same placeholder subscriber as in BaseFragment, giving the EventBus registration in init a
     * handler to find.
     */
    @Subscribe
    public void onEventMainThread(Intent intent) {

    }

}
