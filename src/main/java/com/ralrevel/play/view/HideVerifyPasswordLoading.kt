package com.ralrevel.play.view

import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.ActivityUtils

/**
 * Hides nothing when no activity is found for the view's context.
 */
internal fun SimpleStatusPlayerView.hideVerifyPasswordLoading() {
    (ActivityUtils.findActivity(context) as BaseActivity<*>?)?.hideLoading()
}
