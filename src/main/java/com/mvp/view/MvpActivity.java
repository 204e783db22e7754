/*
 * Base activity for the MVP screens: onCreate sets the subclass's layout and only then asks for
 * its presenter, and onDestroy ends that presenter's subscriptions.
 */
package com.mvp.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mvp.presenter.MvpPresenter;

/**
 * Sets the content view from getLayoutId before the subclass builds on it, and detaches its
 * presenter when destroyed.
 */
public abstract class MvpActivity<P extends MvpPresenter> extends AppCompatActivity {
    public P mvpPresenter;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // This runs after setContentView, so createPresenter can already find the layout's views.
        mvpPresenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against createPresenter having returned null.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
