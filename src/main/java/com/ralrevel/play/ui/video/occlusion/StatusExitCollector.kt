/*
 * Closes the occlusion screen when a player status arrives, and first toasts the status
 * description unless the multi-window preview activity is open.
 */
package com.ralrevel.play.ui.video.occlusion

import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.base.ActivityStack
import com.galtedex.core.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class StatusExitCollector(private val activity: VideoOcclusionActivity) : FlowCollector<Pair<Boolean, DevicePlayerStatus>>
{
    override suspend fun emit(value: Pair<Boolean, DevicePlayerStatus>)
    {
        // The Boolean in the pair is never read.
        if (!ActivityStack.instance.isActivityOpen("com.ralrevel.play.ui.multiwindow.MultiWindowPreviewActivity"))
        {
            ToastUtils.showStandaloneToast(activity, value.second.des)
        }
        activity.finish()
    }
}
