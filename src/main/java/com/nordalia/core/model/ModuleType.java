/*
 * Serializable name and type pair, optionally tied to a deviceMac.
 */
package com.nordalia.core.model;

import java.io.Serializable;

public class ModuleType implements Serializable{

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape.
     */
    private String deviceMac;

    private String name;
    private String type;

    /**
     * The no-argument form leaves all three fields null.
     */
    public ModuleType() {
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ModuleType(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Leaves type and deviceMac null.
     */
    public ModuleType(String name) {
        this.name = name;
    }
}
