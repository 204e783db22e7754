/*
 * Ends the login flow once devices and rooms are loaded. On success it refreshes the cached user
 * info, closes the dialog and tells the login view; on failure it keeps the base handling and
 * still closes the dialog.
 */
package com.nordalia.app.presenter;

import com.telrobex.retrofit.DialogSubscriber;
import com.nordalia.core.model.cache.LocalCache;

class LoadDevicesAndRoomsSubscriber extends DialogSubscriber<Boolean> {

    final LoginPresenter presenter;

    LoadDevicesAndRoomsSubscriber(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onSuccess(Boolean data) {
        LocalCache.updateUserInfo();
        presenter.dimissDialog();
        presenter.mvpView.loginSuccess();
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        presenter.dimissDialog();
    }
}
