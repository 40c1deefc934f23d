/*
 * Wraps an optional coroutine Job so callers can cancel it and read its state; with a null job,
 * cancelling does nothing and every state check returns false.
 */
package com.mm.android.mobilecommon.asyncbuilder

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

class DHJob(
    private val disposable: Job?,
) {
    fun cancel() {
        disposable?.cancel()
    }

    fun cancel(cause: CancellationException? = null) {
        disposable?.cancel(cause)
    }

    fun isActive(): Boolean {
        return disposable?.isActive ?: false
    }

    fun isCancelled(): Boolean {
        return disposable?.isCancelled ?: false
    }

    fun isCompleted(): Boolean {
        return disposable?.isCompleted ?: false
    }
}
