/*
 * Forwards an item tap to the callable from createTheme, along with the helper's title, the item
 * and its position.
 */
package com.ralrevel.play.view

import com.ralrevel.play.bean.AlarmOutputItem

internal class AlarmOutputListDelegateAdapterItemAction(
  private val popupHelper: PopupHelper
) : Function2<AlarmOutputItem, Int, Unit> {
  override fun invoke(item: AlarmOutputItem, position: Int) {
    popupHelper.createTheme()(popupHelper.buildTitle(), item, position)
  }
}
