package com.trello.rxlifecycle;

import rx.Observable;
import rx.functions.Func1;

final class TakeUntilEndEventTransformer implements Observable.Transformer {

    final Observable a;
    final Func1 b;

    TakeUntilEndEventTransformer(Observable source, Func1 keyFunc) {
        this.a = source;
        this.b = keyFunc;
    }

    public Observable call(Observable o) {
        // The first event from a, mapped by b, names the ending event; o stops when a later event
        // from a is that same object.
        return o.takeUntil(Observable.combineLatest(a.take(1).map(b), a.skip(1), new IsEndEventCheck(this))
                .onErrorReturn(RxLifecycle.a)
                .takeFirst(RxLifecycle.b));
    }

    @Override
    public Object call(Object o) {
        return call((Observable) o);
    }
}
