package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * 检查蓝牙设备权限 返回参数
 */
data class CheckBleDevicePermissionResDataDTO(
    // 返回参数
    var isAuthSuccess: Boolean = false
) : BaseResponseDataDTO()
