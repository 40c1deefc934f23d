package com.ralrevel.play.ui.activity

import com.fendarel.RouterProviders
import com.galtedex.core.utils.NetworkUtils2
import kotlinx.coroutines.flow.FlowCollector
import logger2.TraceLogger

// 监听网络连接状态
internal class NetworkStatusCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.run {
            TraceLogger.debug("SMBPlay","MultiWindowPreviewActivity networkStatus Connected=$value networkConnectStatus= $pendingMode")
            if (value) {
                // pendingMode 1 means the previous connection was Wi-Fi; without Wi-Fi, Ethernet
                // or 4G autoplay, ask to exit instead of replaying.
                if (pendingMode == 1) {
                    if((!NetworkUtils2.isWifiConnected(activity) &&
                        !NetworkUtils2.isEthernetConnected(activity)) &&
                        !RouterProviders.factory.getNetworkProvider()
                            .isAutoPlayWith4GEnable(activity)) {
                        callShowExitConfirmDialog()
                    }else{
                        viewModel.replayCurrentPage()
                    }
                }else{
                    viewModel.replayCurrentPage()
                }
                
                // Recorded after each reconnect: 1 on Wi-Fi, otherwise 2.
                pendingMode = if (NetworkUtils2.isWifiConnected(activity))
                    1 else 2
            } else {
                // A disconnect stops playback and leaves pendingMode unchanged.
                viewModel.stopAllPlay()
            }
        }
    }
}
