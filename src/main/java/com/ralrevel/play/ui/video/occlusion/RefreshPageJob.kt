/*
 * Ends a page refresh by hiding the loading indicator.
 */
package com.ralrevel.play.ui.video.occlusion

import kotlinx.coroutines.CoroutineScope

private fun VideoOcclusionActivity.refreshPage(scope: CoroutineScope) {
    hideLoading()
}
