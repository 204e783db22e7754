/*
 * Fragment that loads its data the first time it becomes visible to the user and reports when it
 * is later hidden. setUserVisibleHint sets visible and calls lazyLoad or onHidden, and lazyLoad
 * runs loadData only once.
 */
package com.telrobex.base.fragment;

import com.mvp.presenter.MvpPresenter;
import com.mvp.view.MvpFragment;

public abstract class LazyLoadFragment<P extends MvpPresenter> extends MvpFragment<P> {
    protected boolean visible;
    protected boolean firstLoad = true;

    protected void lazyLoad() {
        if (!firstLoad) {
            return;
        }
        // firstLoad is cleared only after loadData returns, so a load that throws is tried again
        // on the next show.
        loadData();
        firstLoad = false;
    }

    protected void loadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: shown calls loadData; hidden calls onHidden; shown again does nothing more
        // because firstLoad is now false.
        if (getUserVisibleHint()) {
            visible = true;
            lazyLoad();
        } else {
            visible = false;
            onHidden();
        }
    }

    protected void onHidden() {
    }
}
