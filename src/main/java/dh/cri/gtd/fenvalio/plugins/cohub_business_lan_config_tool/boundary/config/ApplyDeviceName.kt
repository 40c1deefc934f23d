/*
 * Stores a successful device-name result on the page's device item, then pushes the item's name,
 * whether new or earlier, to the view.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO

private fun applyDeviceName(
    deviceNameResult: BaseResponseDTO<String>,
    single: PageQuickBoundaryConfigOfSingle
) {
    if (deviceNameResult.success) {
        // Success must come with non-null data; on failure the old name is kept and is still shown
        // below.
        PageQuickBoundaryConfigOfSingle.deviceItem(single).deviceName = deviceNameResult.data!!
    }
    single.binding?.let {
        single.binding?.tvDeviceNameValue?.setText(PageQuickBoundaryConfigOfSingle.deviceItem(single).deviceName)
    }
    PageQuickBoundaryConfigOfSingle.setDeviceNameText(
        single,
        PageQuickBoundaryConfigOfSingle.deviceItem(
            single
        ).deviceName
    )
}
