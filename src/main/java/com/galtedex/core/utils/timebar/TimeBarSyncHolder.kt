/*
 * Holds a rendezvous channel of nullable ints and a semaphore with one permit, so only one holder
 * can proceed at a time.
 */
package com.galtedex.core.utils.timebar

import java.util.concurrent.Semaphore
import kotlinx.coroutines.channels.Channel

class TimeBarSyncHolder {

    private val channel = Channel<Int?>()

    private val semaphore: Semaphore = Semaphore(1)
}
