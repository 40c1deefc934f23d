/*
 * Wraps a possibly null coroutine Job: cancel calls forward to it, and status checks read it,
 * returning false when there is no job.
 */
package com.mm.android.care.common.asyncbuilder

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/**
 * @read Control the coroutine job.
 */
class DHJob(private val disposable: Job?) {
    fun cancel() {
        disposable?.cancel()
    }

    fun cancel(cause: CancellationException? = null) {
        disposable?.cancel(cause)
    }

    fun isActive() = disposable?.isActive ?: false

    fun isCancelled() = disposable?.isCancelled ?: false

    fun isCompleted() = disposable?.isCompleted ?: false

}
