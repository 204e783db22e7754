/*
 * Lets the user pick a product by category: categories fill a list and products fill a grid. Both
 * come from AppCache when both cached lists are non-empty, otherwise from ChoiceDevicePresenter
 * through showCategory and showProduct. Tapping a product opens a popup that starts
 * InputWifiFragment, or CaptureFragment for a result. That result returns to onActivityResult,
 * which hands the scanned text and product to the presenter's bindDevice.
 */
package com.nordalia.app.ui.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;

import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.model.adapter.CategoryAdapter;
import com.nordalia.app.model.adapter.ProdoctAdapter;
import com.nordalia.app.presenter.ChoiceDevicePresenter;
import com.nordalia.core.model.Category;
import com.nordalia.core.model.Product;
import com.nordalia.core.model.cache.AppCache;

import java.util.List;

public class ChoiceDeviceFragment extends BaseFragment<ChoiceDevicePresenter> implements ChoiceDevicePresenter.ChoiceDeviceView {
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;

    public static final int REQUEST_CODE_SCAN = 1001;

    @BindView(R.id.lv_device_type)
    ListView lvDeviceType;
    @BindView(R.id.gv_product_list)
    GridView gvProductList;

    private List<Category> categoryList;
    private List<Product> productList;
    private CategoryAdapter categoryAdapter;
    private ProdoctAdapter prodoctAdapter;

    public static ChoiceDeviceFragment newInstance() {
        return new ChoiceDeviceFragment();
    }

    @Override
    protected void initData() {
        categoryList = AppCache.getCategoryList();
        productList = AppCache.getProductList();
        // The cached path runs only when both lists are non-empty. If either is empty, the
        // presenter is asked for categories instead.
        if (categoryList.size() != 0 && productList.size() != 0) {
            // The presenter picks which category row to highlight, based on both cached lists.
            int index = mvpPresenter.getCategoryIndex(categoryList, productList);
            // The category adapter is built only once, so a later initData keeps the existing list
            // adapter.
            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(this, categoryList, index);
                lvDeviceType.setAdapter(categoryAdapter);
            }

            // The product adapter, unlike the category adapter, is replaced every time.
            prodoctAdapter = new ProdoctAdapter(mActivity, productList);
            gvProductList.setAdapter(prodoctAdapter);

            // Posting the scroll makes it run after the list has been laid out with its new
            // adapter.
            lvDeviceType.post(() -> lvDeviceType.smoothScrollToPosition(index));
        } else {
            mvpPresenter.findCategorys();
        }

    }

    @Override
    protected void initEvent() {
        // The product is looked up by position in productList at click time. showProduct swaps
        // that list together with the grid adapter, so positions stay matched.
        gvProductList.setOnItemClickListener((parent, view, position, id) -> {
            new DistributionNetworkPopup(mActivity, which -> {
                // Popup choice 1 opens InputWifiFragment for the product, and choice 2 opens the
                // scanner for a result under REQUEST_CODE_SCAN; any other value does nothing.
                switch (which) {
                    case 1:
                        ActivityJumper.startFragment(mActivity, InputWifiFragment.class, new IFragmentParams(productList.get(position)));
                        break;
                    case 2:
                        ActivityJumper.startFragmentForResultWithParams(mActivity, CaptureFragment.class, new IFragmentParams(productList.get(position)), REQUEST_CODE_SCAN);
                        break;
                }
            }).toggleAt(mRootView);

        });
    }

    /**
     * Asks the presenter for the products of category cid. The grid changes only when showProduct
     * is called.
     */
    public void loadProductList(String cid) {
        mvpPresenter.loadProductId(cid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_choice_device;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the scanner request is handled. The extras carry the scanned text
        // under CaptureFragment's key and the product under "Product", copied from the scanner's
        // arguments.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SCAN) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString(CaptureFragment.INTENT_EXTRA_KEY_QR_SCAN);
            Product product = (Product) bundle.getSerializable("Product");
            mvpPresenter.bindDevice(result, product);
        }
    }

    @Override
    public void showCategory(List<Category> data) {
        // After the first call, only the field changes: the list view keeps its first adapter, and
        // a repeat call builds no new one.
        this.categoryList = data;
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(this, data);
            lvDeviceType.setAdapter(categoryAdapter);
        }
    }

    @Override
    public void showProduct(List<Product> data) {
        // Replaces both the list the click handler reads and the grid adapter, so the two stay in
        // step.
        this.productList = data;
        prodoctAdapter = new ProdoctAdapter(mActivity, data);
        gvProductList.setAdapter(prodoctAdapter);
    }

    @Override
    public ChoiceDevicePresenter createPresenter() {
        return new ChoiceDevicePresenter(this);
    }

}
