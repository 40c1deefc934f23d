/*
 * Asks the repository to initialise the given channels for the model's device and reports back to
 * the model: a non-empty token in the response goes to updateInitStatus, while an empty token or
 * any thrown error sends the same channels to initError.
 */
package com.ralrevel.add_device.ui.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.CoroutineScope

/**
 * 启动初始化的异步过程
 */
internal suspend fun CoroutineScope.startInit(model: SmbAddChannelViewModel, initChannels: List<NvrChannelSearchInfo>) {
    // An empty list returns before any logging or repository call.
    if (initChannels.isEmpty()) return
    AppLogger.logWarnPair(getClassSimpleName(), "startInit", "需要初始化: ${initChannels.size}")
    try {
        // params中是token
        val channelInitResp = model.flowRepository.initChannels(model.sn, initChannels)
        // Success is judged only by the token, so a null params or an empty token counts as a
        // failed init.
        if (channelInitResp.params?.token.isNullOrEmpty().not()) {
            model.updateInitStatus(channelInitResp.params?.token ?: "", initChannels)
        } else {
            model.initError(initChannels)
        }
    } catch (e: Throwable) {
        AppLogger.logException(getClassSimpleName(), "channelInit", e)
        model.initError(initChannels)
    }
}
