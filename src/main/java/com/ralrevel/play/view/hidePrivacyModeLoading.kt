/*
 * Hides the host BaseActivity's loading indicator; a null activity makes this do nothing.
 */
package com.ralrevel.play.view

import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.getActivity

internal suspend fun SimpleStatusPlayerView.hidePrivacyModeLoading() {
    val activity = context.getActivity()
    (activity as BaseActivity<*>?)?.hideLoading()
}
