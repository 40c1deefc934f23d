/*
 * Emits a talkStopTip message only while the model reports it is switching, and clears window
 * focus in every case. It then re-emits the TALK bottom bar item.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import res.StringRes2

internal class MultiWindowOperationListenerOnTalkStopUpdate(
    private val model: MultiWindowPreviewViewModel,
    private val entity: DevicePlayEntity,
    private val updateItem: MultiWindowBottomMenuItem
) {
    suspend fun run() {
        if (model.isSwitching()) {
            model.messageFlow.emit(model.getStringById(StringRes2.talkStopTip))
        }
        model.setWindowFocused(false)
        // The TALK item is sent only when the given entity equals the selected one, and it is
        // paired with the index bottomBarItemIndexOf reports for TALK.
        if (model.getSelectedEntity() == entity) {
            model.menuItemClickEvent.emit(
                model.bottomBarItemIndexOf(MultiWindowBottomBarItemKey.TALK) to updateItem
            )
        }
    }
}
