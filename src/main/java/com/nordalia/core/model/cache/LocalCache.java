/*
 * Offers static helpers over the shared preferences file and AccountNativeController. They keep
 * launch and upgrade flags, the remembered login name, per-id Wi-Fi strings, and the persisted
 * User snapshot. isLogin restores AppCache from the stored User when memory has no member,
 * updateUserInfo writes AppCache back, and erasureUser clears memory and the stored user. Each
 * helper that touches the User creates a new controller, so it reads storage, not another
 * instance's cache.
 */
package com.nordalia.core.model.cache;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telrobex.base.BaseApplication;
import com.telrobex.base.util.date.DateUtils;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.Member;
import com.nordalia.core.model.User;
import com.nordalia.core.model.country.Country;
import com.nordalia.core.model.utils.ZeroUtils;

import java.util.List;

public class LocalCache {

	/**
	 * Preference key; isFirstLauncher treats an unset value as true.
	 */
	private final static String IS_FIRST_LAUNCHER = "IS_FIRST_LAUNCHER";

	public static  void erasureUser() {
		AccountNativeController account = new AccountNativeController(BaseApplication.getApplication());
		// 记住登录名，把用戶缓存清理。
		Member member = AppCache.getMember();
		if(member!=null)
		{
			// Login name and country (if one was chosen) are saved before the member is cleared,
			// since both are read from AppCache. The country has its own key, so it outlives the
			// erased user entry.
			setLoginName(member.getLoginName());
			if (AppCache.getCountry() != null) {
				account.storageObject(AppCache.getCountry());
			}
		}
		// The connection is dropped before the member is cleared.
		ZeroUtils.disconnectMqtt();
		AppCache.setMember(null);
		AppCache.setDeviceList(null);
		AppCache.setGroupList(null);
		account.erasureUser();
	}

	/**
	 * 获取SharePreferences缓存
	 */
	private static SharedPreferences getSharePreferences() {
		ContextWrapper application = BaseApplication.getApplication();
		// Same file name as AccountNativeController uses, so both see the same entries.
		String name = application.getPackageName() + "_preferences";
		int mode = Context.MODE_MULTI_PROCESS;
		return application.getSharedPreferences(name, mode);
	}

	/**
	 * 获取保存令牌
	 */
	public static String getToken() {
		Member member = AppCache.getMember();
		if(member!=null&& !TextUtils.isEmpty(member.getToken()))
			return member.getToken();
		// Returns an empty string, never null, when no member or token exists.
		return "";
	}

	public static User getUser()
	{
		// A fresh controller has no cached User, so each call deserializes from storage; the
		// result is never null.
		AccountNativeController account = new AccountNativeController(BaseApplication.getApplication());
		return account.getUser();
	}

	/**
	 * 获取WIFI数据
	 * @param id key的唯一标识
	 */
	public static String getWifiInfo(String id) {
		// The "WIFI->" prefix keeps these entries apart from other keys; the default is an empty
		// string.
		return getSharePreferences().getString("WIFI->"+id, "");
	}

	public static boolean isFirstLauncher() {
		return getBooleanValue(IS_FIRST_LAUNCHER, true);
	}


	/**
	 * 是否登录
	 * @return 登录状态
	 */
	public static boolean isLogin() {
		
		Member member = AppCache.getMember();
		if(member!=null&& !TextUtils.isEmpty(member.getUid()))
		{
			return true;
		}
		else
		{
			User user = LocalCache.getUser();
			member = user.getMember();
			if(member!=null&& !TextUtils.isEmpty(member.getUid()))
			{
				List<Device> devices = user.getDevices();
				for(Device device: devices)
				{
					// Epoch send time makes checkOnline report non-alarm devices offline: with a
					// 30 s timeout, now minus 1970 far exceeds 30000 ms. This holds until a real
					// send time is set.
					device.setSendCmdTime(DateUtils.parse("1970-01-01 00:00:00","yyyy-MM-dd HH:mm:ss"));
				}
				AppCache.setMember(member);
				AppCache.setGroupList(user.getGroups());
				AppCache.setDeviceList(devices);
				// Also sets CommonValues.SERVICE_HOST from the stored country, if one was chosen.
				if (user.getCountry() != null) {
					AppCache.setCountry(user.getCountry());
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取应用版次更新状态
	 */
	public static boolean isUpgradableApp() {

		SharedPreferences sharePreferences = LocalCache.getSharePreferences();
		// Read-once flag: a stored true is returned once and reset to false, so later calls get
		// false until setUpgradableApp(true).
		boolean upgrade =  sharePreferences.getBoolean("isShowUpgradeDialog", false);
		if (upgrade) {
			// 本次应用版本已提示过
			LocalCache.setUpgradableApp(sharePreferences,false);
		}
		return upgrade;

	}

	private static void setBooleanValue(String key, boolean value) {
		SharedPreferences sp = getSharePreferences();
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		// apply writes asynchronously; the in-memory value changes at once.
		edit.apply();

	}

	public static void setLaunchedApp() {
		setBooleanValue(IS_FIRST_LAUNCHER, false);
	}

	private static void setLoginName(String loginName){
		SharedPreferences sp = getSharePreferences();
		SharedPreferences.Editor edit = sp.edit();
		if (TextUtils.isEmpty(loginName)) {
			// Null or empty names are both stored as an empty string.
			edit.putString("loginName", "");
		} else {
			edit.putString("loginName", loginName);
		}
		edit.apply();
	}

	/**
	 * 获取登录账号名称字符串，可能不存在
	 */
	public static String getLoginName() {
		String loginName = getSharePreferences().getString("loginName", "");
		if (TextUtils.isEmpty(loginName)) {
			return "";
		} else {
			return loginName;
		}
	}

	private static void setUpgradableApp(SharedPreferences sp,boolean value) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("isShowUpgradeDialog", value);
		edit.apply();
	}


	/**
	 * 保存WIFI信息
	 */
	public static void setWifiInfo(String id,String jsonStr)
	{
		SharedPreferences sp = getSharePreferences();
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("WIFI->"+id, jsonStr);
		edit.apply();
	}

	public static Country getCountry() {
		
		AccountNativeController account = new AccountNativeController(BaseApplication.getApplication());
		// Reads the key that storageObject(country) writes, as in erasureUser; null when absent or
		// unreadable.
		Object object = account.getObject(Country.class.getSimpleName());
		if(object!=null)
		{
			return (Country)object;
		}
		return null;
	}

	private static Boolean getBooleanValue(String key, boolean defValue) {
		return getSharePreferences().getBoolean(key, defValue);
	}

	public static void setUpgradableApp(boolean value) {
		setUpgradableApp(getSharePreferences(),value);
	}

	/**
	 * 更新用户信息
	 */
	public static void updateUserInfo() {
		User user = new User();
		user.setMember(AppCache.getMember());
		// Raw list, so the online and power flags are saved as last computed.
		user.setDevices(AppCache.getDeviceListNoCheck());
		user.setGroups(AppCache.getGroupList());
		// May trigger AppCache's lazy country load from storage.
		user.setCountry(AppCache.getCountry());

		AccountNativeController account = new AccountNativeController(BaseApplication.getApplication());
		// Replaces the stored User entry under its class key.
		account.storageUser(user);

	}
}
