/*
 * Emits a menu click event on the model's menuItemClickEvent flow. The event pairs the fixed index
 * 1 with a SWITCH_MODE bottom menu item that the model builds for the given entity.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity

internal class MultiWindowOperationListenerOnPlayWindowModeChangeEntity(
    private val model: MultiWindowPreviewViewModel,
    private val entity: DevicePlayEntity
) {
    suspend fun run() {
        model.menuItemClickEvent.emit(
            1 to model.createBottomMenuItem(
                MultiWindowBottomBarItemKey.SWITCH_MODE,
                entity
            )
        )
    }
}
