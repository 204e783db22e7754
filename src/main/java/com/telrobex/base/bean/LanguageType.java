/*
 * Supported languages keyed by their language code.
 */
package com.telrobex.base.bean;

public enum LanguageType {
  CHINESE("zh"),ENGLISH("en"),MALAY("ms");

  private final String type;


  LanguageType(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }

  /**
   * Unknown codes fall back to CHINESE, so "fr" gives CHINESE; a null code throws
   * NullPointerException in the switch.
   */
  public static LanguageType getLanguageType(String type){
    switch (type){
      case "zh":
        return CHINESE;
      case "en":
        return ENGLISH;
      case "ms":
        return MALAY;
        default:
          return CHINESE;
    }
  }
}
