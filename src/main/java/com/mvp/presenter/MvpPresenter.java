/*
 * Subclasses call attachView before reading mvpView or mActivity. addSubscription starts each
 * stream on a worker scheduler, delivers it on the main thread and adds it to one
 * CompositeSubscription, so a single detachView ends every stream the presenter started.
 */
package com.mvp.presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and its activity, and the subscriptions made for it; detaching unsubscribes them.
 */
public class MvpPresenter<V> {
    public V mvpView;
    public Activity mActivity;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public void attachView(V view) {
        mvpView = view;
        if (view instanceof Activity) {
            mActivity = (Activity) view;
        } else if (view instanceof Fragment) {
            // A Fragment that is not yet attached returns null here, so mActivity reflects only
            // the moment attachView ran.
            mActivity = ((Fragment) view).getActivity();
        }
    }

    public void detachView() {
        // clear, unlike unsubscribe, leaves the composite usable, so a presenter that was detached
        // can still add subscriptions later.
        compositeSubscription.clear();
    }

    public <T> Subscription addSubscription(Observable<T> observable, Subscriber<? super T> subscriber) {
        // The upstream work defaults to the io scheduler.
        return addSubscription(Schedulers.io(), observable, subscriber);
    }

    public <T> Subscription addSubscription(Scheduler scheduler, Observable<T> observable, Subscriber<? super T> subscriber) {
        Subscription subscription = observable.subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
        return subscription;
    }
}
