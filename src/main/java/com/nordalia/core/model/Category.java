/*
 * Serializable record of an id, two names and a selection flag; among its fields only selected has
 * a setter.
 */
package com.nordalia.core.model;

import java.io.Serializable;

/**
 * A product category of the server's catalogue; selected marks the one shown on the choice screen.
 */
public class Category implements Serializable {
    private String cid;
    private String nameZh;
    private String nameEn;
    /**
     * Defaults to false; setSelected is its only writer here, so callers keep any one-selected
     * rule themselves.
     */
    private boolean selected;

    public String getCid() {
        return cid;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getNameEn() {
        return nameEn;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
