/*
 * Shows a device-reported channel name in the name field and records it as the original name;
 * failed or empty responses change nothing.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.util.Log

import com.company.NetSDK.AV_CFG_ChannelName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO

/**
 * 应用从设备获取到的通道名称，更新 UI 显示。
 */
private fun PageQuickBoundaryConfigOfSingle.applyChannelName(
    result: BaseResponseDTO<AV_CFG_ChannelName>,
    channel: Int
) {
    if (!result.success || result.data == null) return

    val cfg = result.data!!
    val nameBytes = cfg.szName
    // NUL padding at the end of the fixed-size byte buffer is removed before whitespace is
    // trimmed.
    val nameStr = String(nameBytes, Charsets.UTF_8).trimEnd('\u0000').trim()
    Log.i("Boundary.ConfigOfSingle", "loadChannelName: channel=$channel, name=$nameStr")

    binding.tvDeviceNameValue.setText(nameStr)

    // 更新原始设备名称
    originalDeviceName = nameStr
}
