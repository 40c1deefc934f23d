/*
 * Implements PopupEventListener with members that each return a fixed value or do nothing. The
 * private builders return null, isActive returns false, and showItem does nothing. The attach and
 * configuration-change overrides have empty bodies, and getPopupType reports type 0. The created,
 * show and dismiss callbacks keep the interface's empty defaults, so nothing this class exposes
 * produces a popup or reacts to one.
 */
package com.ralrevel.play.view

import android.content.Context
import android.content.res.Configuration
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.play.bean.AlarmOutputItem
import app.common.p_2
import app.common.q_2

class PopupHelper : PopupEventListener {

    private fun buildTitle(): String? {
        return null
    }

    private fun createTheme(): q_2<*, *, *, *>? {
        return null
    }

    private fun createStyle(): p_2<*, *, *, *, *>? {
        return null
    }

    private fun createPopup(): BasePopupView? {
        return null
    }

    private fun showItem(context: Context, item: AlarmOutputItem, channel: Int) {

    }

    private fun isActive(): Boolean {
        return false
    }

    override fun onPopupAttached(popup: BasePopupView) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun getPopupType(): Int {
        return 0
    }
}
