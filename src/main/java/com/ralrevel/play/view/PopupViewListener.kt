/*
 * Supplies a popup layout id and receives attach and configuration events; show, dismiss and
 * destroy default to no-ops.
 */
package com.ralrevel.play.view

import android.content.res.Configuration
import com.lxj.xpopup.core.BasePopupView

interface PopupViewListener {
    fun getLayoutResId(): Int
    fun onPopupAttached(popupView: BasePopupView)
    fun onShow() {}
    fun onDismiss() {}
    fun onDestroy() {}
    fun onConfigurationChanged(newConfig: Configuration)

}
