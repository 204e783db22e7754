/*
 * Serializable account record holding login identity and contact details, profile location and
 * avatar fields, a session token, an MQTT address and subscribe topic, and app upgrade
 * information. All fields are private with plain getters and setters, and no value is checked or
 * derived. User wraps one Member and reads its uid. AppStatus clears the cached member through
 * AppCache.setMember(null) once the last activity is destroyed.
 */
package com.nordalia.core.model;

import java.io.Serializable;
import java.util.Date;

public class Member implements Serializable {

    /**
     * A fixed value keeps Java serialization of Member stable across compatible field changes; it
     * is checked only against Member streams.
     */
    private static final long serialVersionUID = 588478700381076358L;

    private String appId;
    /**
     * Fields that are never set stay null, or false and 0 for the primitives.
     */
    private String uid;
    private String loginName;
    private String nickname;
    private String passwd;
    private String countryCode;
    private String phone;
    private String email;
    /**
     * Mutable Date; getRegisterTime returns this same object, not a copy.
     */
    private Date registerTime;
    private String country;
    private String province;
    private String city;
    private String sex;
    private String headimgurl;
    /**
     * Returned exactly as stored; nothing here refreshes or clears it, so changing it takes
     * setToken.
     */
    private String token;
    /**
     * The address and subTopic are plain strings; this class does not parse or validate them.
     */
    private String mqttAddress;
    private String subTopic;
    private String appVer;
    /**
     * Defaults to false and is independent of appUpgradeUrl; setting one never sets the other.
     */
    private boolean appUpgrade;
    private String appUpgradeUrl;
    /**
     * An int, so it reads 0 until setAppAndroidVerCode is called.
     */
    private int appAndroidVerCode;
    private String appContactPhone;

    /**
     * Passed through as an opaque string.
     */
    private String extInfo;

    public int getAppAndroidVerCode() {
        return appAndroidVerCode;
    }

    public String getAppContactPhone() {
        return appContactPhone;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppUpgradeUrl() {
        return appUpgradeUrl;
    }

    public String getAppVer() {
        return appVer;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMqttAddress() {
        return mqttAddress;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public String getSex() {
        return sex;
    }

    public String getSubTopic() {
        return subTopic;
    }

    public String getToken() {
        return token;
    }

    /**
     * May return null; User.getUserId passes this value on unchanged whenever a member is present.
     */
    public String getUid() {
        return uid;
    }

    public boolean isAppUpgrade() {
        return appUpgrade;
    }

    public void setAppAndroidVerCode(int appAndroidVerCode) {
        this.appAndroidVerCode = appAndroidVerCode;
    }

    public void setAppContactPhone(String appContactPhone) {
        this.appContactPhone = appContactPhone;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppUpgrade(boolean appUpgrade) {
        this.appUpgrade = appUpgrade;
    }

    public void setAppUpgradeUrl(String appUpgradeUrl) {
        this.appUpgradeUrl = appUpgradeUrl;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMqttAddress(String mqttAddress) {
        this.mqttAddress = mqttAddress;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSubTopic(String subTopic) {
        this.subTopic = subTopic;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
