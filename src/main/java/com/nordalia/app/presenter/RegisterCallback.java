/*
 * Tells the login view that registration succeeded. The Member in the reply is not read or cached,
 * so no user state changes here.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Member;

class RegisterCallback extends ResultSubscriber<Member> {
    final LoginPresenter presenter;

    RegisterCallback(LoginPresenter presenter, Context activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult<Member> result) {
        presenter.mvpView.registerSuccess();
    }
}
