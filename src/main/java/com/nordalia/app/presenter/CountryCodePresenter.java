/*
 * Fetches the country list in the app's current language for the view, and starts a country switch
 * by sending a logout request. Both requests hand their result to callbacks that receive this
 * presenter and its activity.
 */
package com.nordalia.app.presenter;

import com.telrobex.base.config.AppConfig;
import com.nordalia.core.model.country.Country;
import com.nordalia.core.model.country.CountryInfo;
import com.nordalia.core.presenter.CommonPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryCodePresenter extends CommonPresenter<CountryCodePresenter.CountryCodeView> {
    public CountryCodePresenter(CountryCodeView mvpView) {
        super();
        attachView(mvpView);
    }

    public void getCountryList() {
        Map<String, Object> params = new HashMap<>();
        params.put("lang", AppConfig.getLanguage());
        addSubscription(apiStores.findCountry(params),new CountryListCallback(this,mActivity));
    }

    /**
     * Nothing here applies the chosen country. It is only handed to CountrySwitchCallback, so any
     * switch happens in that callback once the logout response arrives.
     */
    public void loginOut(Country country){
        addSubscription(apiStores.logout(new HashMap<String, Object>()),new CountrySwitchCallback(this,mActivity,country));
    }

    public interface CountryCodeView {

        void showCountryInfo(List<CountryInfo> countryInfos);
    }

}
