/*
 * Serializable record of an app update: id, timestamp, update type, version number and name, a
 * mandatory flag, a connect string and lines of update text. Only id has a setter, and timeStamp
 * and updateType have no getters.
 */
package com.telrobex.base.bean;

import java.io.Serializable;
import java.util.List;

public class VersionUpdateInfo implements Serializable {

  private String id;
  private String timeStamp;
  private int updateType;
  private int versionNumber;
  private String versionName;
  private boolean mandatoryUpdating;
  private String connect;
  private List<String> updateContent;

  public String getId() {
    return id;
  }

  public String getConnect() {
    return connect;
  }

  public List<String> getUpdateContent() {
    return updateContent;
  }

  public String getVersionName() {
    return versionName;
  }

  public int getVersionNumber() {
    return versionNumber;
  }

  /**
   * False unless the field was set when the object was filled.
   */
  public boolean isMandatoryUpdating() {
    return mandatoryUpdating;
  }

  public void setId(String id) {
    this.id = id;
  }

}
