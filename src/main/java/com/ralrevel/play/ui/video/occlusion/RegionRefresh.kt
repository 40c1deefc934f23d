/*
 * Thin activity extensions that refresh code uses to reload occlusion regions and to hide the
 * loading indicator.
 */
package com.ralrevel.play.ui.video.occlusion

internal suspend fun VideoOcclusionActivity.loadOcclusionRegionsForRefresh() {
    callGetOcclusionRegion()
}

internal fun VideoOcclusionActivity.hideLoadingAfterRefresh() {
    hideLoading()
}
