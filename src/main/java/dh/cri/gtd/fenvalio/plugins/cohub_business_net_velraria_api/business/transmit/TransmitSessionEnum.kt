/*
 * Assigns a fixed integer session ID to each pass-through operation. Configuration calls use 10086
 * to 10088, and sub-device, camera and alarm sub-system operations use the consecutive range
 * 1008800 to 1008806.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.transmit

/**
 * 透传标识
 */
enum class TransmitSessionEnum(val sessionId: Int) {
    // 多路透传
    SYS_MULTICALL(10086),

    // 配置管理
    GET_CONFIG_MANAGER_INSTANCE(10087),
    GET_CONFIG_MANAGER_MEMBERS(10088),

    // 添加子设备
    LOW_RATE_WPAN_ADD(1008800),

    // 查询子设备信息
    LOW_RATE_WPAN_GET_ACCESSORY_INFO(1008801),

    // 获取全部摄像头
    LOGIC_DEVICE_MANAGER_GET_CAMERA_ALL(1008802),

    // 删除子设备
    LOW_RATE_WPAN_REMOVE(1008803),

    // 获取报警子系统配置
    ALARM_SUB_SYSTEM_GET_CONFIG(1008804),

    // 设置报警子系统配置
    ALARM_SUB_SYSTEM_SET_CONFIG(1008805),

    LOGIC_DEVICE_MANAGER_ADD_CAMERA(1008806)
}
