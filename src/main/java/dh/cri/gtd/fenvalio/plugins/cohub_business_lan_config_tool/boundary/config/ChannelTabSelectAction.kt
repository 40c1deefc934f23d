/*
 * Selects the given channel's tab in the fragment each time it is invoked.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

/**
 * ✅ 切换通道标签页
 */
internal class ChannelTabSelectAction(
    private val fragment: BoundaryConfigFragment,
    private val targetChannel: Int
) : () -> Unit {
    override fun invoke() {
        fragment.callSetChannelTabSelected(targetChannel)
    }
}
