/*
 * Emits the network's isConnected value on flagFlow, and emits false when the network is null.
 */
package com.ralrevel.play.ui.viewmodel

import android.net.NetworkInfo

internal suspend fun emitNetworkConnection(
    viewModel: MultiWindowPreviewViewModel,
    activeNetwork: NetworkInfo?,
) {
    viewModel.flagFlow.emit(activeNetwork?.isConnected ?: false)
}
