/*
 * Holds one mutable public static default, onlineTimeoutSeconds, set to 10.
 */
package com.nordalia.core.netconfig;

/**
 * 配网默认值
 */
public class ConfigDefaults {

    public static  Integer  onlineTimeoutSeconds=10;


}
