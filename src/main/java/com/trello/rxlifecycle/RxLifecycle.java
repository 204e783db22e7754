/*
 * Holds the shared functions used by the transformers, and the exception that marks an event
 * outside the lifecycle.
 */
package com.trello.rxlifecycle;

import rx.functions.Func1;

public class RxLifecycle {

    static final Func1<Throwable, Boolean> OUTSIDE_LIFECYCLE_AS_TRUE = new OutsideLifecycleAsTrue();

    static final Func1 PASS_BOOLEAN = new BooleanPassThrough();

    private RxLifecycle() {
    }

    public static class OutsideLifecycleException extends IllegalStateException {
        public OutsideLifecycleException(String detailMessage) {
            super(detailMessage);
        }
    }
}
