/*
 * Receives the product list for a category and stores it in AppCache, then passes the same list to
 * the view, so the cache already holds the list when the view is handed it.
 */
package com.nordalia.app.presenter;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Product;
import com.nordalia.core.model.cache.AppCache;

import java.util.List;

class ChoiceProductCallback extends ResultSubscriber<List<Product>> {
    final ChoiceDevicePresenter presenter;

    ChoiceProductCallback(ChoiceDevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult<List<Product>> result) {
        AppCache.setProductList(result.getData());
        presenter.mvpView.showProduct(result.getData());
    }
}
