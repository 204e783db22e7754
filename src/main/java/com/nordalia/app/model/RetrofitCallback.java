/*
 * Supplies AppManager with the app's settings and its reactions to network results. The base URL,
 * login state, token, language tag and version name come from CommonValues, LocalCache, AppConfig
 * and CompatHelper. Logout, login conflicts and result messages become navigation or toasts.
 */
package com.nordalia.app.model;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telrobex.base.BaseApplication;
import com.telrobex.base.config.AppConfig;
import com.telrobex.base.util.CompatHelper;
import com.telrobex.base.util.ToastUtils;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.AppManager;
import com.nordalia.app.ui.login.LoginFragment;
import com.nordalia.core.model.AppStatus;
import com.nordalia.core.model.CommonValues;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.ui.activity.login.ConflictLoginActivity;

public class RetrofitCallback implements AppManager.AppCallback {


    @Override
    public Application getApplication() {
        return BaseApplication.getInstance();
    }

    @Override
    public String getBaseUrl() {
        return CommonValues.SERVICE_HOST;
    }

    @Override
    public boolean isLogon() {
        return LocalCache.isLogin();
    }

    @Override
    public void loginOut() {
        // Cached user data is erased first, then the login fragment is started; NEW_TASK is set
        // because an application context, not an activity, starts it.
        LocalCache.erasureUser();
        ActivityJumper.startFragmentWithFlags(BaseApplication.getApplication().getApplicationContext(), LoginFragment.class, Intent.FLAG_ACTIVITY_NEW_TASK, null);

    }

    @Override
    public String getLanguage() {
        return AppConfig.getLanguageTag();
    }

    @Override
    public boolean isDebug() {
        return true;
    }

    @Override
    public String getUserToken() {
        return LocalCache.getToken();
    }

    @Override
    public <T> void toast(ApiResult<T> result) {
        // A message is shown only while AppStatus reports the app in the foreground and the result
        // carries non-empty text; TextUtils.isEmpty treats null and empty messages alike and skips
        // both.
        if (!AppStatus.isBackground && !TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.show(result.getMsg());
        }
    }

    @Override
    public Dialog getLoadingDialog(Context context, String message, boolean canceledOnTouchOutside) {
        return null;
    }

    @Override
    public void conflictLogin() {
        ConflictLoginActivity.launch();
    }

    @Override
    public String getVersion() {
        return CompatHelper.getVersionName(BaseApplication.getInstance());
    }

}
