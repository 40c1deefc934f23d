/*
 * Reacts to connectivity changes on the preview page: on reconnect it either replays the current
 * page or asks to exit, and on loss it stops all playback. The activity's currentIndex records the
 * connection type seen at the last reconnect and decides which branch the next reconnect takes.
 */
package com.ralrevel.play.ui.activity

import com.fendarel.RouterProviders
import com.galtedex.core.utils.isEthernetConnected
import com.galtedex.core.utils.isWifiConnected
import kotlinx.coroutines.flow.FlowCollector
import logger2.TraceLogger

// 监听网络连接状态
internal class NetworkStatusCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.run {
            TraceLogger.debug("SMBPlay","MultiWindowPreviewActivity networkStatus Connected=$value networkConnectStatus= $currentIndex")
            if (value) {
                // currentIndex 1 means the previous connection was Wi-Fi; without Wi-Fi, Ethernet
                // or 4G autoplay, ask to exit instead of replaying.
                if (currentIndex == 1) {
                    if((!isWifiConnected(activity) &&
                        !isEthernetConnected(activity)) &&
                        !RouterProviders.factory.getPlayService()
                            .isAutoPlayWith4GEnable(activity)) {
                        showExitConfirmDialog()
                    }else{
                        viewModel.replayCurrentPage()
                    }
                }else{
                    viewModel.replayCurrentPage()
                }
                
                // Recorded after the decision, so the next reconnect compares against this one: 1
                // when Wi-Fi is up, otherwise 2, which includes Ethernet.
                currentIndex = if (isWifiConnected(activity))
                    1 else 2
            } else {
                // A disconnect stops playback and leaves currentIndex unchanged.
                viewModel.stopAllPlay()
            }
        }
    }
}
