/*
 * Broadcast receiver that checks connectivity on each broadcast it receives, without reading the
 * intent. It shows a toast with the result and posts NetStatus.CONNECTED or DISCONNECTED on the
 * default EventBus. Below Lollipop it asks about the Wi-Fi and mobile types directly; from
 * Lollipop on it scans every network. Any single connected network counts as connected.
 */
package com.telrobex.base.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.telrobex.base.bean.NetStatus;
import com.telrobex.base.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 检测网络状态的广播接收者
 */
public class NetstateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAllNetworks exists only from API 21 (Lollipop), so older devices use the lookup by
        // network type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiStatus = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // 设备不支持的网络类型返回 null
            boolean wifiConnected = wifiStatus != null && wifiStatus.isConnected();
            boolean mobileConnected = mMobile != null && mMobile.isConnected();
            // Three of the four branches post CONNECTED; only the case with neither Wi-Fi nor
            // mobile connected posts DISCONNECTED. Only the toast text differs among the connected
            // cases.
            if (wifiConnected && mobileConnected) {
                notifyConnected();
                ToastUtils.show("网络状态发生变化,WIFI已连接,移动数据已连接");
            } else if (wifiConnected && !mobileConnected) {
                notifyConnected();
                ToastUtils.show("网络状态发生变化,WIFI已连接,移动数据已断开");
            } else if (!wifiConnected && mobileConnected) {
                notifyConnected();
                ToastUtils.show("网络状态发生变化,WIFI已断开,移动数据已连接");
            } else {
                notifyDisconnected();
                ToastUtils.show("网络状态发生变化,WIFI已断开,移动数据已断开");
            }
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (Network network : cm.getAllNetworks()) {
                NetworkInfo info = cm.getNetworkInfo(network);
                if (info != null && info.isConnected()) {
                    ToastUtils.show("网络已连接");
                    notifyConnected();
                    // Returning on the first connected network gives exactly one toast and one
                    // event per broadcast; an empty network list falls through to disconnected.
                    return;
                }
            }
            ToastUtils.show("网络已断开");
            notifyDisconnected();
        }
    }

    private void notifyConnected() {
        EventBus.getDefault().post(NetStatus.CONNECTED);
    }

    private void notifyDisconnected() {
        EventBus.getDefault().post(NetStatus.DISCONNECTED);
    }
}
