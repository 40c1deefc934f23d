package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

// Turns to the collection point; the outcome is reported back on the main dispatcher.
internal fun CollectionFragment.`turnCollection`(bean: PresetInfo, speedList: ArrayList<String>): suspend CoroutineScope.() -> Unit =
    {
        try {
            // A null getWindowInfo() throws NullPointerException, which the BusinessException
            // catch below does not handle.
            val result: ResultBean? = ProviderManager.getSassProvider().turnCollection(
                getWindowInfo()!!.deviceSn,
                getWindowInfo()!!.ptzChannelNum,
                bean.index,
                speedList,
                60 * 1000
            )
            // The result is shown on the main dispatcher as a child of the calling scope, even
            // when it is null.
            launch(Dispatchers.Main) {
                `showTurnCollectionResult`(result)
            }
        } catch (e: BusinessException) {
            launch(Dispatchers.Main) {
                `showTurnCollectionError`(e)
            }
        }
    }
