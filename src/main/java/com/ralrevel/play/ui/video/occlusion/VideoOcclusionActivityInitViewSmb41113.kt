/*
 * Shows the activity's loading indicator by delegating to showLoading.
 */
package com.ralrevel.play.ui.video.occlusion

internal fun VideoOcclusionActivity.showLoadingOnce() {
    showLoading()
}
