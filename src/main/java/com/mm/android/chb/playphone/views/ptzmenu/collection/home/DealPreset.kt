package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Deletes the preset; the outcome is reported back on the main dispatcher.
internal fun CollectionFragment.`dealPreset`(item: PresetInfo, position: Int): suspend CoroutineScope.() -> Unit =
    {
        try {
            var resultBean: ResultBean? = null
            // When getChannelCountFor() returns null, no request is sent and resultBean stays
            // null, yet the result handler still runs.
            getChannelCountFor()?.let {
                resultBean =
                    ProviderManager.getSassProvider()
                        .delPreset(getWindowInfo()?.deviceSn, it, item.index, 60 * 1000)
            }
            // UI work is posted to the main dispatcher because this block runs on whatever
            // dispatcher the caller chose.
            launch(Dispatchers.Main) {
                `showDealPresetResult`(resultBean, position)
            }
        } catch (e: BusinessException) {
            launch(Dispatchers.Main) {
                `showDealPresetError`(e)
            }
        }
    }
