/*
 * Clears the channel on the given PageQuickBoundaryConfigOfSingle, then sets its busy flag to
 * false.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

internal class SwitchToChannelStep(private val single: PageQuickBoundaryConfigOfSingle) {

    fun run() {
        single.clearChannel()
        single.setBusy(false)
    }
}
