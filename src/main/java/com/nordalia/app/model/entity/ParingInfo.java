/*
 * Holds the Wi-Fi SSID, BSSID and password together with a Product, as a mutable Serializable
 * value with getters and setters for each field.
 */
package com.nordalia.app.model.entity;

import com.nordalia.core.model.Product;

import java.io.Serializable;

public class ParingInfo implements Serializable {
    private String ssid;
    private String bssid;
    private String password;
    /**
     * Serializing this object also serializes product, so a Product that is set must itself be
     * serializable.
     */
    private Product product;

    public ParingInfo(String ssid, String bssid, String password, Product product) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.password = password;
        this.product = product;
    }

    public String getBssid() {
        return bssid;
    }

    public String getPassword() {
        return password;
    }

    public Product getProduct() {
        return product;
    }

    public String getSsid() {
        return ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Leaves product null.
     */
    public ParingInfo(String ssid, String bssid, String password) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.password = password;
    }

    /**
     * Leaves bssid and product null.
     */
    public ParingInfo(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }
}
