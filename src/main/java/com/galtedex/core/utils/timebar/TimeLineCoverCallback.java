/*
 * Adapts Kotlin's Function1 so that each call forwards its argument, with the index fixed at
 * construction, to onCoverLoaded.
 */
package com.galtedex.core.utils.timebar;

import kotlin.jvm.functions.Function1;

public final class TimeLineCoverCallback implements Function1 {
    public final int index;

    @Override
    public final Object invoke(Object bytes) {
        // The cast throws ClassCastException for any non-byte[] argument. Null passes through
        // unchanged.
        return NetRequestRecordTimeLineManager$selectItemCover$1.onCoverLoaded(null, this.index, (byte[]) bytes);
    }

    public TimeLineCoverCallback(TimeLineCoverHost host, int index) {
        this.index = index;
    }
}
