/*
 * Hides the hosting BaseActivity's loading indicator; skipped when the view's context yields no
 * activity.
 */
package com.ralrevel.play.view

import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.getActivity

internal class HideLoadingJob(
    private val view: SimpleStatusPlayerView
) {
    suspend fun run() {
        (view.context.getActivity() as BaseActivity<*>?)?.run {
            hideLoading()
        }
    }
}
