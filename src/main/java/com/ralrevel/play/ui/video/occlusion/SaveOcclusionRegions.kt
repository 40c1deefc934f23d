/*
 * Uploads the occlusion view's areas, leaving out the selected area and any ignored ones. A
 * successful emission goes to OcclusionUpdateCollector, and failures show a toast.
 */
package com.ralrevel.play.ui.video.occlusion

import android.text.TextUtils
import com.entity.RegionInfoBean
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.flow.Flow
import resources.R

internal suspend fun VideoOcclusionActivity.saveOcclusionRegions() {
    val configPointList = getActViewBinding().occlusionView.getConfigPointList()
    // Precondition: the selected index must lie within the list, or removeAt throws.
    configPointList.removeAt(getSelectedIndex())
    val regionList = mutableListOf<List<RegionInfoBean.RegionBean>>()

    // Only areas that are not ignored are uploaded
    configPointList.forEach { enclosureBean ->
        if (!enclosureBean.isIgnored) {
            regionList.add(enclosureBean.regions)
        }
    }

    // Loading is shown when the request starts and hidden when it completes, and errors go to
    // showSaveError instead of the collector.
    val updateFlow: Flow<Unit> = launchCatchFlow(
        requestBlock = { uploadRegions(regionList) },
        startCallback = {
            showLoading()
        },
        completeCallback = {
            hideLoading()
        },
        catchCallback = {
            showSaveError(it)
        },
    )
    updateFlow.collect(
        OcclusionUpdateCollector(this@saveOcclusionRegions),
    )
}

/**
 * Shows the generic save-error string when the exception's message is null or empty, and otherwise
 * shows the message itself.
 */
private fun VideoOcclusionActivity.showSaveError(e: Throwable) {
    if (TextUtils.isEmpty(e.message)) {
        toast(getString(R.string.smb_save_error))
    } else {
        toast(e.message!!)
    }
}
