/*
 * Sends power and query commands to devices over MQTT. createHandler picks a handler class by
 * device type through reflection, and toggle uses it to read the current power state and send the
 * opposite switch command. Every send goes through sendCommand, which builds and checksums a
 * CommandFrame, stores the device in AppCache and publishes on the device's sub-topic.
 */
package com.nordalia.core.util;

import com.telrobex.base.util.ToastUtils;
import com.nordalia.core.handler.AbstractDeviceHandler;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.mqtt.MqttManager;

import java.util.Date;
import java.util.List;

public class DeviceCommander {

	/**
	 * The device type is appended to this name, so type "85" loads Handler85.
	 */
	private static String handlerPrefix="com.nordalia.core.handler.Handler";
	
	/**
	 * Any failure, such as an unknown type or no accessible no-argument constructor, shows a toast
	 * and returns null.
	 */
	public static AbstractDeviceHandler createHandler(String deviceType){
		AbstractDeviceHandler handler=null;
		try{
			Class handlerClass=Class.forName(handlerPrefix+deviceType);
			handler=(AbstractDeviceHandler) handlerClass.newInstance();
		}catch(Exception e){
			ToastUtils.show("设备不支持java.lang.ClassNotFoundException: com.nordalia.core.handler.Handler"+deviceType+"\n");
		}
		return handler;
	}
	public static void toggle(Device device){
		AbstractDeviceHandler handler=createHandler(device.getDeviceType());
		// An unknown type has no handler; createHandler has already said so in a toast.
		if(handler==null)
			return;
		// Reads the device's last stored data; empty data counts as off, so toggle then sends on.
		boolean power=handler.isPower(device.getData());
		if(power){
			turnOff(device);
		}else{
			turnOn(device);
		}
	}
	
	public static Boolean turnOff(Device device){
		return sendCommand(device,device.getSwitchCmd(),device.getSwitchOff());
	}
	
	public static Boolean turnOn(Device device){
		return sendCommand(device,device.getSwitchCmd(),device.getSwitchOn());
	}
	
	/**
	 * Returns true once the publish call returns; any exception along the way is printed and gives
	 * false.
	 */
	public static Boolean sendCommand(Device device,String command,String data){
		try {
			CommandFrame frame=new CommandFrame();
			frame.setHeader(device.getHeader());
			frame.setMac(device.getDeviceMac());
			frame.setDeviceType(device.getDeviceType());
			frame.setCommand(command);
			frame.setData(data);
			frame.computeChecksum();
			// Only the first send stamps the time; later sends keep the existing value.
			if(device.getSendCmdTime()==null){
				device.setSendCmdTime(new Date());
			}
			AppCache.setDevice(device);
			MqttManager.getInstance(AppCache.getMember()).sendCommand(device.getSubTopic(), frame.build());
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	public static Boolean queryDevice(Device device){
		return sendCommand(device,device.getQueryCmd(),device.getQueryData());
		
	}
	/**
	 * Results are ignored; sendCommand catches its own exceptions, so the loop goes on past a
	 * failing device.
	 */
	public static void queryAll(){
		List<Device> list=AppCache.getDeviceList();
		if(DataValidator.isEmpty(list)){
			return;
		}
		for(Device device:list){
			queryDevice(device);
		}
	}
}
