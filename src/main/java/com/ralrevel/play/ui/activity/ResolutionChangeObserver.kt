/*
 * Subscribes a ResolutionChangeCollector to the event bus flow keyed by the event class's simple
 * name; observe suspends while collection runs.
 */
package com.ralrevel.play.ui.activity

import com.fendarel.FlowEventBus
import com.ralrevel.play.bean.PlayEvent

internal class ResolutionChangeObserver(
    private val activity: MultiWindowPreviewActivity
) {
    suspend fun observe() {
        val eventKey = PlayEvent.resloutionChanged::class.java.simpleName
        val flow = FlowEventBus.getOrCreateFlow(eventKey)

        val collector = ResolutionChangeCollector(activity)

        flow.collect(collector)
    }
}
