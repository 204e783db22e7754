/*
 * Combiner for combineLatest that checks each later lifecycle event against the end event.
 */
package com.trello.rxlifecycle;

import rx.functions.Func2;

class IsEndEventCheck implements Func2 {

    final TakeUntilEndEventTransformer owner;

    IsEndEventCheck(TakeUntilEndEventTransformer owner) {
        this.owner = owner;
    }

    @Override
    public Boolean call(Object endEvent, Object event) {
        // Identity test: the later event must be the very endEvent object.
        return event == endEvent;
    }
}
