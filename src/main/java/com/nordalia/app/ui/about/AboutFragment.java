/*
 * Shows the About screen: the app version and contact phone from the cached member, a back view,
 * and a row that opens the cooperation agreement. AboutFragment_ViewBinding fills the view fields
 * and routes both clickable views to onClick.
 */
package com.nordalia.app.ui.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.jump.RequestParam;
import com.nordalia.core.ui.fragment.CommonWebFragment;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.iv_enter)
    ImageView ivEnter;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.ll_app_version)
    RelativeLayout llAppVersion;
    @BindView(R.id.iv_enter2)
    ImageView ivEnter2;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.ll_online_ask)
    RelativeLayout llOnlineAsk;
    @BindView(R.id.ll_cooperation_agreement)
    RelativeLayout llCooperationAgreement;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected void initView() {
        // Both texts are read from AppCache.getMember() once, when the view is set up, so they
        // show whatever the cache holds at that moment.
        tvVersionName.setText(AppCache.getMember().getAppVer());
        tvCustomerService.setText(AppCache.getMember().getAppContactPhone());
    }

    /**
     * Only the back view and the agreement row reach this method; the other bound rows have no
     * click handling here.
     */
    @OnClick({R.id.iv_back, R.id.ll_cooperation_agreement})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back is left to BaseFragment's own onClick.
                super.onClick(v);
                break;
            case R.id.ll_cooperation_agreement:
                // The agreement value comes from AppCache and is wrapped in RequestParam, then
                // IFragmentParams, for CommonWebFragment.
                ActivityJumper.startFragment(mActivity, CommonWebFragment.class, new IFragmentParams(new RequestParam(AppCache.getCooperationAgreement())));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_about;
    }
}
