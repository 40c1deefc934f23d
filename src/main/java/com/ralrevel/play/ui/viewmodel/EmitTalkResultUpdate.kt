/*
 * Sends a click event on menuItemClickEvent, pairing the menu position with its updated bottom
 * menu item.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.MultiWindowBottomMenuItem

suspend fun MultiWindowPreviewViewModel.emitTalkResultUpdate(position: Int, updateItem: MultiWindowBottomMenuItem) {
    menuItemClickEvent.emit(Pair(position, updateItem))
}
