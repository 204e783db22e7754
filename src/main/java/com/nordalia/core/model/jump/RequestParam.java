/*
 * Serializable request description holding a target URL, an optional title and an optional
 * parameter map; setTitle and setParams return the object so calls can be chained.
 */
package com.nordalia.core.model.jump;

import java.io.Serializable;
import java.util.HashMap;

public class RequestParam implements Serializable {

    private String title;
    private String url;
    private HashMap<String, Object> params;

    public RequestParam(String url) {
        this.url = url;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only when url is null; an empty string counts as present.
     */
    public boolean isUrlEmpty() {
        return url == null;
    }

    public RequestParam setParams(HashMap<String, Object> params) {
        this.params = params;
        return this;
    }

    public RequestParam setTitle(String title) {
        this.title = title;
        return this;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
