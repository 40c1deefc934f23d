/*
 * Shows the loading indicator of the host activity and is skipped when no activity is found.
 */
package com.ralrevel.play.view

import com.galtedex.core.base.BaseActivity
import ui.util.findActivity

internal fun SimpleStatusPlayerView.showVerifyPasswordLoading() {
    (findActivity(context) as BaseActivity<*>?)?.showLoading()
}
