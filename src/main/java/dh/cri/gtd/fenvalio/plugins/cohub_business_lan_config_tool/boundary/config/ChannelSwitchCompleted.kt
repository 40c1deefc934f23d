/*
 * Completion callback for a channel switch that logs the target channel, then selects that
 * channel's tab in the fragment.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.util.Log

/**
 * ✅ 通道切换回调
 */
internal class ChannelSwitchCompleted(
    private val targetChannel: Int,
    private val fragment: BoundaryConfigFragment
) : () -> Unit {
    override fun invoke() {
        Log.i("BoundaryConfigFragment", "onChannelSwitched completed: channel=$targetChannel")
        fragment.callSetChannelTabSelected(targetChannel)
    }
}
