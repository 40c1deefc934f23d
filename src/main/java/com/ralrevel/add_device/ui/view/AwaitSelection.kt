package com.ralrevel.add_device.ui.view

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the item click listener fires, then returns its third argument. This replaces
 * any listener set earlier.
 */
internal suspend fun WaysAdapter.awaitSelection(): Int {
    return suspendCancellableCoroutine {
        setOnItemClickListener { _, _, p ->
            if (it.isActive) {
                it.resume(p) {}
            }
        }
        it.invokeOnCancellation {
            // On cancellation the listener is cleared, so a later click cannot resume this
            // coroutine.
            setOnItemClickListener(null)
        }
    }
}
