/*
 * Clears the occlusion regions of the current monitor channel by sending a null region list, shows
 * any error message or a default text, and passes success to RefreshFlowCollector.
 */
package com.ralrevel.play.ui.video.occlusion

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import res.StringRes2

/**
 * 提交空的遮挡区域后刷新页面
 */
private fun VideoOcclusionActivity.updatePtzStateJob(scope: CoroutineScope) {
    lifecycleScope.launch {
        launchCatchFlow(
            {
                // Both ids must already be set, or this throws before the request is made.
                viewModel.setOcclusionRegion(mMonitorId!!, mChannelId!!, null)
            },
            showLoading = {
                showLoading()
            },
            error = {
                toast(if (TextUtils.isEmpty(it.message)) getString(StringRes2.defaultError) else it.message!!)
            }
        ).collect(RefreshFlowCollector(this@updatePtzStateJob))
    }
}
