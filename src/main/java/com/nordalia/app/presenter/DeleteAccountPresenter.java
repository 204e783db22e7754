/*
 * Sends an account-deletion request with an empty parameter map and leaves all handling of the
 * response to DeleteAccountCallback, which gets this presenter and its activity; the view
 * interface declares no methods.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.presenter.CommonPresenter;

import java.util.HashMap;

public class DeleteAccountPresenter extends CommonPresenter<DeleteAccountPresenter.DeleteAccountView> {
    public DeleteAccountPresenter(DeleteAccountView mvpView) {
        super();
        attachView(mvpView);
    }

    public void deleteAccount() {
        addSubscription(apiStores.accountDel(new HashMap<String, Object>()),new DeleteAccountCallback(this,mActivity));
    }


    public interface DeleteAccountView {

    }

}
