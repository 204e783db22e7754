/*
 * Advances a pairing progress bar on each timer tick by reading and updating the presenter's
 * progress fields directly.
 */
package com.nordalia.app.presenter;

import com.telrobex.retrofit.OneByOneSubscriber;

class ParingProgressCallback extends OneByOneSubscriber<Long> {
    final DeviceParingPresenter presenter;

    ParingProgressCallback(DeviceParingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Long aLong) {
        if (presenter.progress < presenter.maxProgress && !presenter.isConfigNetSuccess) {
            // The pre-increment updates the field before the view sees it: with progress 41 and a
            // higher maxProgress, the view gets 42. At maxProgress without success, neither branch
            // runs and the bar holds.
            presenter.mvpView.refreshProgress(++presenter.progress);
        } else if (presenter.isConfigNetSuccess) {
            // 配网成功，则最终进度加到100%并取消进度条定时器
            presenter.mvpView.refreshProgress(100);
            presenter.stopCalculatingProgress();
        }
        super.onNext(aLong);
    }
}
