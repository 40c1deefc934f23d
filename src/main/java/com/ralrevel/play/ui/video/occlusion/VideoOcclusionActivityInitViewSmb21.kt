/*
 * Collects the region lists from every configured point in regionView and saves them through the
 * view model, with lambdas that show and hide loading and toast on failure.
 */
package com.ralrevel.play.ui.video.occlusion

import com.entity.RegionInfoBean
import com.galtedex.core.utils.launchCatchFlow
import res.StringRes

internal suspend fun VideoOcclusionActivity.initViewSmb21() {
    val points = actViewBinding.regionView.getConfigPointList()!!
    val regions: ArrayList<List<RegionInfoBean.RegionBean>> = ArrayList()
    for (p in points) regions.add(p.regionList)
    launchCatchFlow(
        { viewModel.setOcclusionRegion(deviceId!!, channelId!!, regions) },
        { showLoading() },
        { hideLoading() },
        { _ -> toast(getString(StringRes.saveFailed)) }
    ).collect {
        // Only after a successful save: reload regions, reset editing, then confirm with a toast.
        reloadRegions()
        resetEditState()
        setEditMode()
        toast(getString(StringRes.saveSuccess))
    }
}
