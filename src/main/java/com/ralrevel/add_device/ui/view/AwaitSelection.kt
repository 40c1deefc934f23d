package com.ralrevel.add_device.ui.view

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the listener set through F fires, then returns its third argument. This replaces
 * any listener set earlier.
 */
internal suspend fun WaysAdapter.awaitSelection(): Int {
    return suspendCancellableCoroutine {
        F { _, _, p ->
            if (it.isActive) {
                it.resume(p) {}
            }
        }
        it.invokeOnCancellation {
            // On cancellation the listener is cleared, so a later click cannot resume this
            // coroutine.
            F(null)
        }
    }
}
