/*
 * Filter predicate over lifecycle events that compares each one with the event stored in its
 * owner.
 */
package com.trello.rxlifecycle;

import rx.functions.Func1;

// Passes only the lifecycle event the owning transformer waits for
class MatchesEventFilter implements Func1 {

    final TakeUntilEventTransformer owner;

    MatchesEventFilter(TakeUntilEventTransformer owner) {
        this.owner = owner;
    }

    @Override
    public Boolean call(Object event) {
        // Reference identity, so only the same event instance passes, not an equal copy.
        return event == owner.event;
    }
}
