package com.mm.android.chb.playphone.views.ptzmenu.collection.edit

import app.ids.DrawableRes2
import app.ids.StringRes2
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Deletes the selected presets, then switches to Main to hide progress and show the result.
 */
fun CoroutineScope.dealPreset(
    activity: CollectionPointEditActivity,
    indexList: ArrayList<Int>
) {
    // Only BusinessException is caught; its tip is shown and the progress is hidden as in the
    // normal path.
    try {
        val presetList = CollectionPointEditActivity.getPresetList(activity)
        var result: ResultBean? = null
        // several presets are deleted in one request, a single one on its own
        if(presetList != null && presetList.size > 1){
            // indexList records every deleted index so the same rows can be removed from the
            // adapter afterwards.
            presetList.forEach {
                indexList.add(it.index)
            }
            result= ProviderManager.getSassProvider().delPresetList(
                CollectionPointEditActivity.getDeviceId(activity),
                CollectionPointEditActivity.getChannelId(activity),
                indexList,
                60000
            )
        }else{
            // Expects at least one preset: a null or empty list throws here and is not caught
            // below.
            indexList.add(presetList?.first()!!.index)
            result= ProviderManager.getSassProvider().delPreset(
                CollectionPointEditActivity.getDeviceId(activity),
                CollectionPointEditActivity.getChannelId(activity),
                presetList?.first()!!.index,
                60000
            )
        }

        launch(
            Dispatchers.Main
        ) {
            CollectionPointEditActivity.hideProgress(activity)
            if (result != null) {
                if (result!!.code == 200) {
                    activity.showToast(StringRes2.delete_success)
                    val adapter = CollectionPointEditActivity.getAdapter(activity)
                    val mDatas = adapter?.datas
                    // Removes the deleted rows at once, before getData reloads the list from the
                    // service.
                    mDatas?.removeAll { indexList.contains(it.index) }
                    CollectionPointEditActivity.getAdapter(activity)?.notifyDataSetChanged()
                    CollectionPointEditActivity.getAllCheckIv(activity).setImageResource(
                        DrawableRes2.all_check_normal
                    )
                    CollectionPointEditActivity.getData(activity,false, true)
                    if(CollectionPointEditActivity.hasDormantLocation(activity)){
                        CollectionPointEditActivity.showDormantHint(activity)
                    }

                } else {
                    // Codes 14009 and 16001 have their own tips; any other non-200 code shows the
                    // generic failure.
                    activity.showToast(when(result!!.code){
                        14009 -> StringRes2.tip_error_14009
                        16001 -> StringRes2.tip_error_16001
                        else -> StringRes2.delete_failed
                    })
                }
            } else {
                activity.showToast(StringRes2.delete_failed)
            }
        }
    } catch (e: BusinessException) {
        launch(
            Dispatchers.Main
        ) {
            CollectionPointEditActivity.hideProgress(activity)
            CollectionPointEditActivity.showToast(
                activity,
                UniBusinessErrorTip.getErrorTip(
                    e,
                    activity,
                    intArrayOf()
                ),
                0
            )
        }
    }
}
