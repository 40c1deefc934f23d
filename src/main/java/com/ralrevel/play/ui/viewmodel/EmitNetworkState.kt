/*
 * Publishes connectivity on bottomSelectionFlow: true only for a non-null, connected network, so
 * null gives false.
 */
package com.ralrevel.play.ui.viewmodel

import android.net.NetworkInfo

internal suspend fun MultiWindowPreviewViewModel.emitNetworkState(activeNetwork: NetworkInfo?) {
    bottomSelectionFlow.emit(activeNetwork != null && activeNetwork.isConnected)
}
