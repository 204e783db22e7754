package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;

/**
 * Only success is forwarded to the view; failure handling is inherited from ResultSubscriber.
 */
class UserInfoLogoutSubscriber extends ResultSubscriber<String> {

    final UserInfoPresenter presenter;

    UserInfoLogoutSubscriber(UserInfoPresenter userInfoPresenter, Context context) {
        super(context);
        this.presenter = userInfoPresenter;
    }

    @Override
    public void onSuccess(ApiResult<String> result) {
        //回调登出成功
        presenter.mvpView.logoutSuccess();
    }
}
