/*
 * Forwards resolution-change events from the event bus to a collector tied to the activity.
 */
package com.ralrevel.play.ui.activity

import com.fendarel.FlowEventBus
import com.ralrevel.play.bean.PlayEvent

suspend fun observeResolutionChanged(activity: MultiWindowPreviewActivity) {
    // The channel key is the event class's simple name.
    val value = PlayEvent.resloutionChanged::class.java.simpleName
    FlowEventBus.channelFor(value)
        .collect(ResolutionChangedCollector(activity))
}
