/*
 * Error handler that turns an out-of-lifecycle error into true, so the guarded stream ends instead
 * of failing.
 */
package com.trello.rxlifecycle;

import rx.exceptions.Exceptions;
import rx.functions.Func1;

final class OutsideLifecycleAsTrue implements Func1<Throwable, Boolean> {

    @Override
    public Boolean call(Throwable throwable) {
        // Only OutsideLifecycleException becomes true; Exceptions.propagate always throws, so null
        // is never returned.
        if (!(throwable instanceof RxLifecycle.OutsideLifecycleException)) {
            Exceptions.propagate(throwable);
            return null;
        }
        return true;
    }
}
