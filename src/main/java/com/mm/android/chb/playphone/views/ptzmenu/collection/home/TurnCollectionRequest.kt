/*
 * Moves the PTZ to a saved preset with the given speed list, then shows a toast on the main thread
 * describing the outcome. The provider call runs in the caller's context, and only the toast is
 * posted to Dispatchers.Main.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 转到收藏点的请求逻辑，并在主线程提示结果
 */
suspend fun CoroutineScope.turnCollectionRequest(
    fragment: CollectionFragment,
    bean: PresetInfo,
    speedList: ArrayList<String>
) {
    try {
        // Both window-info reads use !!, so a missing window info throws NullPointerException,
        // which the BusinessException handler below does not catch.
        val result = ProviderManager.getSassProvider().turnCollection(
            fragment.getWindowInfo()!!.deviceSn,
            fragment.getWindowInfo()!!.ptzChannelNum,
            bean.index,
            speedList,
            60000
        )
        launch(Dispatchers.Main) {
            if (result != null) {
                // Code 200 shows the success text, 14009 shows the PTZ control failure text, and
                // any other code shows the generic failure text.
                when (result.code) {
                    200 -> {
                        fragment.showToastInfo(
                            com.mm.android.chb.playmodule.R.string.common_play_preset_turn_success
                        )
                    }
                    14009 -> {
                        fragment.showToastInfo(
                            com.mm.android.chb.playmodule.R.string.common_play_tour_common_ptz_control_fail
                        )
                    }
                    else -> {
                        fragment.showToastInfo(
                            com.mm.android.chb.playmodule.R.string.common_play_preset_turn_failed
                        )
                    }
                }
            } else {
                // A null result gets the same generic failure text as an unknown code.
                fragment.showToastInfo(
                    com.mm.android.chb.playmodule.R.string.common_play_preset_turn_failed
                )
            }
        }
    } catch (e: BusinessException) {
        // Here the toast text comes from UniBusinessErrorTip for the exception, not from a fixed
        // string resource.
        launch(Dispatchers.Main) {
            fragment.showToastInfo(
                UniBusinessErrorTip.getErrorTip(e, fragment.getHostActivity()),
                0
            )
        }
    }
}
