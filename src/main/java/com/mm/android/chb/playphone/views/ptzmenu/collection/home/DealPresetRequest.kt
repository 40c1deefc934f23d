/*
 * Deletes a preset through getSassProvider(), then reports back to the fragment on the main
 * thread: the result, or null, goes to handleDealPresetResult, and a BusinessException goes to
 * showDealPresetError.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 处理预置点删除的请求逻辑
 */
suspend fun CoroutineScope.dealPresetRequest(
    fragment: CollectionFragment,
    item: PresetInfo,
    position: Int
) {
    try {
        val number = fragment.getPtzChannelOf()
        var result : ResultBean? = null
        // Without a PTZ channel no request is sent, yet the fragment still gets a null result for
        // this position.
        if (number != null) {
            result = ProviderManager.getSassProvider().delPreset(
                fragment.getWindowInfo()?.deviceSn,
                number,
                item.index,
                60000
            )
        }
        launch(Dispatchers.Main) {
            fragment.handleDealPresetResult(result, position)
        }
    } catch (e: BusinessException) {
        // Only BusinessException is caught here; other exceptions propagate to the caller's scope.
        launch(Dispatchers.Main) {
            fragment.showDealPresetError(e)
        }
    }
}
