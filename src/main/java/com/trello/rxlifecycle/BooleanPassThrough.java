/*
 * Identity function on Booleans; takeFirst with it keeps only the first true value.
 */
package com.trello.rxlifecycle;

import rx.functions.Func1;

final class BooleanPassThrough implements Func1 {

    @Override
    public Object call(Object value) {
        // Non-Boolean input fails this cast; a Boolean passes through unchanged.
        return passThrough((Boolean) value);
    }

    public Boolean passThrough(Boolean value) {
        return value;
    }
}
