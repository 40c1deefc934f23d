/*
 * Gathers each configured point's regions from the area chooser, one list per point in order, and
 * saves them; on success it refreshes state, rebuilds the area view and confirms with a toast.
 */
package com.ralrevel.play.ui.video.occlusion

import com.entity.RegionInfoBean
import com.ralrevel.play.databinding.LayoutActivityVideoOcclusionBinding
import com.galtedex.core.utils.launchCatchFlow
import pr.StringRes2

suspend fun VideoOcclusionActivity.collectRegionReset()
{
    // A null configPointList throws before anything is saved.
    val points = (actViewBinding as LayoutActivityVideoOcclusionBinding).areaChooser.configPointList!!
    val regionList = arrayListOf<List<RegionInfoBean.RegionBean>>()
    points.forEach {
        regionList.add(it.regions)
    }
    launchCatchFlow(
        {
            saveOcclusionRegion(regionList)
        },
        {
            showLoading()
        },
        {
            hideLoading()
        },
        {
            toast(getString(StringRes2.setRegionFailed))
        }).collect {
        refreshState()
        resetAreaView()
        initAreaView()
        toast(getString(StringRes2.setRegionSuccess))
    }
}
