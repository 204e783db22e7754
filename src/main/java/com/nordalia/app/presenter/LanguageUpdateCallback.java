/*
 * Reports a successful language change to the view. It passes the language given at construction,
 * not anything from the reply, whose String data is not read.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;

class LanguageUpdateCallback extends ResultSubscriber<String> {
    final LanguageSettingPresenter presenter;
    final String language;

    LanguageUpdateCallback(LanguageSettingPresenter presenter, Context activity, String language) {
        super(activity);
        this.presenter = presenter;
        this.language = language;
    }

    @Override
    public void onSuccess(ApiResult<String> result) {
        presenter.mvpView.updateLanguageSuccess(language);
    }
}
