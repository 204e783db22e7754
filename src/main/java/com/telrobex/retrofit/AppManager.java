/*
 * Holds one process-wide AppCallback and forwards each call to it, exposing the host app's
 * settings and UI hooks to the networking code. getInstance creates the single instance lazily.
 * setCallback must run before any other getter, because each one dereferences the callback and
 * throws NullPointerException while it is null. Logger, RetrofitProvider and the subscribers read
 * the application, base URL, debug flag and toast behaviour through this object.
 */
package com.telrobex.retrofit;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;

public class AppManager {
    private static AppManager instance;
    private AppCallback callback;

    public void setCallback(AppCallback callback) {
        this.callback = callback;
    }

    public Application getApplication() {
        return callback.getApplication();
    }

    public String getBaseUrl() {
        return callback.getBaseUrl();
    }

    public String getUserToken() {
        return callback.getUserToken();
    }

    public boolean isDebug(){
        return callback.isDebug();
    }

    public boolean isLogon(){
        return callback.isLogon();
    }

    public void loginOut(){
        callback.loginOut();
    }

    public Dialog getLoadingDialog(Context context,String message,boolean cancelable){
        return callback.getLoadingDialog(context, message, cancelable);
    }

    public void conflictLogin(){
        callback.conflictLogin();
    }

    public <T> void toast(ApiResult<T> apiResult){
        callback.toast(apiResult);
    }

    public String getLanguage() {
        return callback.getLanguage();
    }

    public String getVersion() {
        return callback.getVersion();
    }

    /**
     * The instance is created on the first call and kept in a static field; because the
     * constructor is private, this is the only way to obtain one.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    private AppManager() {
    }

    /**
     * Implemented by the host application and read on demand, except the base URL, which
     * RetrofitProvider reads once when it builds its client.
     */
    public interface AppCallback {

        /**
         * @return  application
         */
        Application getApplication();

        /**
         * @return 设置baseurl
         */
        String getBaseUrl();

        /**
         * 获取用户的token
         * @return userToken
         */
        String getUserToken();

        /**
         * 是否打印
         */
        boolean isDebug();

        /**
         * 是否已登录
         */
        boolean isLogon();


        /**
         * 退出登录
         */
        void loginOut();

        /**
         * dialog
         */
        Dialog getLoadingDialog(Context context, String message, boolean cancelable);

        /**
         * 冲突登录
         */
        void conflictLogin();

        /**
         * toast
         */
        <T> void toast(ApiResult<T> apiResult);

        /**
         * 当前语言
         */
        String getLanguage();

        /**
         * 版本号
         */
        String getVersion();

    }

    
}
