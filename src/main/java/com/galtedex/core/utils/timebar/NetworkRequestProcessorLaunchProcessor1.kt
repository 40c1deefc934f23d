/*
 * Runs each queued request in turn, holding a semaphore permit throughout it.
 */
package com.galtedex.core.utils.timebar

internal suspend fun NetworkRequestProcessor.launchProcessor() {
    // The loop ends only once the channel is closed and drained.
    for (request in requestChannel) {
        semaphore.acquire()
        try {
            request()
        } finally {
            semaphore.release()
        }
    }
}
