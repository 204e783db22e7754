/*
 * Dispatches the three settings taps by view id. Back goes to the base class, the language row
 * opens LanguageSettingFragment, and the country row opens CountryCodeFragment, passing the cached
 * country as its parameter when one exists.
 */
package com.nordalia.app.ui.setting;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.nordalia.app.R;
import com.nordalia.app.ui.login.CountryCodeFragment;
import com.nordalia.core.model.cache.AppCache;

/**
 * 描述:设置页面
 */
public class SettingFragment extends BaseFragment {
    @BindView(R.id.ll_language)
    RelativeLayout llLanguage;

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();

        return fragment;
    }

    /**
     * Nothing to set up here; all work on this screen happens in onClick.
     */
    @Override
    protected void initView() {

    }

    @OnClick({R.id.iv_back,R.id.ll_language,R.id.ll_select_country})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                super.onClick(v);
                break;
            case R.id.ll_language:
                //打开语言设置
                ActivityJumper.startFragment(mActivity, LanguageSettingFragment.class, null);
                break;
            case R.id.ll_select_country:
                //打开选择国家 (with no country chosen yet, the list opens without its header, as from login)
                ActivityJumper.startFragment(mActivity, CountryCodeFragment.class, AppCache.getCountry() != null ? new IFragmentParams(AppCache.getCountry()) : null);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_settings;
    }
}
