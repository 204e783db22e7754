package com.nordalia.app.presenter;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Category;
import com.nordalia.core.model.cache.AppCache;

import java.util.List;

class ChoiceCategoryCallback extends ResultSubscriber<List<Category>> {
    final ChoiceDevicePresenter presenter;

    ChoiceCategoryCallback(ChoiceDevicePresenter p) {
        presenter = p;
    }

    @Override
    public void onSuccess(ApiResult<List<Category>> o) {
        List<Category> list = o.getData();
        AppCache.setCategoryList(list);
        presenter.mvpView.showCategory(list);
        // An empty category list stops here. Otherwise the first category's products load at once
        // as the default selection.
        if (list.size() > 0) {
            presenter.loadProductId(list.get(0).getCid());
        }
    }
}
