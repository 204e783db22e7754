/*
 * Serializable product description holding identifiers and names, an icon, a network configuration
 * type, and settings for smart config and AP config provisioning, including the target host, port,
 * Wi-Fi name and password. Plain getters and setters hold the values. The two isSupport methods
 * derive each capability from its timeout.
 */
package com.nordalia.core.model;

import java.io.Serializable;

public class Product implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class layout.
     */
    private String cid;
    private String deviceType;
    private String name;
    /**
     * nameEn and nameZh sit beside name; nothing here picks one by locale.
     */
    private String nameEn;
    private String nameZh;
    private String icon;
    private String netConfigType;
    /**
     * The timeouts double as switches: a value of 0, the int default, marks that mode as
     * unsupported.
     */
    private int smartConfigTimeout;
    private int apConfigTimeout;
    private String wifiName;
    private String wifiPassword;
    private String domain;
    /**
     * Host and port are stored as given; the port is not range-checked, so 0 remains possible.
     */
    private String apTargetHost;
    private int apTargetPort;

    public int getApConfigTimeout() {
        return apConfigTimeout;
    }

    public String getApTargetHost() {
        return apTargetHost;
    }

    public int getApTargetPort() {
        return apTargetPort;
    }

    public String getCid() {
        return cid;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDomain() {
        return domain;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getNetConfigType() {
        return netConfigType;
    }

    public int getSmartConfigTimeout() {
        return smartConfigTimeout;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    /**
     * True only for a positive timeout; for example, 30 gives true while 0 or -1 give false.
     */
    public boolean isSupportApConfig() {
        return apConfigTimeout > 0;
    }

    /**
     * The same rule applies to smart config: a smartConfigTimeout of 60 gives true and 0 gives
     * false.
     */
    public boolean isSupportSmartConfig() {
        return smartConfigTimeout > 0;
    }

    public void setApConfigTimeout(int apConfigTimeout) {
        this.apConfigTimeout = apConfigTimeout;
    }

    public void setApTargetHost(String apTargetHost) {
        this.apTargetHost = apTargetHost;
    }

    public void setApTargetPort(int apTargetPort) {
        this.apTargetPort = apTargetPort;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public void setNetConfigType(String netConfigType) {
        this.netConfigType = netConfigType;
    }

    public void setSmartConfigTimeout(int smartConfigTimeout) {
        this.smartConfigTimeout = smartConfigTimeout;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }
}
