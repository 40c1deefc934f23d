/*
 * Runs the request with no cache step. It sends either the result to onSuccess or the exception to
 * onError, each on the main dispatcher.
 */
package com.ralrevel.cache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun onlyRequestBlock(
    request: suspend () -> Any?,
    onSuccess: (data: Any?) -> Unit,
    onError: (Throwable) -> Unit
) {
    runCatching { request() }
        .onSuccess { data ->
            withContext(Dispatchers.Main) { OnlyRequestSuccessCallback(onSuccess, data).invoke() }
        }
        .onFailure { e ->
            withContext(Dispatchers.Main) { OnlyRequestErrorCallback(onError, e).invoke() }
        }
}
