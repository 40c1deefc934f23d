/*
 * A Thunk that hands its wrapped source Thunk to BoundaryVideoItem.resolve on each invoke.
 */
package kotlin.reflect.mapping;

import functions.Thunk;

class LazyAliasThunk implements Thunk {
    private final Thunk source;

    public LazyAliasThunk(Thunk source) {
        this.source = source;
    }

    public final Object invoke() {
        return BoundaryVideoItem.resolve(this.source);
    }
}
