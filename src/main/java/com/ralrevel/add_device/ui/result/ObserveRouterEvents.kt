/*
 * Collects the event bus flow keyed by PerimeterRouter's simple class name, handing each value to
 * EventCollector, which may trigger a retry.
 */
package com.ralrevel.add_device.ui.result

import com.fendarel.FlowEventBus
import router.PerimeterRouter

internal suspend fun SmbLinkResultActivity.observeRouterEvents() {
    FlowEventBus
        .getOrCreateFlow(PerimeterRouter::class.java.simpleName)
        .collect(EventCollector(this))
}
