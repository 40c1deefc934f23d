package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

/**
 * 检查蓝牙设备权限 请求参数
 */
data class CheckBleDevicePermissionReqDataDTO(
    // 请求参数
    var password: String = ""
) : BaseRequestParamDTO()
