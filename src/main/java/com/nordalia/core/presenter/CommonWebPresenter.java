/*
 * Presenter whose constructor attaches the given view; its view interface declares no methods.
 */
package com.nordalia.core.presenter;

public class CommonWebPresenter extends CommonPresenter<CommonWebPresenter.CommonWebView> {
    public CommonWebPresenter(CommonWebView iView) {
        attachView(iView);
    }

    public interface CommonWebView {
    }
}
