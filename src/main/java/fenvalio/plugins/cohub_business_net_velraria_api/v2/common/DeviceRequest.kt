package fenvalio.plugins.cohub_business_net_velraria_api.v2.common

/**
 * 内部Api间请求模型。
 *
 * @property sessionID 设备连接唯一标识。
 * @property deviceMac 设备 MAC 地址。
 * @property param 协议参数实体。
 */
data class DeviceRequest<P>(
    var sessionID: String,
    var deviceMac: String,
    var param: P?
)
