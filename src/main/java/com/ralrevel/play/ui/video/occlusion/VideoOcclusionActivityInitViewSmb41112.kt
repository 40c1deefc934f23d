/*
 * Sends regions to the view model; deviceId and channelId must be non-null.
 */
package com.ralrevel.play.ui.video.occlusion

import com.entity.RegionInfoBean

internal fun VideoOcclusionActivity.updateRegions(points: ArrayList<List<RegionInfoBean.RegionBean>>) {
    viewModel.setOcclusionRegion(deviceId!!, channelId!!, points)
}
