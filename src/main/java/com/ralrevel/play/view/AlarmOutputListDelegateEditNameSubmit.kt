/*
 * Passes a trimmed edited name, with title, item and position, to the callable from createStyle.
 */
package com.ralrevel.play.view

import com.ralrevel.play.bean.AlarmOutputItem

internal class AlarmOutputListDelegateEditNameSubmit(
  private val popupHelper: PopupHelper,
  private val item: AlarmOutputItem,
  private val position: Int,
) : (String) -> Unit {
  override fun invoke(text: String) {
    val newName = text.trim().toString()
    // Whitespace-only input trims to empty and is ignored.
    if (newName.isNotEmpty()) {
      popupHelper.createStyle()(popupHelper.buildTitle(), item, position, newName)
    }
  }
}
