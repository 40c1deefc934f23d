/*
 * Reacts to values from a router event flow by asking the result activity to retry when the event
 * is a PerimeterRouter.
 */
package com.ralrevel.add_device.ui.result

import com.fendarel.RouterEvent
import kotlinx.coroutines.flow.FlowCollector
import router.PerimeterRouter

internal class EventCollector<T>(private val activity: SmbLinkResultActivity) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if the flow emits anything that is not a RouterEvent.
        val event: RouterEvent = value as RouterEvent
        if (event is PerimeterRouter) {
            activity.retry()
        }
    }
}
