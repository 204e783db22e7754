/*
 * Plain serializable bean for one country entry: its codes, English and Chinese names, app domain
 * and a sort letter, filled through setters and read back through getters.
 */
package com.nordalia.core.model.country;

import java.io.Serializable;

/**
 * 国码bean
 */
public class Country implements Serializable{
    private String appDomain;
    private String areaCode;
    private String countryCode;
    private String countryNameEn;
    private String countryNameZh;
    /**
     * Sort key for CountryComparator, which orders entries by comparing this string; the value "#"
     * puts an entry after all others, and the comparator needs it non-null.
     */
    private String letter;
    
    public Country (){
    }
    
    public String getAppDomain () {
        return appDomain;
    }

    public String getAreaCode () {
        return areaCode;
    }

    public String getCountryCode () {
        return countryCode;
    }
    public String getCountryNameEn () {
        return countryNameEn;
    }

    public String getCountryNameZh () {
        return countryNameZh;
    }

    public String getLetter () {
        return letter;
    }

    public void setAppDomain (String appDomain) {
        this.appDomain = appDomain;
    }

    public void setAreaCode (String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCountryCode (String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryNameEn (String countryNameEn) {
        this.countryNameEn = countryNameEn;
    }

    public void setCountryNameZh (String countryNameZh) {
        this.countryNameZh = countryNameZh;
    }

    public void setLetter (String letter) {
        this.letter = letter;
    }
}
