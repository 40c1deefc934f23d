/*
 * Shows the host BaseActivity's loading indicator; when no activity is found, nothing happens.
 */
package com.ralrevel.play.view

import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.getActivity

internal suspend fun SimpleStatusPlayerView.showVerifyLoading() {
    val activity = context.getActivity()
    (activity as BaseActivity<*>?)?.showLoading()
}
