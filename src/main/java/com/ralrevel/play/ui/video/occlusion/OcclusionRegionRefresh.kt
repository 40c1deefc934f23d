/*
 * Suspends while the activity fetches its occlusion region.
 */
package com.ralrevel.play.ui.video.occlusion

suspend fun refreshOcclusionRegion(activity: VideoOcclusionActivity) {
    activity.fetchRegionOf()
}
