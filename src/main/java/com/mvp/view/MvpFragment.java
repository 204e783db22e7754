/*
 * Base fragment for the MVP screens: onCreateView inflates the subclass's layout into mRootView
 * and then creates the presenter, and onDestroy ends that presenter's subscriptions.
 */
package com.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mvp.presenter.MvpPresenter;

/**
 * Inflates getLayoutId into mRootView and creates its presenter; detaches the presenter when
 * destroyed.
 */
public abstract class MvpFragment<P extends MvpPresenter> extends Fragment {
    public P mvpPresenter;
    protected View mRootView;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // This runs after inflation, so createPresenter can already read mRootView.
        mvpPresenter = createPresenter();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
