package com.trello.rxlifecycle;

import rx.functions.Func1;

final class BooleanPassThrough implements Func1 {

    @Override
    public Object call(Object obj) {
        // Non-Boolean input fails this cast; a Boolean passes through unchanged.
        Boolean obj1 = (Boolean) obj;
        a(obj1);
        return obj1;
    }

    public Boolean a(Boolean b) {
        return b;
    }
}
