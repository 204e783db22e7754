/*
 * On a successful password update, closes the presenter's activity; the result string is ignored
 * and failures use ResultSubscriber's handling.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;

class UpdatePasswordSubscriber extends ResultSubscriber<String> {

    final UpdatePasswordPresenter presenter;

    UpdatePasswordSubscriber(UpdatePasswordPresenter updatePasswordPresenter, Context context) {
        super(context);
        this.presenter = updatePasswordPresenter;
    }

    @Override
    public void onSuccess(ApiResult<String> result) {
        this.presenter.mActivity.finish();
    }
}
