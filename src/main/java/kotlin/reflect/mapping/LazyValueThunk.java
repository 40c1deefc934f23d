/*
 * A Thunk bound to one LazyValueHolder that returns LazyValueHolder.computeValue for it on every
 * invoke.
 */
package kotlin.reflect.mapping;

import functions.Thunk;

class LazyValueThunk implements Thunk {
    private final LazyValueHolder owner;

    public LazyValueThunk(LazyValueHolder owner) {
        this.owner = owner;
    }

    public final Object invoke() {
        return LazyValueHolder.computeValue(this.owner);
    }
}
