/*
 * Requests logout with an empty argument map and passes the reply to UserInfoLogoutSubscriber. The
 * view interface declares only logoutSuccess.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.presenter.CommonPresenter;

import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenter extends CommonPresenter<UserInfoPresenter.UserInfoView> {

    public UserInfoPresenter(UserInfoView mvpView) {
        attachView(mvpView);
    }

    public void loginOut() {
        Map<String, Object> args = new HashMap<>();
        addSubscription(apiStores.logout(args), new UserInfoLogoutSubscriber(this, mActivity));
    }


    public interface UserInfoView {
        void logoutSuccess();
    }
}
