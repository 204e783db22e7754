/*
 * Sends a password change made of the caller's arguments plus the stored token.
 * UpdatePasswordSubscriber handles the reply.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.presenter.CommonPresenter;

import java.util.Map;

public class UpdatePasswordPresenter extends CommonPresenter<UpdatePasswordPresenter.UpdatePasswordView> {

    public UpdatePasswordPresenter(UpdatePasswordView mvpView) {
        attachView(mvpView);
    }

    /**
     * 修改密码
     */
    public void updatePassword(Map<String, Object> args) {
        // This writes into the caller's map, so the map must be mutable. Any token key already in
        // it is replaced.
        args.put("token", LocalCache.getToken());
        addSubscription(apiStores.updatePwd(args), new UpdatePasswordSubscriber(this, mActivity));
    }

    public interface UpdatePasswordView {
    }
}
