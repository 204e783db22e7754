/*
 * Immutable pair of icon and url strings, set once in the constructor and only read back
 * afterwards.
 */
package com.nordalia.core.model;

/**
 * A smart speaker entry: its icon number and the page that explains it.
 */
public class VoiceBox {
    private final String icon;
    private final String url;

    public VoiceBox(String icon, String url) {
        this.icon = icon;
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
