/*
 * Handles router events from the resolution-change flow and ignores every event type other than
 * PlayEvent.resloutionChanged.
 */
package com.ralrevel.play.ui.activity

import com.fendarel.RouterEvent
import com.ralrevel.play.bean.PlayEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ResolutionChangeCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<RouterEvent> {
    override suspend fun emit(value: RouterEvent) {
        onResolutionChanged(value)
    }

    private suspend fun onResolutionChanged(event: RouterEvent) {
        when (event) {
            is PlayEvent.resloutionChanged -> {
                val deviceId = event.deviceId
                val channelId = event.id
                val resolution = event.resolutionEntity
                val vm = activity.viewModel

                // The event id may match either identifier form. An open entity matches when its
                // device is the same and either its channel's id or its channelId equals the event
                // id. The first match gets the new resolution, and an event with no match is
                // dropped.
                val targetEntity = vm.getOpenEntities().firstOrNull {
                    it.deviceId == deviceId && 
                    (it.currentChannel.id == channelId || it.currentChannel.channelId == channelId)
                }

                if (targetEntity != null) {
                    vm.updateResolution(resolution, targetEntity)
                }
            }
        }
    }
}
