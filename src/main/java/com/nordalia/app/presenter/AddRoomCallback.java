/*
 * Handles the reply to a create-group request. The returned Group is added to the shared AppCache
 * before the presenter's view is told the group was added.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.cache.AppCache;

class AddRoomCallback extends ResultSubscriber<Group> {
    final AddRoomPresenter presenter;

    AddRoomCallback(AddRoomPresenter presenter, Context activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult<Group> result) {
        // 添加新分组到缓存
        AppCache.addGroup(result.getData());
        presenter.mvpView.addGroupSuccess();
    }
}
