/*
 * Lifecycle observer that receives every lifecycle event while not disposed and unregisters itself
 * from the held lifecycle when the inherited hook runs.
 */
package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import re.d;

// Observes lifecycle events and detaches itself from the lifecycle when disposed.
final class LifecycleDisposeObserver extends d implements LifecycleObserver {
    /**
     * Must be non-null before a() runs, since it is dereferenced without a check.
     */
    private Lifecycle lifecycle;

    @Override
    protected void a() {
        lifecycle.removeObserver(this);
    }

    /**
     * ON_ANY delivers every event here, passing the specific event as the second argument.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onStateChange(LifecycleOwner owner, Lifecycle.Event event) {
        // Events arriving after disposal are ignored.
        if (!isDisposed()) {
            if (event == Lifecycle.Event.ON_CREATE) {
                throw null;
            } else {
                throw null;
            }
        }
    }
}
