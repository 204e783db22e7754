package com.trello.rxlifecycle;

import rx.Observable;

final class TakeUntilEventTransformer implements Observable.Transformer {

    final Observable a;
    final Object b;

    TakeUntilEventTransformer(Observable source, Object event) {
        this.a = source;
        this.b = event;
    }

    public Observable call(Observable o) {
        // The first matching event from a ends o; later events from a are not observed.
        return o.takeUntil(a.takeFirst(new MatchesEventFilter(this)));
    }

    @Override
    public Object call(Object o) {
        return call((Observable) o);
    }
}
