package com.ralrevel.play.ui.viewmodel

import res.StringRes2
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem

internal suspend fun MultiWindowPreviewViewModel.onTalkStop(entity: DevicePlayEntity, updateItem: MultiWindowBottomMenuItem) {
    // The stop message appears only in split mode.
    if (isSplitMode()) {
        getMessageFlow().emit(getStringById(StringRes2.talkStopMessage))
    }
    // Audio turns off whether or not entity is selected.
    setAudioOn(false)
    // Only the selected entity's talk item is updated.
    if (getSelectedEntity() == entity) {
        val item = Pair(indexOfBottomBarItem(MultiWindowBottomBarItemKey.TALK), updateItem)
        getMenuItemClickEvent().emit(item)
    }
}
