package com.trello.rxlifecycle;

import rx.functions.Func2;

class IsEndEventCheck implements Func2 {

    final TakeUntilEndEventTransformer a;

    IsEndEventCheck(TakeUntilEndEventTransformer owner) {
        this.a = owner;
    }

    @Override
    public Boolean call(Object o, Object o2) {
        // Identity test: the later event o2 must be the very key object o.
        return o2 == o;
    }
}
