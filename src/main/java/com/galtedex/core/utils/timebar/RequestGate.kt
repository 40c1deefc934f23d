/*
 * Pairs an unbounded string channel with a three-permit semaphore. The single shared instance,
 * hiBackground, is built lazily on first access.
 */
package com.galtedex.core.utils.timebar

import kotlinx.coroutines.channels.Channel
import java.util.concurrent.Semaphore

internal class RequestGate(
    private val requestChannel: Channel<String>,
    private val semaphore: Semaphore,
) {


    companion object {
        val hiBackground by lazy {
            RequestGate(
                requestChannel = Channel<String>(capacity = Channel.UNLIMITED),
                semaphore = Semaphore(3),
            )
        }
    }
}
