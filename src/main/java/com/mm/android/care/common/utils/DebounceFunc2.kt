/*
 * Coroutine debouncing: each call cancels the previous job and launches a new one in the given
 * scope, which runs block after debounceTime milliseconds.
 */
package com.mm.android.care.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceFunc2 {

    private var job: Job? = null

    fun debounce(
        scope: CoroutineScope,
        debounceTime: Long = 300L,
        block: suspend () -> Unit
    ) {
        job?.cancel()

        job = scope.launch {
            delay(debounceTime)
            block.invoke()
        }
    }
}
