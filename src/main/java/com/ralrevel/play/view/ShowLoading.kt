/*
 * Shows the hosting BaseActivity's loading indicator, doing nothing when no activity is found.
 */
package com.ralrevel.play.view

import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.getActivity

internal fun SimpleStatusPlayerView.showPrivateModeLoading() {
    (context.getActivity() as BaseActivity<*>?)?.showLoading()
}
