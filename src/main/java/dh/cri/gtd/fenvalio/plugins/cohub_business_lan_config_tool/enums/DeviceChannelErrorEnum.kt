/*
 * Lists the outcomes of a device channel check, with None meaning no error.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums

enum class DeviceChannelErrorEnum {
    /**
     * 未错误
     */
    None,

    /**
     * 设备不可达
     */
    Unreachable,

    /**
     * 未绑定
     */
    Unbind,

    /**
     * 无此通道
     */
    NoChannel,
}
