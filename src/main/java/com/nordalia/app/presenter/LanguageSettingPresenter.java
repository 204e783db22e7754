/*
 * Applies a language choice. When a user is logged in, the choice is saved on the server first;
 * otherwise it is confirmed to the view at once.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.presenter.CommonPresenter;

import java.util.HashMap;
import java.util.Map;

public class LanguageSettingPresenter extends CommonPresenter<LanguageSettingPresenter.LanguageSettingView> {
    public LanguageSettingPresenter(LanguageSettingView mvpView) {
        super();
        attachView(mvpView);
    }

    public void updateLanguage(String language) {
        // Logged-in users wait for LanguageUpdateCallback, while guests get updateLanguageSuccess
        // synchronously with no network call.
        if (LocalCache.isLogin()) {
            Map<String, Object> params = new HashMap<>();
            params.put("lang", language);
            addSubscription(apiStores.setLang(params),new LanguageUpdateCallback(this,mActivity,language));
        } else {
            mvpView.updateLanguageSuccess(language);
        }
    }

    public interface LanguageSettingView {

        void updateLanguageSuccess(String language);
    }

}
