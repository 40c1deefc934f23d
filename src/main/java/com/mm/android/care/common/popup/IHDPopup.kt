/*
 * Contract for popups shown at an anchor view or at an area of it, with calls to check whether the
 * popup is showing and to dismiss it.
 */
package com.mm.android.care.common.popup

import android.view.View

interface IHDPopup {
    fun show(anchor: View): IHDPopup
    fun show(anchor: View, anchorAreaLeft: Int, anchorAreaTop: Int, anchorAreaRight: Int, anchorAreaBottom: Int): IHDPopup

    fun isShow(): Boolean
    fun dismiss()
}
