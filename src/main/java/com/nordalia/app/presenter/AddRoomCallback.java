package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.cache.AppCache;

class AddRoomCallback extends ResultSubscriber<Group> {
    final AddRoomPresenter presenter;

    AddRoomCallback(AddRoomPresenter p, Context mActivity) {
        super(mActivity);
        presenter = p;
    }

    @Override
    public void onSuccess(ApiResult<Group> o) {
        // 添加新分组到缓存
        AppCache.addGroup(o.getData());
        // The cache is updated before the view is notified, so a view that refreshes from the
        // cache sees the new group.
        presenter.mvpView.addGroupSuccess();
    }
}
