/*
 * Passes a non-empty name, as given, to the callable from createStyle with title, item and
 * position.
 */
package com.ralrevel.play.view

import com.ralrevel.play.bean.AlarmOutputItem

internal class AlarmOutputListDelegateEditNameValidate(
  private val popupHelper: PopupHelper,
  private val item: AlarmOutputItem,
  private val position: Int,
) : (String) -> Unit {
  override fun invoke(newName: String) {
    // Spaces are not trimmed, so " " still passes.
    if (newName.isNotEmpty()) {
      popupHelper.createStyle()(popupHelper.buildTitle(), item, position, newName)
    }
  }
}
