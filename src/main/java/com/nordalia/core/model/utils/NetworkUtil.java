/*
 * Reads the current Wi-Fi connection's BSSID and SSID through the application-wide context from
 * BaseApplication. Both getters ask WifiManager for the connection info and use it only when
 * isWifiConnected finds the active network connected; the SSID getter falls back to the active
 * network's extra info when the system reports the name as unknown.
 */
package com.nordalia.core.model.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telrobex.base.BaseApplication;
import com.telrobex.base.utils.validator.PasswordValidator;

public class NetworkUtil {

    /**
     * Returns the active network's info, whatever its type, or null when there is none.
     */
    private static NetworkInfo getWifiNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    private static WifiInfo getConnectionInfo() {
        WifiManager wifiManager = (WifiManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    public static String getWifiConnectedBssid() {
        String strBssid = null;
        WifiInfo wifiInfo = getConnectionInfo();
        if (wifiInfo != null && isWifiConnected()) {
            strBssid = wifiInfo.getBSSID();
        }
        // When PasswordValidator.isEmpty reports the BSSID empty, the fixed value
        // aa:bb:cc:dd:ee:ff is returned instead.
        if (PasswordValidator.isEmpty(strBssid)) {
            strBssid = "aa:bb:cc:dd:ee:ff";
        }
        return strBssid;
    }

    public static String getWifiConnectedSsid() {
        String strSsid = null;
        WifiInfo wifiInfo = getConnectionInfo();
        if (wifiInfo != null && isWifiConnected()) {
            int SSID_LENGTH = wifiInfo.getSSID().length();
            // WifiInfo.getSSID returns with quotes. Remove the quotes at the beginning and end
            if (wifiInfo.getSSID().startsWith("\"") && wifiInfo.getSSID().endsWith("\"")) {
                // For example, a six-character "\"Home\"" becomes Home through substring(1, 5).
                strSsid = wifiInfo.getSSID().substring(1, SSID_LENGTH - 1);
            } else {
                strSsid = wifiInfo.getSSID();
            }
            // The name is reported as "<unknown ssid>" when the system does not hand it out, so
            // the active network's extra info is tried instead.
            if (strSsid.equals("<unknown ssid>")) {
                NetworkInfo wiFiNetworkInfo = getWifiNetworkInfo();
                strSsid = wiFiNetworkInfo.getExtraInfo();
                // The extra info can be null too; the SSID is then unknown and null is returned.
                if (strSsid != null && strSsid.startsWith("\"") && strSsid.endsWith("\"")) {
                    strSsid = strSsid.substring(1, strSsid.length() - 1);
                }
            }
        }
        return strSsid;
    }

    /**
     * Checks only that an active network exists and is connected; with no active network it
     * returns false.
     */
    private static boolean isWifiConnected() {
        NetworkInfo wiFiNetworkInfo = getWifiNetworkInfo();
        if (wiFiNetworkInfo != null)
            return wiFiNetworkInfo.isConnected();
        return false;
    }

}
