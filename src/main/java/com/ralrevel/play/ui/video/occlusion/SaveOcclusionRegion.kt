/*
 * Forwards region lists to the view model with this screen's device and channel IDs, and a null ID
 * throws.
 */
package com.ralrevel.play.ui.video.occlusion

import com.entity.RegionInfoBean

suspend fun VideoOcclusionActivity.saveOcclusionRegion(points: ArrayList<List<RegionInfoBean.RegionBean>>)
{
    getViewModel<VideoOcclusionViewModel>().setOcclusionRegion(
        getDeviceId()!!,
        getChannelId()!!,
        points
    )
}
