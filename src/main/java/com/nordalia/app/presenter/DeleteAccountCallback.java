/*
 * When the server confirms account deletion, this wipes the local user, opens the login fragment
 * and finishes the current activity, so the deleting screen closes.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.app.ui.login.LoginFragment;
import com.nordalia.core.model.cache.LocalCache;

class DeleteAccountCallback extends ResultSubscriber<String> {
    final DeleteAccountPresenter presenter;

    DeleteAccountCallback(DeleteAccountPresenter presenter, Context activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult<String> result) {
        // The user is erased before login is launched, so the erase has already happened when the
        // login screen starts.
        LocalCache.erasureUser();
        ActivityJumper.startFragment(presenter.mActivity, LoginFragment.class, null);
        presenter.mActivity.finish();
    }
}
