/*
 * Builds the SWITCH_MODE bottom menu item for the given entity and emits it, paired with the
 * integer 1, as a menu item update event.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity

internal suspend fun MultiWindowPreviewViewModel.onPlayWindowModeChangeItem(entity: DevicePlayEntity) {
    getMenuItemUpdateEvent()
        .emit(Pair(1, getBottomMenuItem(MultiWindowBottomBarItemKey.SWITCH_MODE, entity)))
}
