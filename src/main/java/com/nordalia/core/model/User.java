/*
 * Serializable bundle of a Member, a Country, and Device and Group lists, all set and read through
 * plain accessors.
 */
package com.nordalia.core.model;

import com.nordalia.core.model.country.Country;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    private Member member;
    private Country country;
    private List<Device> devices;
    private List<Group> groups;

    public Country getCountry() {
        return country;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public Member getMember() {
        return member;
    }

    /**
     * Returns an empty string when member is null, otherwise member.getUid(), which can itself be
     * null; with no member the result is "".
     */
    public String getUserId() {
        return null == member ? "" : member.getUid();
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public void setMember(Member member) {
        this.member = member;
    }
}
