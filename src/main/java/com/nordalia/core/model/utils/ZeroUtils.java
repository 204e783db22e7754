/*
 * Static helpers for the device-control code: splitting hex command strings, formatting colours
 * and numbers as hex, mapping a control name to a fragment class and checking that it loads,
 * resolving a Uri to a file path, and ending a session by calling the logout API and closing the
 * MQTT connection. The methods share no state, and logout and disconnectMqtt are independent, so
 * callers choose their order.
 */
package com.nordalia.core.model.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.telrobex.base.util.ToastUtils;
import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.telrobex.retrofit.RetrofitProvider;
import com.nordalia.core.api.ApiService;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.mqtt.MqttManager;

import java.util.HashMap;

import org.eclipse.paho.client.mqttv3.MqttException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZeroUtils {
    private static final String TAG = "ZeroUtils";

    /**
     * 指令格式化
     * 16进制字符串按每两位拆分成字符串数组
     */
    public static String[] hexstr2Arr(String order) {
        // Returns null for a null or empty string. Pairs are taken from the start and an odd
        // trailing character is dropped: "A1B2C" gives ["A1", "B2"].
        String[] bytes = null;
        if (!TextUtils.isEmpty(order)) {
            bytes = new String[order.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = order.substring(i * 2, (i + 1) * 2);
            }
        }
        return bytes;
    }

    /**
     * 获取16进制色值
     */
    public static String toHexEncoding(int color) {
        // Alpha is discarded and each channel is padded to two lowercase digits: 0xFF0A80FF gives
        // "0a80ff".
        String R, G, B;
        StringBuffer sb = new StringBuffer();
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));
        //判断获取到的R,G,B值得长度 如果长度等于1 给R,G,B值的前边添0
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;
        sb.append(R);
        sb.append(G);
        sb.append(B);
        return sb.toString();
    }

    /**
     * 16进制转整数
     */
    public static int str16ToInt(String hex) {
        // Unparseable input, including null or any value above 7fffffff, yields 0, so a failure
        // cannot be told apart from the input "0".
        int value = 0;
        try {
            value = Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
        }
        return value;
    }

    /**
     * 是否支持的设备
     */
    public static boolean isSupportDevice(String controlName) {
        // The device counts as supported when the fragment class named by getClassName can be
        // loaded.
        String className = getClassName(controlName);
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static String getClassName(String controlName) {
        // For example, "Light" becomes com.nordalia.app.ui.control.DeviceLightFragment.
        String formatName = "com.nordalia.app.ui.control.Device%s";
        return String.format(formatName, controlName + "Fragment");
    }

    public static String getHexStr(int num) {
        // Pads only to two digits: 5 gives "05", 255 gives "ff", 256 gives "100", and a negative
        // number gives eight digits (-1 gives "ffffffff").
        String str = Integer.toHexString(num);
        if (str.length() < 2) {
            str = "0" + str;
        }
        Log.d(TAG, "getHexStr : " + str);
        return str;
    }

    /**
     * 登出
     */
    public static void logout() {
        // The request goes out with an empty parameter map on a new thread and its result is
        // delivered on the main thread; a successful reply is ignored.
        RetrofitProvider.getRetrofit().create(ApiService.class).logout(new HashMap<>())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<String>() {
                    @Override
                    public void onSuccess(ApiResult<String> result) {
                    }
                });
    }

    /**
     * mqtt退出
     */
    public static void disconnectMqtt() {
        // Nobody signed in (e.g. leaving the app from the login screen): no connection to end.
        if (AppCache.getMember() == null) {
            return;
        }
        try {
            // The reconnect task is stopped before disconnecting; a failure is shown to the user
            // as an error toast and is not rethrown.
            MqttManager mqttManager = MqttManager.getInstance(AppCache.getMember());
            mqttManager.stopReconnectTask();
            mqttManager.disconnect();
        } catch (MqttException e) {
            ToastUtils.showError(e);
        }
    }

    /**
     * 返回真实路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // A null Uri gives null. A Uri with no scheme or the file scheme yields its path; a
        // content Uri is queried for the media DATA column of its first row; any other scheme, an
        // empty result or a missing column leaves null. The cursor is closed once it has been
        // read.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
