/*
 * Fetches channel select groups through the preview activity's view model, suspending until
 * loading finishes.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.bean.ChannelSelectGroup

suspend fun loadChannelSelectGroups(activity: MultiWindowPreviewActivity): List<ChannelSelectGroup> {
    return MultiWindowPreviewActivity.getViewModelOf(activity).loadChannelGroups()
}
