/*
 * Reacts to connectivity changes in the multi-window preview. On disconnect it stops all playback.
 * On connect it replays the current page, sometimes only after a confirmation dialog. The
 * activity's windowIndex doubles as the last connection type seen, 1 after a Wi-Fi connect and 2
 * otherwise, and it is read before it is updated.
 */
package com.ralrevel.play.ui.activity

import com.fendarel.AppRouter
import com.galtedex.core.utils.NetworkUtils2
import kotlinx.coroutines.flow.FlowCollector
import logger.TraceLogger

internal class NetworkCollector(
    private val activity: MultiWindowPreviewActivity,
) : FlowCollector<Boolean> {
    private suspend fun handleNetworkStatus(connected: Boolean) {
        TraceLogger.instance.debug(
            "SMBPlay",
            "MultiWindowPreviewActivity networkStatus Connected=${connected} networkConnectStatus= ${activity.windowIndex}",
        )
        if (connected) {
            // Without Wi-Fi or Ethernet, playback only resumes when auto-play over mobile data is enabled
            if (activity.windowIndex == 1 && !NetworkUtils2.isWifiConnected(activity) && !NetworkUtils2.isEthernetConnected(
                    activity
                )
            ) {
                if (AppRouter.getPlayService().isAutoPlayWith4GEnable(activity)) {
                    activity.viewModel.replayCurrentPage()
                } else {
                    activity.showConfirmDialog()
                }
            } else {
                activity.viewModel.replayCurrentPage()
            }
            // This runs after the replay decision, so the check above compares against the
            // previous connect: for example, Wi-Fi earlier (1) followed by a mobile-only connect
            // now leads to the auto-play check.
            activity.windowIndex = if (NetworkUtils2.isWifiConnected(activity)) 1 else 2
        } else {
            activity.viewModel.stopAllPlay()
        }
    }

    override suspend fun emit(value: Boolean) {
        handleNetworkStatus(value)
    }
}
