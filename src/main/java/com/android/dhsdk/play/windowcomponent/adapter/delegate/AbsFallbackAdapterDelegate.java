/*
 * Claims every item at every position, so a subclass accepts whatever it is offered.
 */
package com.android.dhsdk.play.windowcomponent.adapter.delegate;

import androidx.annotation.NonNull;

public abstract class AbsFallbackAdapterDelegate<T> extends AdapterDelegate<T> {
    @Override
    protected final boolean isForViewType(@NonNull T T, int position) {
        return true;
    }
}
