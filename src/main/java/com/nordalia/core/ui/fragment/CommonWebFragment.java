/*
 * Web fragment whose newInstance stores the RequestParam in its arguments under the key
 * RequestParam; initData later reads it back, sets the title when one is given and loads the
 * request's url into the base's webView. The presenter is built with this fragment as its view.
 */
package com.nordalia.core.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.nordalia.core.R;
import com.nordalia.core.model.jump.RequestParam;
import com.nordalia.core.presenter.CommonWebPresenter;
import com.telrobex.base.fragment.BaseWebFragment;
import com.telrobex.base.tools.jump.IFragmentParams;

/**
 * Shows the page of its RequestParam, under the request's title or else the page's own.
 */
public class CommonWebFragment extends BaseWebFragment<CommonWebPresenter> implements CommonWebPresenter.CommonWebView {

    public static CommonWebFragment newInstance(IFragmentParams<RequestParam> params) {
        CommonWebFragment fragment = new CommonWebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("RequestParam", params.params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_common_web;
    }

    @Override
    public CommonWebPresenter createPresenter() {
        return new CommonWebPresenter(this);
    }

    @Override
    protected void initData() {
        // Precondition: the fragment came from newInstance, since the arguments and the
        // RequestParam entry are read without checks.
        RequestParam request = (RequestParam) getArguments().getSerializable("RequestParam");
        if (!TextUtils.isEmpty(request.getTitle())) {
            setWebTitle(request.getTitle());
        }
        webView.loadUrl(request.getUrl());
    }
}
