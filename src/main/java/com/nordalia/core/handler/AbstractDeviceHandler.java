/*
 * Contract for per-device-type handlers that read power and alarm state from a device's data
 * string.
 */
package com.nordalia.core.handler;

public abstract class AbstractDeviceHandler {

	public abstract boolean isPower(String data);
	
	public abstract boolean isAlarm(String data);
	
}
