package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.data

/**
 * 高级设置进入 flutter 端打开 web 容器 插件的参数 DTO
 */
data class AdvancedConfigWebParamsDTO(
    // 设备类型编号
    var deviceType: String = "",
    // web 插件路径
    var webPluginPath: String = "",
    // flutter 端 web 插件参数
    var webPluginParam: String = "",
    // ip
    var ip: String = "",
    // 端口
    var port: Int = 0,
    // 登录句柄
    var loginHandle: String = "",
    // 设备厂商
    var deviceVendor: String = "",
    // mac
    var deviceMac: String = "",
    // 设备名称
    var deviceName: String = "",
    // 软件版本
    var softwareVersion: String = ""
)
