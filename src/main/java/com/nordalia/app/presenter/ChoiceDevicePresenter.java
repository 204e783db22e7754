/*
 * Drives the device-choice screen. It loads all categories and the products of one category from
 * the server, each result going to its own callback, and then binds a device code to the logged-in
 * member's current group. Only getCategoryIndex works locally, mapping a product list back to the
 * position of its category in a category list.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.model.Category;
import com.nordalia.core.model.Product;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.presenter.CommonPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceDevicePresenter extends CommonPresenter<ChoiceDevicePresenter.ChoiceDeviceView> {
    public ChoiceDevicePresenter(ChoiceDeviceView mvpView) {
        super();
        attachView(mvpView);
    }


    /**
     * Takes the category id of the first product and returns the index of the first category with
     * the same id, or 0 if none matches. For example, cid "b" in categories [a, b, c] gives 1. The
     * product list must hold at least one item, since get(0) is read unconditionally.
     */
    public int getCategoryIndex(List<Category> categorys, List<Product> productList) {
        String productCategoryId = productList.get(0).getCid();
        for (int i = 0; i < categorys.size(); i++) {
            if (productCategoryId.equals(categorys.get(i).getCid())) {
                return i;
            }
        }
        return 0;
    }

    public void loadProductId(String cid) {
        Map<String, Object> params = new HashMap<>();
        params.put("cid", cid);
        addSubscription(apiStores.findProductByCategoryId(params),new ChoiceProductCallback(this));
    }


    public void findCategorys() {
        addSubscription(apiStores.findCategories(new HashMap<String, Object>()),new ChoiceCategoryCallback(this));
    }

    /**
     * The uid and gid are read from AppCache, so a member must be logged in and a current group
     * chosen before this is called; deviceType comes from the chosen product.
     */
    public void bindDevice(String code, Product product) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceMac", code);
        params.put("uid", AppCache.getMember().getUid());
        params.put("deviceType", product.getDeviceType());
        params.put("gid", AppCache.getCurrentGroup().getGid());
        addSubscription(apiStores.bindDevice(params),new ChoiceDeviceCallback(this,mActivity));
    }

    public interface ChoiceDeviceView {
        void showCategory(List<Category> categorys);

        void showProduct(List<Product> productList);
    }

}
