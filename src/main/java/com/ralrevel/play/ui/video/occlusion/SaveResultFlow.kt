/*
 * Starts a save in the activity's lifecycle scope that sends null as the region argument for the
 * current device and channel. SaveResultCollector handles the success, and errors are shown as
 * toasts.
 */
package com.ralrevel.play.ui.video.occlusion

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import resources.R

internal fun VideoOcclusionActivity.startSaveResultFlow() {
    lifecycleScope.launch {
        val saveResultFlow: Flow<Unit> = launchCatchFlow(
            requestBlock = {
                peekViewModel().setOcclusionRegion(
                    getDeviceId()!!,
                    getChannelId()!!,
                    null,
                )
            },
            startCallback = {
                showLoading()
            },

            catchCallback = {
                showSaveResultError(it)
            },
        )
        // Collection suspends inside the launched coroutine, so the caller of startSaveResultFlow
        // returns immediately.
        saveResultFlow.collect(
            SaveResultCollector(this@startSaveResultFlow),
        )
    }
}

/**
 * Uses the same fallback as showSaveError: generic text when the message is null or empty.
 */
private fun VideoOcclusionActivity.showSaveResultError(e: Throwable) {
    if (TextUtils.isEmpty(e.message)) {
        toast(getString(R.string.smb_save_error))
    } else {
        toast(e.message!!)
    }
}
