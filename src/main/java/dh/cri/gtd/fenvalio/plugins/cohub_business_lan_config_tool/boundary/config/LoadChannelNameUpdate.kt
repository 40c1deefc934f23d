/*
 * Shows a channel's name from the SDK channel-name config and records it as the original name; a
 * failed result or null data leaves the label and baseline unchanged.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.util.Log

import com.company.NetSDK.AV_CFG_ChannelName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO

internal suspend fun PageQuickBoundaryConfigOfSingle.loadChannelNameUpdate(result: BaseResponseDTO<AV_CFG_ChannelName>, channel: Int)  {
            if (result.success && result.data != null) {
                val name = String(result.data!!.szName).trim('\u0000').trim()
                Log.i("Boundary.ConfigOfSingle", "loadChannelName: channel=$channel, name=$name")
                this@loadChannelNameUpdate.binding.tvDeviceNameValue.text = name
                this@loadChannelNameUpdate.setOriginalDeviceName(name)
            }
        }
