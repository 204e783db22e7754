/*
 * Holds process-wide static state: devices, groups, countries, categories, products, the logged-in
 * member, the chosen country, the current group and the MAC of the device being controlled. It
 * also builds fixed default lists and language-specific page addresses. getDeviceList and
 * getDeviceListByGroupId recompute each device's online and power flags through DeviceCommander
 * handlers on every call, while getDeviceListNoCheck returns the raw list. Device and group writes
 * upsert by MAC or gid. The country loads lazily from LocalCache, and setCountry also redirects
 * CommonValues.SERVICE_HOST.
 */
package com.nordalia.core.model.cache;

import android.content.Context;

import com.telrobex.base.BaseApplication;
import com.telrobex.base.config.AppConfig;
import com.nordalia.core.R;
import com.nordalia.core.netconfig.ConfigDefaults;
import com.nordalia.core.handler.AbstractDeviceHandler;
import com.nordalia.core.model.Category;
import com.nordalia.core.model.CommonValues;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.Member;
import com.nordalia.core.model.ModuleType;
import com.nordalia.core.model.Product;
import com.nordalia.core.model.VoiceBox;
import com.nordalia.core.model.country.Country;
import com.nordalia.core.util.DeviceCommander;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * APP缓存数据
 */
public class AppCache {
	/**
	 * Getters hand out this live list, and setDeviceList may swap it for the caller's list.
	 */
	private static List<Device> deviceList = new ArrayList<>();
	private static List<Group> groupList = new ArrayList<>();
	private static List<Country> countryList = new ArrayList<>();
	private static List<Category> categoryList = new ArrayList<>();
	private static List<Product> productList = new ArrayList<>();

	private static Group currentGroup;
	private static Member member;
	private static Country country;
	private static String curControlDeviceMac;
	private static boolean isSystemOperateExsit;

	/**
	 * Upserts by MAC through setDevice: an entry with an equal MAC is replaced, otherwise the
	 * device is appended.
	 */
	public static void addDevice(Device device) {
		setDevice(device);
	}

	/**
	 * Upserts by gid like setGroup and returns the same group.
	 */
	public static Group addGroup(Group group)
	{
		setGroup(group);
		return group;
	}

	public static boolean isSystemOperateExsit() {
		return isSystemOperateExsit;
	}

	public static void setIsSystemOperateExsit(boolean isSystemOperateExsit) {
		AppCache.isSystemOperateExsit = isSystemOperateExsit;
	}

	/**
	 * 检查设备在线状态
	 */
	private static boolean checkOnline(Device item) {

		// Non-alarm devices are online when no command was ever sent, or the last one is within
		// ConfigDefaults.onlineTimeoutSeconds. For example, with 30 a command sent 31 s ago reads
		// offline. Alarm devices take the handler's isAlarm result, and an unknown type reads
		// offline.
		boolean online = false;

		if(!item.isAlarmDevice())
		{
			if(item.getSendCmdTime()==null) {
				online = true;
			}
			else if((new Date().getTime() - item.getSendCmdTime().getTime()) <= ConfigDefaults.onlineTimeoutSeconds * 1000)
			{
				online = true;
			}
		}
		else
		{
			AbstractDeviceHandler handler = DeviceCommander.createHandler(item.getDeviceType());
			if(handler!=null)
			{
				online = handler.isAlarm(item.getData());
			}
		}

		return online;

	}

	public static List<Category> getCategoryList() {
		return categoryList;
	}

	/**
	 * 获取用户协议的网址
	 */
	public static String getCooperationAgreement() {
		String baseUrl = "http://iot.smarthome.example/";
		// The language code from AppConfig is the page suffix, so each language gets its own
		// agreement page.
		String lang = AppConfig.getLanguage();
		StringBuilder sb= new StringBuilder();
		sb.append(baseUrl);
		sb.append("/speech/view/protocol_");
		sb.append(lang);
		return sb.toString();
	}

	public static Country getCountry() {
		// Lazy load from storage. If nothing is stored it stays null and the next call tries
		// again. Unlike setCountry, it leaves CommonValues.SERVICE_HOST untouched.
		if (AppCache.country == null) {
			AppCache.country = LocalCache.getCountry();
		}
		return country;
	}

	public static List<Country> getCountryList() {
		return countryList;
	}

	public static String getCurControlDeviceMac() {
		return curControlDeviceMac;
	}

	/**
	 * 获取客厅，主卧，厨房等默认列表
	 */
	public static List<Group> getDefaultRooms() {
		// Built fresh on each call: ids "1" to "10" with names localized through the application
		// context.
		List<Group> list = new ArrayList<>();
		Context context = BaseApplication.getInstance();
		list.add(new Group(context.getString(R.string.sitting_room), "1"));
		list.add(new Group(context.getString(R.string.master_bedroom), "2"));
		list.add(new Group(context.getString(R.string.toilet), "3"));
		list.add(new Group(context.getString(R.string.second_lie), "4"));
		list.add(new Group(context.getString(R.string.the_study), "5"));
		list.add(new Group( context.getString(R.string.the_balcony), "6"));
		list.add(new Group( context.getString(R.string.the_meeting_room), "7"));
		list.add(new Group( context.getString(R.string.the_office), "8"));
		list.add(new Group( context.getString(R.string.coffee), "9"));
		list.add(new Group( context.getString(R.string.the_kitchen), "10"));
		return list;
	}

	/**
	 * 获取默认的语音音箱列表
	 */
	public static List<VoiceBox> getDefaultVoiceBox() {
		// Ids "1" to "6", each paired with its page path under the same base.
		List<VoiceBox> list = new ArrayList<>();
		String baseUrl = "http://iot.smarthome.example/";
		list.add(new VoiceBox("1", baseUrl + "speech/view/alexa/box"));
		list.add(new VoiceBox("2",baseUrl+"speech/view/aliiot/box"));
		list.add(new VoiceBox("3", baseUrl + "speech/view/google/box"));
		list.add(new VoiceBox("4", baseUrl + "speech/view/xiaoai/box"));
		
		list.add(new VoiceBox("5", baseUrl + "speech/view/doss/box"));
		list.add(new VoiceBox("6", baseUrl + "speech/view/dingdong/box"));
		return list;
	}

	public static Device getDeviceByDeviceMac(String mac) {
		
		// First match wins; null when absent. Every cached device needs a non-null MAC. Letter case
		// is ignored: status frames carry the MAC in upper case, pairing may store it in lower case.
		for(Device d:deviceList)
		{
			if(d.getDeviceMac().equalsIgnoreCase(mac))
			{
				return d;
			}
		}
		return null;
	}

	public static List<Device> getDeviceList() {
		// Refreshes online and power on each cached Device in place; set stores the same object
		// back.
		for(int i=0; i<deviceList.size();i++)
		{
			Device item = deviceList.get(i);
			setDeviceAttr(item);
			deviceList.set(i, item);
		}
		return deviceList;
	}

	public static List<Device> getDeviceListByGroupId(String groupId) {

		List<Device> list  = new ArrayList<>();
		for(Device d: deviceList)
		{
			// Each device needs a non-null gid. Returns a new list, but it holds the same Device
			// objects, refreshed as a side effect.
			if(d.getGid().equals(groupId))
			{
				setDeviceAttr(d);
				list.add(d);
			}
		}
		return list;
	}

	/**
	 * No online or power refresh; LocalCache.updateUserInfo persists this list as-is.
	 */
	public static List<Device> getDeviceListNoCheck() {
		return deviceList;
	}

	/**
	 * 获取风扇灯的模块列表
	 */
	public static List<ModuleType> getFanLightModuleList() {
		Context context = BaseApplication.getInstance();
		List<ModuleType> list = new ArrayList<>();
		// Codes "01", "02" and "03" stand for device only, light only, and both.
		list.add(new ModuleType(context.getString(R.string.cache_device),"01"));
		list.add(new ModuleType(context.getString(R.string.cache_light),"02"));
		list.add(new ModuleType(context.getString(R.string.device_and_light),"03"));
		return list;
	}

	public static Group getGroupByGid(String gid)
	{
		// First exact, case-sensitive gid match wins; null when absent.
		for(Group g: groupList)
		{
			if(g.getGid().equals(gid))
			{
				return g;
			}
		}
		return null;
	}

	public static List<Group> getGroupList() {
		return groupList;
	}

	/**
	 * 获取当前用户信息
	 */
	public static Member getMember() {
		return member;
	}

	/**
	 * 获取落地扇的模块列表
	 */
	public static List<ModuleType> getPedestalFanModuleList() {
		Context context = BaseApplication.getInstance();
		List<ModuleType> list = new ArrayList<>();
		list.add(new ModuleType( context.getString(R.string.cache_fan), "01"));
		list.add(new ModuleType( context.getString(R.string.cache_swing),"02"));
		list.add(new ModuleType( context.getString( R.string.fan_and_swing),"03"));
		return list;
	}

	/**
	 * 获取隐私政策的网址
	 */
	public static String getPrivacyPolicy() {
		String baseUrl = "http://iot.smarthome.example/";
		// Same construction as getCooperationAgreement, with the policy page prefix.
		String lang = AppConfig.getLanguage();
		StringBuilder sb= new StringBuilder();
		sb.append(baseUrl);
		sb.append("/speech/view/policy_");
		sb.append(lang);
		return sb.toString();
	}

	public static List<Product> getProductList() {
		return productList;
	}

	public static void removeDevice(String deviceMac) {

		for(int i=0; i<deviceList.size(); i++)
		{
			Device d = deviceList.get(i);
			// Exact-case MAC match, unlike getDeviceByDeviceMac.
			if(d.getDeviceMac().equals(deviceMac))
			{
				// Decrementing i rechecks the element that shifted into slot i, so consecutive
				// duplicates are all removed.
				deviceList.remove(i--);
			}
		}
	}

	public static void removeGroup(String groupId) {


		for(int i=0; i<groupList.size(); i++)
		{
			Group g = groupList.get(i);
			if(g.getGid().equals(groupId))
			{
				groupList.remove(i);
			}
		}
	}

	public static void setCategoryList(List<Category> categoryList) {
		// Stored by reference, so later changes to the caller's list show through getCategoryList.
		AppCache.categoryList = categoryList;
	}

	public static void setCountry(Country country) {
		AppCache.country = country;
		// country must be non-null. Its app domain becomes the service host for later requests.
		CommonValues.SERVICE_HOST = country.getAppDomain();
	}

	public static void setCountryList(List<Country> countryList) {
		AppCache.countryList = countryList;
	}

	/**
	 * 保存当前正在操作设备的MAC地址
	 * @param deviceMac
	 */
	public static void setCurControlDeviceMac(String deviceMac) {
		AppCache.curControlDeviceMac = deviceMac;
	}

	public static Group getCurrentGroup() {
		return currentGroup;
	}

	public static void setCurrentGroup(Group group) {AppCache.currentGroup = group;}

	public static void setDevice(Device device) {

		boolean find = false;
		for(int i=0; i<deviceList.size();i++)
		{
			// Every entry with an equal MAC is replaced; the device is appended only if none
			// matched.
			if(deviceList.get(i).getDeviceMac().equals(device.getDeviceMac()))
			{
				deviceList.set(i, device);
				find = true;
			}
		}
		
		if(!find)
			deviceList.add(device);
	}

	private static void setDeviceAttr(Device item) {
		// Writes online and power onto the Device itself, so every holder of that object sees the
		// new values.
		boolean isOnline = AppCache.checkOnline(item);
		item.setOnline(isOnline);

		AbstractDeviceHandler handler = DeviceCommander.createHandler(item.getDeviceType());
		if(handler!=null)
		{
			// Without a handler for the type, the power flag keeps its previous value.
			item.setPower(handler.isPower(item.getData()));
		}
	}

	public static void setDeviceList(List<Device> list) {
		// The old list is emptied first, so anyone still holding it sees it empty. A non-null list
		// is then adopted by reference; with null, the emptied list remains.
		deviceList.clear();
		if(list!=null)
		{
			deviceList = list;
		}
	}


	public static void setGroup(Group group) {
		boolean find = false;
		for(int i=0; i<groupList.size();i++)
		{
			if(groupList.get(i).getGid().equals(group.getGid()))
			{
				groupList.set(i, group);
				find = true;
			}
		}

		if(!find)
			groupList.add(group);
	}

	public static void setGroupList(List<Group> groupList) {
		// A null list leaves the cached groups unchanged.
		if(groupList==null)
		{
			return;
		}

		// Copies into the existing list, so references obtained from getGroupList stay current.
		AppCache.groupList.clear();
		AppCache.groupList.addAll(groupList);

	}

	public static void setMember(Member member) {
		AppCache.member = member;
	}

	public static void setProductList(List<Product> productList) {
		AppCache.productList = productList;
	}
}
