/*
 * Fans out one async job per target on Dispatchers.IO inside the receiver scope and waits for all
 * of them. The returned pairs keep the order of initTargets.
 */
package com.ralrevel.add_device.ui.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 准备并行初始化结果：对 initTargets 逐目标执行 [initWithResult]，使用 async/awaitAll 收集结果。
 */
internal suspend fun CoroutineScope.prepareInitResults(
    initTargets: List<NvrChannelSearchInfo>,
    viewModel: SmbAddChannelViewModel,
    netSdkInit: Boolean,
    deviceId: String?,
    userName: String?,
    pwd: String?
): List<Pair<NvrChannelSearchInfo, Boolean>> {
    // An empty target list returns an empty list. If any job throws, awaitAll rethrows that
    // failure instead of returning partial results.
    return initTargets.map { item ->
        async(Dispatchers.IO) {
            initWithResult(viewModel, netSdkInit, deviceId, userName, pwd, item)
        }
    }.awaitAll()
}
