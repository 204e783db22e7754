/*
 * Requests one item at start and another after each onNext, so upstream delivers items one at a
 * time; errors and completion are ignored.
 */
package com.telrobex.retrofit;

import rx.Subscriber;

public abstract class OneByOneSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(T t) {
        request(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        request(1);
    }
}
