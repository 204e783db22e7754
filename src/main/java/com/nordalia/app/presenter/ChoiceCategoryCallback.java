/*
 * Receives the category list, caches it in AppCache and shows it. It then chains the next request
 * by asking the presenter to load products for the first category.
 */
package com.nordalia.app.presenter;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Category;
import com.nordalia.core.model.cache.AppCache;

import java.util.List;

class ChoiceCategoryCallback extends ResultSubscriber<List<Category>> {
    final ChoiceDevicePresenter presenter;

    ChoiceCategoryCallback(ChoiceDevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult<List<Category>> result) {
        List<Category> list = result.getData();
        AppCache.setCategoryList(list);
        presenter.mvpView.showCategory(list);
        // An empty list starts no product load. Otherwise only the first category's cid is used.
        if (list.size() > 0) {
            presenter.loadProductId(list.get(0).getCid());
        }
    }
}
