/*
 * Provides a coroutine scope that runs on the main dispatcher under a supervisor job, so one
 * failing child does not cancel its siblings.
 */
package com.ralrevel.add_device.link

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class CoroutineScopeHolder : CoroutineScope {
    private val scopeJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scopeJob
}
