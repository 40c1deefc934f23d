/*
 * Process-wide holder that ties the image download manager to the shared background request gate
 * and its own IO coroutine scope. Callers get the single lazily built instance through
 * getInstance.
 */
package com.galtedex.core.utils.timebar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class CoverRepository(
    private val imageManager: NetRequestDownImageManager,
    private val requestGate: RequestGate,
    private val queueScope: CoroutineScope
) {

    private val pendingCovers = mutableListOf<String>()

    suspend fun fetchCoverSuspend(path: NvrUrlModel): ByteArray? {
        throw IllegalStateException()
    }

    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first calls still build only one
         * repository.
         */
        private val instance by lazy {
            CoverRepository(
                imageManager = NetRequestDownImageManager.instance,
                requestGate = RequestGate.hiBackground,
                queueScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            )
        }

        fun getInstance(): CoverRepository = instance
    }
}
