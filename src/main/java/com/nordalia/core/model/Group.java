/*
 * Serializable device group with a name and an icon, plus appId, uid and gid strings that are set
 * after construction. User keeps a list of these, and AppStatus clears the cached group list when
 * the last activity is destroyed.
 */
package com.nordalia.core.model;

import java.io.Serializable;

public class Group implements Serializable {

    private static final long serialVersionUID = 588478700381076358L;

    private String appId;

    private String uid;

    private String gid;
    private String groupName;
    private String icon;

    /**
     * Sets only groupName and icon; appId, uid and gid stay null until their setters run.
     */
    public Group(String groupName, String icon) {
        this.groupName = groupName;
        this.icon = icon;
    }

    public String getAppId() {
        return appId;
    }

    public String getGid() {
        return gid;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIcon() {
        return icon;
    }

    public String getUid() {
        return uid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
