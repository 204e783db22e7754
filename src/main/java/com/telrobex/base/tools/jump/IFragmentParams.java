/*
 * Serializable holder for one public, generic argument value given to a fragment.
 */
package com.telrobex.base.tools.jump;

import java.io.Serializable;

/**
 * Fragment 跳转参数基类.
 */
public class IFragmentParams<T> implements Serializable {

    public T params;

    public IFragmentParams(T params) {
        this.params = params;
    }
}
