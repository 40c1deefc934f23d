/*
 * Finishes a channel switch by applying the fetched boundary config. If none is returned, it turns
 * the switch off, hides the config content, clears the tripwire points and reinitialises the
 * device name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.util.Log

internal suspend fun PageQuickBoundaryConfigOfSingle.switchToChannelCompletion(targetChannel: Int, onComplete: (() -> Unit)?) {
    val cfg = getBoundaryConfigOf()
    if (cfg != null) {
        applyBoundaryConfig(getSingleDeviceOf(), cfg)
    } else {
        Log.e("Boundary.ConfigOfSingle", "switchToChannel: fetchConfig returned null for channel=$targetChannel")
        requireBindingOf().switchEnable.isChecked = false
        setConfigContentVisibleOf(false)
        requireBindingOf().tripwireConfigView.setInitialPoints(ArrayList())
        initDeviceNameOf()
    }
    // Both branches reach this point, so loading and the busy flag are cleared before the callback
    // runs.
    hideLoadingOf()
    setConfigBusy(false)
    onComplete?.invoke()
}
