/*
 * Base presenter that gives each subclass an ApiService built from the shared Retrofit instance
 * and a loading dialog it can show, query and dismiss.
 */
package com.nordalia.core.presenter;

import com.telrobex.retrofit.LoadingDialog;
import com.telrobex.retrofit.RetrofitProvider;
import com.mvp.presenter.MvpPresenter;
import com.nordalia.core.api.ApiService;

/**
 * 业务逻辑基类
 */
public class CommonPresenter<V> extends MvpPresenter<V> {
    public ApiService apiStores;
    /**
     * Created on the first showDialog call from the inherited mActivity and reused afterwards;
     * dimissDialog and isShowingDialog do nothing harmful while it is null.
     */
    private LoadingDialog dialogLoading;

    public CommonPresenter() {
        apiStores = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    public void dimissDialog() {
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
    }

    public boolean isShowingDialog() {
        return dialogLoading != null && dialogLoading.isShowing();
    }

    public void showDialog() {
        if (dialogLoading == null) {
            dialogLoading = new LoadingDialog(mActivity);
        }
        dialogLoading.show();
    }
}
