/*
 * Applies resolution-change bus events to the open preview entity with the same device and
 * channel, through the activity's view model.
 */
package com.ralrevel.play.ui.activity

import com.fendarel.BusEvent
import com.ralrevel.play.bean.PlayEvent
import kotlinx.coroutines.flow.FlowCollector

class ResolutionChangedCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<BusEvent> {
    override suspend fun emit(value: BusEvent) {
        this@ResolutionChangedCollector.handleEvent(value)
    }

    private fun handleEvent(event: BusEvent) {
        // Events of any other type are dropped silently.
        if (event is PlayEvent.resloutionChanged) {
            val deviceId = event.deviceId
            val id = event.id
            val resolutionEntity = event.resolutionEntity
            val entity = MultiWindowPreviewActivity.getViewModelOf(this@ResolutionChangedCollector.activity)
                .getOpenEntities()
                .firstOrNull {
                    // The event id may equal either the channel's id or its channelId, and only
                    // the first match is updated.
                    it.deviceId == deviceId && (it.currentChannel.id == id || it.currentChannel.channelId == id)
                }
            // If no open entity matches, nothing is updated.
            if (entity != null) {
                MultiWindowPreviewActivity.getViewModelOf(this@ResolutionChangedCollector.activity)
                    .updateResolution(resolutionEntity, entity)
            }
        }
    }
}
