/*
 * Finishes the activity whenever a device player status arrives, and first shows its description
 * as a toast unless MultiWindowPreviewActivity is in the activity stack.
 */
package com.ralrevel.play.ui.video.occlusion

import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.base.ActivityStack
import com.galtedex.core.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal class StatusFinishObserver(private val activity: VideoOcclusionActivity) : FlowCollector<Pair<Boolean, DevicePlayerStatus>> {
    override suspend fun emit(value: Pair<Boolean, DevicePlayerStatus>) { handleStatus(value) }
    private fun handleStatus(value: Pair<Boolean, DevicePlayerStatus>) {
        if (!ActivityStack.getInstance().isActivityInStack("com.ralrevel.play.ui.multiwindow.MultiWindowPreviewActivity")) {
            ToastUtils.show(activity, value.second.des)
        }
        // Only the second half of the pair is read, so the activity finishes whatever the Boolean
        // is.
        activity.finish()
    }
}
