/*
 * Delivers a cached value first, then runs the request and delivers its result, calling every
 * callback on the main dispatcher. A cache hit followed by a successful request reaches onSuccess
 * twice, first with fromCache true, then false.
 */
package com.ralrevel.cache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun cacheThenRequestBlock(
    loadCache: () -> Any?,
    onSuccess: (fromCache: Boolean, data: Any?) -> Unit,
    request: suspend () -> Any?,
    saveCache: (Any?) -> Unit,
    skipOnErrorWhenHadCache: Boolean,
    clearCacheOnError: () -> Unit,
    onError: (Throwable) -> Unit
) {
    val cached = runCatching { loadCache() }.getOrNull()
    val hadCache = cached != null
    if (cached != null) {
        withContext(Dispatchers.Main) { CachedHitCallback(onSuccess, cached).invoke() }
    }

    // Exceptions from loadCache, saveCache and clearCacheOnError are swallowed. On request
    // failure, clearing and onError are both skipped only when skipOnErrorWhenHadCache is set and
    // a cache hit was already delivered.
    runCatching { request() }
        .onSuccess { data ->
            runCatching { saveCache(data) }
            withContext(Dispatchers.Main) { RequestSuccessCallback(onSuccess, data).invoke() }
        }
        .onFailure { e ->
            if (skipOnErrorWhenHadCache && hadCache) return@onFailure
            runCatching { clearCacheOnError() }
            withContext(Dispatchers.Main) { RequestErrorCallback(onError, e).invoke() }
        }
}
