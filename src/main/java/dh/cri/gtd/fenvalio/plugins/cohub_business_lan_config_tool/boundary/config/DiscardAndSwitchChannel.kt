/*
 * Forces the config page to switch to the target channel, passing a callback that selects that
 * channel's tab.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

/**
 * ✅ 强制切换通道
 */
internal class DiscardAndSwitchChannel(
    private val configPage: PageQuickBoundaryConfigOfSingle,
    private val targetChannel: Int,
    private val fragment: BoundaryConfigFragment
) : () -> Unit {
    override fun invoke() {
        configPage.forceSwitchChannel(targetChannel, ChannelTabSelectAction(fragment, targetChannel))
    }
}
