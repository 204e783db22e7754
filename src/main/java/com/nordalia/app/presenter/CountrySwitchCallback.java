/*
 * After the server accepts a country switch, this stores the chosen Country in AppCache and erases
 * the local user. It then opens the login fragment and finishes the current activity.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.app.ui.login.LoginFragment;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.model.country.Country;

class CountrySwitchCallback extends ResultSubscriber<String> {
    final CountryCodePresenter presenter;
    /**
     * The country picked by the user is kept from construction, so it is written to the cache only
     * once the reply reports success.
     */
    final Country country;

    CountrySwitchCallback(CountryCodePresenter presenter, Context activity, Country country) {
        super(activity);
        this.presenter = presenter;
        this.country = country;
    }

    @Override
    public void onSuccess(ApiResult<String> result) {
        AppCache.setCountry(country);
        // 切换国家后清除用户并重新登录
        LocalCache.erasureUser();
        ActivityJumper.startFragment(presenter.mActivity, LoginFragment.class, null);
        presenter.mActivity.finish();
    }
}
