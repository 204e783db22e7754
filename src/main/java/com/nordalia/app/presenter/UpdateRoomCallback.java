/*
 * After a group update succeeds, this replaces the cached group with the reply's data and
 * refreshes the stored user info. Only then does it tell the edit-room view.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;

class UpdateRoomCallback extends ResultSubscriber<Group> {
    final EditRoomPresenter presenter;

    UpdateRoomCallback(EditRoomPresenter presenter, Context activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult<Group> result) {
        AppCache.setGroup(result.getData());
        LocalCache.updateUserInfo();
        presenter.mvpView.updateGroupSuccess();
    }
}
