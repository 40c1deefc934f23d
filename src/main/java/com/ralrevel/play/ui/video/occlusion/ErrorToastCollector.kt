/*
 * Shows the localized error tip as a standalone toast on each emission.
 */
package com.ralrevel.play.ui.video.occlusion

import com.galtedex.core.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector
import pr.StringRes2

class ErrorToastCollector(private val activity: VideoOcclusionActivity) : FlowCollector<Boolean>
{
    override suspend fun emit(value: Boolean)
    {
        // True and false both produce the same toast.
        ToastUtils.showStandaloneToast(activity, activity.getString(StringRes2.errorTip))
    }
}
