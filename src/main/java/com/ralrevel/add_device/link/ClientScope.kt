/*
 * Gives coroutines launched here the main dispatcher and one shared SupervisorJob, so one child's
 * failure leaves the others running.
 */
package com.ralrevel.add_device.link

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class ClientScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val job = SupervisorJob()
}
