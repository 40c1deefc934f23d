/*
 * Handles the move-site action for one device: it records a statistics event, then either refuses
 * the move with an alert for a root IoT device or opens the Flutter page that picks the target
 * site.
 */
package com.zalletia.frame.utils

import com.zalletia.frame.R
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.dialog.CommonAlertDialog

class MoveSiteOperation(
    private val currentScene: Int,
    private val siteId: String,
    private val deviceId: String,
    private val isRootIot: Int,
    private val fragment: BaseFrameFragment
) :
    DeviceOperation {
    override fun operate() {
        val eventStatisticV2Provider = ProviderManager.getEventStatisticV2Provider()
        // The event is recorded on every call, including when the move is refused.
        eventStatisticV2Provider.onNativeEvent("care_site_move_device")

        if (isRootIot == 1) {//如果是根ipc，则给提示，不允许移动
            val builder = CommonAlertDialog.Builder(fragment.context)
            // Not cancelable, so the user has to press confirm, which does nothing else.
            builder.setCancelable(false)
            builder.setMessage(R.string.Root_Node_Move_Cancel_First)
            builder.setPositiveButton(R.string.mobile_common_confirm, object : CommonAlertDialog.OnClickListener {
                override fun onClick(dialog: CommonAlertDialog, which: Int) {
                    // Nothing to do on confirm
                }
            }).show()
        } else {
            // The current site goes in as excludeSiteId, together with deviceId and currentScene.
            fragment.routeToFlutter(
                "ecloud://flutterPage/MoveDeviceSiteWidget", mapOf(
                    "excludeSiteId" to siteId,
                    "deviceId" to deviceId,
                    "currentScene" to currentScene
                )
            )
        }
    }
}
