package com.nordalia.app.presenter;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Product;
import com.nordalia.core.model.cache.AppCache;

import java.util.List;

class ChoiceProductCallback extends ResultSubscriber<List<Product>> {
    final ChoiceDevicePresenter presenter;

    ChoiceProductCallback(ChoiceDevicePresenter p) {
        presenter = p;
    }

    @Override
    public void onSuccess(ApiResult<List<Product>> o) {
        // The product list is cached before it is shown, so the cache and the view hold the same
        // server list.
        AppCache.setProductList(o.getData());
        presenter.mvpView.showProduct(o.getData());
    }
}
