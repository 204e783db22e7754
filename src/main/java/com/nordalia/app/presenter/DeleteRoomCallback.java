/*
 * On a successful group deletion, this removes the group from AppCache using the gid in the reply,
 * then tells the edit-room view. The reply must carry the deleted group's data, or getGid fails.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.cache.AppCache;

class DeleteRoomCallback extends ResultSubscriber<Group> {
    final EditRoomPresenter presenter;

    DeleteRoomCallback(EditRoomPresenter presenter, Context activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult<Group> result) {
        AppCache.removeGroup(result.getData().getGid());
        presenter.mvpView.deleteGroupSuccess();
    }
}
