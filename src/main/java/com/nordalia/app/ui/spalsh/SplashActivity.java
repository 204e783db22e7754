/*
 * Decides where the app goes after launch. initView applies any saved language, then asks for
 * camera, storage and location permissions through PermissionHelper. The system's answer comes
 * back through onRequestPermissionsResult, which passes it to the same helper under request code
 * 101. If at least one permission is granted, a SplashHandler waits one second and then opens the
 * guide on first launch, home when logged in, or login otherwise, and finishes the splash. If none
 * is granted, a dialog is shown and every activity is closed. The handler is created in the
 * permission callback and its pending messages are dropped in onDestroy.
 */
package com.nordalia.app.ui.spalsh;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.telrobex.base.activity.BaseActivity;
import com.telrobex.base.bean.LanguageType;
import com.telrobex.base.util.ActivityStack;
import com.telrobex.base.util.LogUtils;
import com.telrobex.base.util.locale.LocaleHelper;
import com.telrobex.base.util.permission.PermissionHelper;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.ActivityNavigator;
import com.nordalia.app.R;
import com.nordalia.app.ui.guide.GuideFragment;
import com.nordalia.app.ui.home.HomeActivity;
import com.nordalia.app.ui.login.LoginFragment;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.mqtt.MqttManager;
import com.nordalia.core.ui.dialog.ZeroMessageDialog;

import java.lang.ref.WeakReference;

import org.eclipse.paho.client.mqttv3.MqttException;

public class SplashActivity extends BaseActivity {

    private SplashHandler handler;
    private PermissionHelper permissionRequest;

    /**
     * Holds the activity only through a weak reference, so the one-second delayed message keeps no
     * strong reference to the splash screen; a collected or finishing activity turns the message
     * into a no-op.
     */
    private static class SplashHandler extends Handler {
        private WeakReference<SplashActivity> activityRef;

        SplashHandler(SplashActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Activity activity = activityRef == null ? null : activityRef.get();
            // Skips routing when the activity is gone or already finishing, for example after
            // addContentFragment called finish for a task brought to the front.
            if (activity != null && !activity.isFinishing()) {
                // First launch takes priority over login state; the flag is cleared before the
                // guide opens, so the next start goes to login or home instead.
                if (LocalCache.isFirstLauncher()) {
                    LocalCache.setLaunchedApp();
                    ActivityJumper.startFragment(activity, GuideFragment.class, null);
                } else {
                    if (LocalCache.isLogin()) {
                        try {
                            // Only the call matters here, its return value is dropped; an
                            // MqttException is just logged and home still opens.
                            MqttManager.getInstance(AppCache.getMember());
                        } catch (MqttException e) {
                            LogUtils.logException(e);
                        }
                        HomeActivity.start(activity);
                    } else {
                        ActivityJumper.startFragment(activity, LoginFragment.class, null);
                    }
                }
                // Every route ends by finishing the splash, so the next screen replaces it.
                activity.finish();
            }
        }
    }

    /**
     * 权限申请
     */
    private void requestPermissions() {
        // The callback receives the granted and denied lists. The dialog appears only when none of
        // the four permissions is granted; granting any single one, say coarse location alone,
        // schedules the routing message instead. The message's what value, 1, is never read by
        // handleMessage.
        permissionRequest = new PermissionHelper(activity, 101
                , new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}
                , (granted, denied) -> {
            if (!granted.contains(Manifest.permission.CAMERA)
                    && !granted.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !granted.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                    && !granted.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                showMessageDialog(getString(R.string.no_obtain_permission));
            } else {
                handler = new SplashHandler((SplashActivity) activity);
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });
        permissionRequest.checkPermissions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Reapplies the saved language, when there is one, before the permission flow starts.
        LanguageType languageType = LocaleHelper.getLanguage(activity);
        if (languageType != null) {
            LocaleHelper.changeLanguage(activity, languageType);
        }
        requestPermissions();
    }

    @Override
    protected void addContentFragment() {
        //已有任务被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Finishing here also makes a later handleMessage skip routing, because it checks
            // isFinishing.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing callbacks and messages means a routing message that has not yet been delivered
        // never runs after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Must match the request code passed to PermissionHelper in requestPermissions.
            case 101:
                //用户操作弹出的权限申请框之后的回调,判断用户的选择,设定能否继续执行下一步代码
                permissionRequest.onRequestResult();
                break;
            default:
                break;
        }
    }

    //未获取权限的提示框，确认后打开设置，随后退出应用
    public void showMessageDialog(String message){
        // Both choices close every activity tracked by ActivityStack; confirming also opens the
        // app's system settings page before that.
        new ZeroMessageDialog(activity).setContent(message).setResultListener(confirm->{
            if (confirm) {
                ActivityNavigator.openAppSettings(activity);
                ActivityStack.getInstance().finishAllActivity();
            } else {
                ActivityStack.getInstance().finishAllActivity();
            }
        }).show();
    }
}
