/*
 * Defines popup callbacks where the created, show and dismiss hooks default to doing nothing,
 * while attach, configuration change and popup type must be implemented.
 */
package com.ralrevel.play.view

import android.content.res.Configuration
import com.lxj.xpopup.core.BasePopupView

interface PopupEventListener {
    fun onPopupCreated() {}

    fun onPopupAttached(popup: BasePopupView)

    fun onPopupShow() {}

    fun onPopupDismiss() {}

    fun onConfigurationChanged(newConfig: Configuration)

    fun getPopupType(): Int
}
