/*
 * Shows the same operation tip toast for every emission, true or false, using the activity as the
 * context.
 */
package com.ralrevel.play.ui.video.occlusion

import com.galtedex.core.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector
import res.StringRes

internal class ToastObserver(private val activity: VideoOcclusionActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) { showToast(value) }
    private fun showToast(value: Boolean) {
        ToastUtils.show(activity, activity.getString(StringRes.operationTip))
    }
}
