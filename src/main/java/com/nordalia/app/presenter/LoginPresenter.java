/*
 * Runs the account screens' server calls: password reset, verification codes, login and
 * registration, each adding the app language and handing the response to a callback.
 * loadDevicesAndRooms fetches devices and groups in parallel, stores them in AppCache and lets
 * LoadDevicesAndRoomsSubscriber close the dialog that login opened. It also styles the
 * privacy-policy text, splitting it at an "@" marker into a grey part and a clickable link, with a
 * movement method that passes non-link taps on to the parent.
 */
package com.nordalia.app.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.telrobex.base.config.AppConfig;
import com.telrobex.base.util.date.DateUtils;
import com.telrobex.retrofit.ApiResult;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.presenter.CommonPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class LoginPresenter extends CommonPresenter<LoginPresenter.LoginView> {

    public LoginPresenter(LoginView mvpView) {
        super();
        attachView(mvpView);
    }

    /**
     * 忘记密码
     *
     * @param params
     */
    public void forgetPwd(Map<String, Object> params) {
        // Adds lang to the caller's own map, so the map passed in is changed.
        params.put("lang", AppConfig.getLanguage());
        addSubscription(apiStores.forgetPwd(params), new RetrievePasswordCallback(this, mActivity));
    }

    /**
     * 获取验证码
     *
     * @param isPhone
     * @param account
     */
    public void getVerifyCode(boolean isPhone, String account) {
        Map<String, Object> params = new HashMap<>();
        // A phone account goes under phone to the SMS endpoint; any other account goes under email
        // to the email endpoint.
        if (isPhone) {
            params.put("phone", account);
        } else {
            params.put("email", account);
        }
        params.put("lang", AppConfig.getLanguage());
        addSubscription(isPhone ? apiStores.getSmsCode(params) : apiStores.getEmailCode(params), new VerifyCodeCallback(this, mActivity));
    }

    public void login(Map<String, Object> params) {
        // LoadDevicesAndRoomsSubscriber closes this dialog after the follow-up load, whether it
        // succeeds or fails.
        showDialog();
        params.put("lang", AppConfig.getLanguage());
        // loginPlatform is always sent as 1.
        params.put("loginPlatform", 1);

        //订阅一个通知
        addSubscription(apiStores.login(params), new LoginCallback(this));
    }

    /**
     * 注册
     *
     * @param params
     */
    public void registerUser(Map<String, Object> params) {
        params.put("lang", AppConfig.getLanguage());
        // Registration also asks the server to create a group, with icon 1.
        params.put("createGroup", true);
        params.put("icon", 1);
        addSubscription(apiStores.registerUser(params), new RegisterCallback(this, mActivity));
    }

    private Observable<ApiResult<List<Device>>> findDevices() {
        return apiStores.findDevices(new HashMap<String, Object>());
    }

    private Observable<ApiResult<List<Group>>> findGroups() {
        return apiStores.findGroups(new HashMap<String, Object>());
    }

    /**
     * 并发url
     * 同时 加载设备，房间信息
     * 然后在登录，用回调登录成功
     */
    final void loadDevicesAndRooms() {
        // zip waits for both responses and calls the combiner once with the pair; an error from
        // either request skips the combiner and ends the stream with that error.
        addSubscription(Observable.zip(
                findDevices(),
                findGroups(), (deviceResult, groupResult) -> {
                    // An empty device or group list leaves the earlier cached list untouched,
                    // while a non-empty one replaces it.
                    if (deviceResult.getData().size() > 0) {
                        List<Device> list = deviceResult.getData();
                        for (Device device : list) {
                            // Each device's send-command time is set to the fixed time 1970-01-01
                            // 00:00:00 before caching.
                            device.setSendCmdTime(DateUtils.parse("1970-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
                        }
                        AppCache.setDeviceList(list);
                    }

                    if (groupResult.getData().size() > 0) {
                        AppCache.setGroupList(groupResult.getData());
                    }
                    // The combined value is always true, and LoadDevicesAndRoomsSubscriber ignores
                    // it.
                    return true;
                }), new LoadDevicesAndRoomsSubscriber(this));
    }

    public void setPrivacyPolicy(TextView textView) {
        //隐私政策

        String oldText = textView.getText().toString();
        //位置
        int index = oldText.indexOf("@");
        // Assumes exactly one "@", so this length equals the text length after removal. For "Agree
        // @Privacy", index is 6 and length is 13: "Agree " (0 to 6) is grey and "Privacy" (6 to
        // 13) becomes the link. Text without "@" gives index -1, which setSpan rejects.
        int length = oldText.length() - 1;
        String newText = oldText.replace("@", "");
        SpannableString strSpan = new SpannableString(newText);
        strSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#6C6C6C")), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        strSpan.setSpan(new PrivacyPolicyLinkSpan(this), index, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The shared ClickableLinkMethod lets taps outside the link still reach the parent view.
        textView.setMovementMethod(ClickableLinkMethod.getInstance());
        textView.setText(strSpan);
    }

    public interface LoginView {
        void registerSuccess();

        void getVerifyCodeResult();

        void retrievePwdSuccess();

        void loginSuccess();
    }

    /**
     * LinkMovementMethod that forwards unhandled taps to the TextView's parent, so a text view
     * inside a clickable ViewGroup keeps that group clickable.
     */
    private static class ClickableLinkMethod extends LinkMovementMethod {

        private static ClickableLinkMethod instance;

        /**
         * Creates the single shared instance lazily on the first call.
         */
        public static ClickableLinkMethod getInstance() {
            if (instance == null) {
                instance = new ClickableLinkMethod();
            }

            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {

            boolean handled = super.onTouchEvent(widget, buffer, event);
            // When the touch did not hit a link and is a finger-up, the parent ViewGroup's
            // performClick runs. The original handled flag is still returned, so the event stays
            // reported as unhandled.
            if (!handled) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {

                    ViewParent parent = widget.getParent();

                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).performClick();
                    }
                }
            }

            return handled;
        }

    }
}
