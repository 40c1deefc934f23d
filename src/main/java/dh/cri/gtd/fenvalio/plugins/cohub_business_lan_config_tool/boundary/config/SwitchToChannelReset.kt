/*
 * Resets the page after a channel switch by reloading the name, clearing busy, showing the
 * not-supported tip, hiding config, emptying tripwire points and hiding loading; the second
 * function clears only loading and busy.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.view.View

import java.util.ArrayList

    // 通道切换
    internal suspend fun PageQuickBoundaryConfigOfSingle.switchToChannelReset(){
        this@switchToChannelReset.initDeviceNameOf()
        this@switchToChannelReset.setConfigBusy(false)
        this@switchToChannelReset.binding.noSupportedTip.visibility = View.VISIBLE
        this@switchToChannelReset.binding.layoutBoundaryEnable.visibility = View.GONE
        this@switchToChannelReset.setConfigContentVisibleOf(false)
        // An empty list clears any points drawn for the previous channel.
        this@switchToChannelReset.binding.tripwireConfigView.setInitialPoints(ArrayList())
        this@switchToChannelReset.hideLoadingOf()
    }

internal suspend fun PageQuickBoundaryConfigOfSingle.resetSwitchToChannelState() {
    hideLoadingOf(); setConfigBusy(false)
}
