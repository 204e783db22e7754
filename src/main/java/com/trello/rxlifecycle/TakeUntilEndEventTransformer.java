/*
 * Transformer that ends a source once the lifecycle reaches the end event that belongs to the
 * lifecycle's first event.
 */
package com.trello.rxlifecycle;

import rx.Observable;
import rx.functions.Func1;

final class TakeUntilEndEventTransformer implements Observable.Transformer {

    final Observable lifecycle;
    final Func1 endEventOf;

    TakeUntilEndEventTransformer(Observable lifecycle, Func1 endEventOf) {
        this.lifecycle = lifecycle;
        this.endEventOf = endEventOf;
    }

    public Observable call(Observable source) {
        // The first event from lifecycle, mapped by endEventOf, names the ending event; source
        // stops when a later event from lifecycle is that same object.
        return source.takeUntil(Observable.combineLatest(lifecycle.take(1).map(endEventOf), lifecycle.skip(1), new IsEndEventCheck(this))
                .onErrorReturn(RxLifecycle.OUTSIDE_LIFECYCLE_AS_TRUE)
                .takeFirst(RxLifecycle.PASS_BOOLEAN));
    }

    @Override
    public Object call(Object source) {
        return call((Observable) source);
    }
}
