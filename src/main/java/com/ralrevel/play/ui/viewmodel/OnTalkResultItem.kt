/*
 * Sends the updated menu item with its position as one pair on menuItemClickEvent.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.MultiWindowBottomMenuItem

suspend fun emitItemUpdate(
    model: MultiWindowPreviewViewModel,
    position: Int,
    updateItem: MultiWindowBottomMenuItem
) {
    model.menuItemClickEvent.emit(Pair(position, updateItem))
}
