/*
 * Suspends until the adapter reports an item click and returns its position. Cancellation clears
 * the item listener.
 */
package com.ralrevel.add_device.ui.view

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun WaysAdapter.awaitItemClick(): Int = suspendCancellableCoroutine { continuation ->
    setOnItemClickListener { _, _, position ->
        if (continuation.isActive) continuation.resume(position) {}
    }

    continuation.invokeOnCancellation {
        setOnItemClickListener(null)
    }
}
