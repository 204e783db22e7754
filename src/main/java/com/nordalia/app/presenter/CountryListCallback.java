/*
 * Passes the country list from the reply straight to the country-code view through
 * showCountryInfo. Nothing is cached or changed here, so the view gets exactly what the reply
 * carried.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.country.CountryInfo;

import java.util.List;

class CountryListCallback extends ResultSubscriber<List<CountryInfo>> {
    final CountryCodePresenter presenter;

    CountryListCallback(CountryCodePresenter presenter, Context activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult<List<CountryInfo>> result) {
        presenter.mvpView.showCountryInfo(result.getData());
    }
}
