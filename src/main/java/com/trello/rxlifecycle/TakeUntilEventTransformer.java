/*
 * Transformer that ends a source at the first lifecycle event identical to the given one.
 */
package com.trello.rxlifecycle;

import rx.Observable;

final class TakeUntilEventTransformer implements Observable.Transformer {

    final Observable lifecycle;
    final Object event;

    TakeUntilEventTransformer(Observable lifecycle, Object event) {
        this.lifecycle = lifecycle;
        this.event = event;
    }

    public Observable call(Observable source) {
        // The first matching event from lifecycle ends source; later events from lifecycle are not
        // observed.
        return source.takeUntil(lifecycle.takeFirst(new MatchesEventFilter(this)));
    }

    @Override
    public Object call(Object source) {
        // Untyped entry point that casts the source and hands it to the typed call.
        return call((Observable) source);
    }
}
