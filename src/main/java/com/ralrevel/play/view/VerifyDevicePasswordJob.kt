/*
 * Checks a device password through launchCatchFlow, using DevicePasswordAction for the Boolean
 * result and DevicePasswordShowLoading and DevicePasswordHideLoading as start and complete
 * callbacks. VerifyPasswordCollector then handles the result with the same entity, error type,
 * password and window index.
 */
package com.ralrevel.play.view

import res.StringRes
import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.getActivity
import com.galtedex.core.utils.launchCatchFlow

/**
 * 设备密码验证
 */
internal class VerifyDevicePasswordJob(
    private val entity: DeviceEntity,
    private val keyErrorType: PlayKeyErrorType,
    private val devicePlayEntity: DevicePlayEntity,
    private val pwd: String,
    private val view: SimpleStatusPlayerView,
    private val winIndex: Int
) {
    /**
     * The catch callback prints the stack trace and shows the errorToast string in the view's
     * context.
     */
    suspend fun run() {
        // collect suspends run until the flow finishes, so the caller resumes only after the
        // collector has handled the result.
        launchCatchFlow<Boolean>(
            requestBlock = {
                return@launchCatchFlow DevicePasswordAction(
                    entity,
                    keyErrorType,
                    devicePlayEntity,
                    pwd
                ).run()
            },
            startCallback = {
                return@launchCatchFlow DevicePasswordShowLoading(view).run()
            },
            completeCallback = {
                return@launchCatchFlow DevicePasswordHideLoading(view).run()
            },
            catchCallback = {
                it.printStackTrace()
                AppRouter.bridge()
                    .showToast(view.context, StringRes.errorToast)
            }
        ).collect(
            VerifyPasswordCollector(
                view,
                devicePlayEntity,
                winIndex,
                keyErrorType,
                pwd,
                entity
            )
        )
    }
}
