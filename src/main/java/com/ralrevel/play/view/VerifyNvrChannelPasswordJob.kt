/*
 * Verifies an NVR channel password by running RepairNvrChannelJob inside launchCatchFlow, with
 * ShowLoadingJob and HideLoadingJob as start and complete callbacks. The Boolean result goes to
 * VerifyNvrResultCollector for window winIndex.
 */
package com.ralrevel.play.view

import res.StringRes
import com.fendarel.AppRouter
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.getActivity
import com.galtedex.core.utils.launchCatchFlow

/**
 * 验证 NVR 通道密码
 */
internal class VerifyNvrChannelPasswordJob(
    private val devicePlayEntity: DevicePlayEntity,
    private val pwd: String,
    private val view: SimpleStatusPlayerView,
    private val winIndex: Int
) {

    /**
     * Any exception reaching the catch callback is logged and reported as the generic errorToast,
     * not the deviceError shown for a false result.
     */
    suspend fun run() {
        // collect suspends until the flow ends.
        launchCatchFlow<Boolean>(
            requestBlock = {
                return@launchCatchFlow RepairNvrChannelJob(
                    devicePlayEntity,
                    pwd
                ).run()
            },
            startCallback = {
                return@launchCatchFlow ShowLoadingJob(view).run()
            },
            completeCallback = {
                return@launchCatchFlow HideLoadingJob(view).run()
            },
            catchCallback = {
                it.printStackTrace()
                AppRouter.bridge()
                    .showToast(view.context, StringRes.errorToast)
            }
        ).collect(VerifyNvrResultCollector(view, winIndex, devicePlayEntity))
    }
}
