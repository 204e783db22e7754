/*
 * Serializable record for one device: identity strings (deviceMac, deviceType, deviceName, appId,
 * uid, gid), protocol strings for query, login, switch, reconnect and countdown commands, publish
 * and subscribe topics, capability flags, and runtime state such as online, power, selection and
 * the last command time. Fields are reached only through plain getters and setters, and no value
 * is validated. Only getDeviceExt substitutes a value. User keeps a list of these as its devices.
 */
package com.nordalia.core.model;

import java.io.Serializable;
import java.util.Date;

public class Device implements Serializable {

    /**
     * Fixed so Java serialization accepts streams written before compatible field changes; it is
     * compared only with Device streams, so Group and Member using the same number has no effect
     * here.
     */
    private static final long serialVersionUID = 588478700381076358L;

    /**
     * Kept as opaque strings; Group and Member have fields with the same names, but nothing here
     * links them.
     */
    private String appId;

    private String deviceMac;

    private String deviceType;

    private String deviceName;

    private Date bindTime;

    private String gid;

    private String uid;

    private String ver;

    private String header;

    private boolean alarmDevice;

    /**
     * Command strings are held verbatim; this class never parses or checks them.
     */
    private String queryCmd;

    private String queryData;

    private String loginCmd;

    /**
     * Topic names are stored per device; Member carries its own subTopic separately.
     */
    private String pubTopic;

    private String subTopic;

    /**
     * The switch command and its on and off payloads are plain strings; nothing here ties them to
     * the power flag.
     */
    private String switchCmd;

    private String switchOn;

    private String switchOff;

    private String reconnectCmd;

    private String reconnectData;

    /**
     * Capability flags default to false, so a device counts as lacking upgrade, timer and reset
     * support until they are set.
     */
    private boolean supportUpgrade;

    private boolean supportTimer;

    private boolean supportReset;

    private String deviceExt;

    /**
     * Countdown fields have getters and setters but are not included in toString.
     */
    private String countdownCmd;

    private String countdownOn;

    private String countdownOff;

    /**
     * Stored as a mutable Date; the getter returns this same object, so changing it through the
     * getter changes the device.
     */
    private Date sendCmdTime;

    /**
     * Free-form string payload, returned and stored exactly as given.
     */
    private String data;

    /**
     * Defaults to false until setOnline is called.
     */
    private boolean online;

    /**
     * Read through isSelected and written through setSelected. It is an ordinary field, so it is
     * serialized with the rest.
     */
    private boolean isSelected;

    public String getAppId() {
        return appId;
    }

    public Date getBindTime() {
        return bindTime;
    }

    public String getCountdownCmd() {
        return countdownCmd;
    }

    public String getCountdownOff() {
        return countdownOff;
    }

    public String getCountdownOn() {
        return countdownOn;
    }

    public String getData() {
        return data;
    }

    /**
     * Never returns null: a null deviceExt comes back as an empty string, while the stored field
     * stays null.
     */
    public String getDeviceExt() {
        return deviceExt == null ? "" : deviceExt;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getGid() {
        return gid;
    }

    public String getHeader() {
        return header;
    }

    public boolean isAlarmDevice() {
        return alarmDevice;
    }

    public String getLoginCmd() {
        return loginCmd;
    }

    public String getPubTopic() {
        return pubTopic;
    }

    public String getQueryCmd() {
        return queryCmd;
    }

    public String getQueryData() {
        return queryData;
    }

    public String getReconnectCmd() {
        return reconnectCmd;
    }

    public String getReconnectData() {
        return reconnectData;
    }

    public Date getSendCmdTime() {
        return sendCmdTime;
    }

    public String getSubTopic() {
        return subTopic;
    }

    public boolean getSupportUpgrade() {
        return supportUpgrade;
    }

    public String getSwitchCmd() {
        return switchCmd;
    }

    public String getSwitchOff() {
        return switchOff;
    }

    public String getSwitchOn() {
        return switchOn;
    }

    public String getUid() {
        return uid;
    }

    public String getVer() {
        return ver;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Reads the power field, which is declared further down next to toString.
     */
    public boolean isPower() {
        return power;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSupportReset() {
        return supportReset;
    }

    public boolean isSupportTimer() {
        return supportTimer;
    }

    public void setAlarmDevice(boolean alarmDevice) {
        this.alarmDevice = alarmDevice;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBindTime(Date bindTime) {
        this.bindTime = bindTime;
    }

    public void setCountdownCmd(String countdownCmd) {
        this.countdownCmd = countdownCmd;
    }

    public void setCountdownOff(String countdownOff) {
        this.countdownOff = countdownOff;
    }

    public void setCountdownOn(String countdownOn) {
        this.countdownOn = countdownOn;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDeviceExt(String deviceExt) {
        this.deviceExt = deviceExt;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setLoginCmd(String loginCmd) {
        this.loginCmd = loginCmd;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPower(boolean power) {
        this.power = power;
    }

    public void setPubTopic(String pubTopic) {
        this.pubTopic = pubTopic;
    }

    public void setQueryCmd(String queryCmd) {
        this.queryCmd = queryCmd;
    }

    public void setQueryData(String queryData) {
        this.queryData = queryData;
    }

    public void setReconnectCmd(String reconnectCmd) {
        this.reconnectCmd = reconnectCmd;
    }

    public void setReconnectData(String reconnectData) {
        this.reconnectData = reconnectData;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSendCmdTime(Date sendCmdTime) {
        this.sendCmdTime = sendCmdTime;
    }

    public void setSubTopic(String subTopic) {
        this.subTopic = subTopic;
    }

    public void setSupportReset(boolean supportReset) {
        this.supportReset = supportReset;
    }

    public void setSupportTimer(boolean supportTimer) {
        this.supportTimer = supportTimer;
    }

    public void setSupportUpgrade(boolean supportUpgrade) {
        this.supportUpgrade = supportUpgrade;
    }

    public void setSwitchCmd(String switchCmd) {
        this.switchCmd = switchCmd;
    }

    public void setSwitchOff(String switchOff) {
        this.switchOff = switchOff;
    }

    public void setSwitchOn(String switchOn) {
        this.switchOn = switchOn;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Defaults to false; only setPower changes it.
     */
    private boolean power;

    @Override
    public String toString() {
        // Lists most fields with string values in single quotes. For example, a device named Lamp
        // with a null ver prints deviceName='Lamp' and ver='null'. deviceExt and the countdown
        // fields are left out.
        return "Device{" +
                "appId='" + appId + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", bindTime=" + bindTime +
                ", gid='" + gid + '\'' +
                ", uid='" + uid + '\'' +
                ", ver='" + ver + '\'' +
                ", header='" + header + '\'' +
                ", alarmDevice=" + alarmDevice +
                ", queryCmd='" + queryCmd + '\'' +
                ", queryData='" + queryData + '\'' +
                ", loginCmd='" + loginCmd + '\'' +
                ", pubTopic='" + pubTopic + '\'' +
                ", subTopic='" + subTopic + '\'' +
                ", switchCmd='" + switchCmd + '\'' +
                ", switchOn='" + switchOn + '\'' +
                ", switchOff='" + switchOff + '\'' +
                ", reconnectCmd='" + reconnectCmd + '\'' +
                ", reconnectData='" + reconnectData + '\'' +
                ", supportUpgrade=" + supportUpgrade +
                ", supportTimer=" + supportTimer +
                ", supportReset=" + supportReset +
                ", sendCmdTime=" + sendCmdTime +
                ", data='" + data + '\'' +
                ", online=" + online +
                ", power=" + power +
                ", isSelected=" + isSelected +
                '}';
    }
}
