/*
 * Serializable pair of the fragment class to open and its optional arguments, sent as the "params"
 * Intent extra so another screen can read both back through the getters.
 */
package com.telrobex.base.tools.jump;

import com.mvp.view.MvpFragment;

import java.io.Serializable;

/**
 * Fragment 通用跳转参数.
 */
public class ActivityParams implements Serializable {

    private Class<? extends MvpFragment> mFragmentClazz;
    /**
     * Null when no arguments are given, as in startFragmentForResult.
     */
    private IFragmentParams mFragmentParams;

    public ActivityParams(Class<? extends MvpFragment> fragmentClazz, IFragmentParams fragmentParams) {
        this.mFragmentClazz = fragmentClazz;
        this.mFragmentParams = fragmentParams;
    }

    public Class<? extends MvpFragment> getFragmentClazz() {
        return mFragmentClazz;
    }

    public IFragmentParams getFragmentParams() {
        return mFragmentParams;
    }
}
