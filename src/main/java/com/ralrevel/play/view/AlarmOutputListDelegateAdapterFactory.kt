/*
 * Supplies a fresh AlarmOutputListAdapter on each invoke, wiring its row callbacks to one shared
 * PopupHelper.
 */
package com.ralrevel.play.view

import com.ralrevel.play.ui.adapter.AlarmOutputListAdapter

internal class AlarmOutputListDelegateAdapterFactory(
  private val popupHelper: PopupHelper
) : () -> AlarmOutputListAdapter {
  override fun invoke(): AlarmOutputListAdapter {
    // The active flag is read at each call, not stored here.
    return AlarmOutputListAdapter(
      popupHelper.isActive(),
      AlarmOutputListDelegateAdapterItemAction(popupHelper),
      AlarmOutputListDelegateAdapterItemMenu(popupHelper),
    )
  }
}
