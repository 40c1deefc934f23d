/*
 * Applies a device-name lookup result to the page: a successful result replaces the device's
 * stored name, then the label and the original-name baseline are both taken from the device's
 * current name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO

internal suspend fun initDeviceNameUpdate(single: PageQuickBoundaryConfigOfSingle, deviceNameResult: BaseResponseDTO<String>)  {
            // 仅当 success 为 true 时才调用 setDeviceName，此时 data 必须非 null。
            if (deviceNameResult.success) {
                single.getSingleDeviceOf().setDeviceName(deviceNameResult.data!!)
            }
            // When the lookup fails, the label and baseline fall back to the name the device
            // already held; a null _binding skips only the label.
            single._binding?.tvDeviceNameValue?.text = single.getSingleDeviceOf().getDeviceName()
            single.setOriginalDeviceName(single.getSingleDeviceOf().getDeviceName())
        }
