/*
 * When the verification-code request succeeds, this calls getVerifyCodeResult on the login view.
 * The String reply data is not read.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;

class VerifyCodeCallback extends ResultSubscriber<String> {
    final LoginPresenter presenter;

    VerifyCodeCallback(LoginPresenter presenter, Context activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult<String> result) {
        presenter.mvpView.getVerifyCodeResult();
    }
}
