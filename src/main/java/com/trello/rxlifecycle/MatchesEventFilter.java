package com.trello.rxlifecycle;

import rx.functions.Func1;

// Passes only the lifecycle event the owning transformer waits for
class MatchesEventFilter implements Func1 {

    final TakeUntilEventTransformer a;

    MatchesEventFilter(TakeUntilEventTransformer owner) {
        this.a = owner;
    }

    @Override
    public Boolean call(Object o) {
        // Reference identity, so only the same event instance passes, not an equal copy.
        return o == a.b;
    }
}
