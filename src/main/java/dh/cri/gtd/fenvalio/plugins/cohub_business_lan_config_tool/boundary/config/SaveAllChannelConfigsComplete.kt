/*
 * Ends a save-all-channels run by pushing the device name, leaving the busy state and returning
 * the collected per-channel results.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.ChannelMessenger

internal suspend fun saveAllChannelConfigsComplete(
    single: PageQuickBoundaryConfigOfSingle,
    deviceNameToSend: String?,
    onAllComplete: ((List<ChannelSaveResult>) -> Unit)?,
    results: MutableList<ChannelSaveResult>,
){
            // 推送设备名称
            if (!deviceNameToSend.isNullOrEmpty() && single.getSingleDeviceOf().getDeviceChannelCount() == 1) {
                // The name is pushed only when it is non-empty and the device reports exactly one
                // channel.
                ChannelMessenger.sendMessage(deviceNameToSend)
            }
            single.hideLoadingOf()
            single.setConfigBusy(false)

            // Loading and busy are cleared before this, so the callback runs with the page idle.
            onAllComplete?.invoke(results)
        }
