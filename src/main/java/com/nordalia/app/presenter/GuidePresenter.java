/*
 * Holds no logic of its own; it only attaches a guide view whose interface declares no methods.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.presenter.CommonPresenter;

public class GuidePresenter extends CommonPresenter<GuidePresenter.GuideView> {
    public GuidePresenter(GuideView mvpView) {
        super();
        attachView(mvpView);
    }

    public interface GuideView {

    }

}
