/*
 * Passes the item and position to showItem using the popup's context, and does nothing when
 * createPopup returns null.
 */
package com.ralrevel.play.view

import com.ralrevel.play.bean.AlarmOutputItem

internal class AlarmOutputListDelegateAdapterItemMenu(
  private val popupHelper: PopupHelper
) : Function2<AlarmOutputItem, Int, Unit> {
  override fun invoke(item: AlarmOutputItem, position: Int) {
    popupHelper.createPopup()?.let { popupHelper.showItem(it.context, item, position) }
  }
}
