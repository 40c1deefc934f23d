/*
 * Launches the advanced settings screen for a channel and reads an updated channel back from the
 * result's "entity" extra. It then reports through the callback with dhcpChange always false.
 */
package com.ralrevel.add_device.ui.nvr.search

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.ui.nvr.setting.SmbChannelHighSetActivity
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.CoroutineScope

private suspend inline fun CoroutineScope.ipAbnormalHighSetAction(
    fragment: SmbNormalChannelSearchFragment,
    activity: FragmentActivity,
    info: NvrChannelSearchInfo,
    crossinline callback: (
        dhcpChange: Boolean,
        recheck: Boolean,
        info: NvrChannelSearchInfo?
    ) -> Unit
) {
    // A missing result helper on the presenter ends the call without invoking the callback.
    val activityResultHelper = fragment.presenter.activityResultHelper
        ?: return

    val result = SmbChannelHighSetActivity.launchForActivityResult(
        activity = activity,
        sn = fragment.deviceSn(),
        info = info,
        title = StringRes2.channel_high_set_title,
        activityResultHelper = activityResultHelper
    )

    val resultInfo = result.data?.getParcelableExtra<NvrChannelSearchInfo>("entity")
    AppLogger.logError(getClassSimpleName(), "entity = $resultInfo")

    // recheck is true only for RESULT_OK. resultInfo is null when the result has no data or no
    // entity extra.
    callback(false, result.resultCode == Activity.RESULT_OK, resultInfo)
}
