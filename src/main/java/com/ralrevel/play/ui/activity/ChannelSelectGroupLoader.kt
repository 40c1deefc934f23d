/*
 * Fetches the channel groups for the multi-window preview by delegating to the activity's view
 * model.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.bean.ChannelSelectGroup

internal class ChannelSelectGroupLoader(
    private val activity: MultiWindowPreviewActivity
) {
    suspend fun load(): List<ChannelSelectGroup> {
        return activity.viewModel.loadChannelGroups()
    }
}
