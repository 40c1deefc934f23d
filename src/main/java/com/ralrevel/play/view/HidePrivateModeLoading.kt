/*
 * Hides the loading indicator of the view's host activity, if one is found.
 */
package com.ralrevel.play.view

import com.galtedex.core.base.BaseActivity
import ui.util.findActivity

internal fun SimpleStatusPlayerView.hidePrivateModeLoading() {
    (findActivity(context) as BaseActivity<*>?)?.hideLoading()
}
