/*
 * Decodes a channel name from its bytes as UTF-8, strips padding, logs it and writes it to the
 * name text view and through setDeviceNameText.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.util.Log
import com.company.NetSDK.AV_CFG_ChannelName

/** 显示通道名称 */
internal fun showChannelName(
    channelName: AV_CFG_ChannelName,
    single: PageQuickBoundaryConfigOfSingle
) {
    val szName = channelName.szName
    // NUL characters are removed first because trim() does not treat them as whitespace, so "Cam 1
    // \0\0" becomes "Cam 1 " and then "Cam 1".
    val channelNameStr = String(szName, java.nio.charset.StandardCharsets.UTF_8)
        .trimEnd('\u0000')
        .trim()
        .toString()
    Log.i("Boundary.ConfigOfSingle", "initDeviceName: channelName=$channelNameStr")
    single.binding?.let {
        single.binding?.tvDeviceNameValue?.setText(channelNameStr)
    }
    PageQuickBoundaryConfigOfSingle.setDeviceNameText(single, channelNameStr)
}
