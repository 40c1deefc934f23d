package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search

/**
 * Search Device
 */
class SearchDeviceDTO {
    /**
     * All text fields default to an empty string, never null.
     */
    var deviceIp: String = ""                      //设备IP
    var deviceSubnetMask: String = ""              //子网掩码
    var deviceGateway: String = ""                 //网关
    var deviceMac: String = ""                     //设备MAC
    var deviceSn: String = ""                      //设备序列号
    /**
     * The defaults 37777 and 80 stay in place unless the search result assigns other ports.
     */
    var devicePort: Int = 37777                  //设备tcp端口
    var deviceHttpPort: Int = 80                 //设备web端口
    var deviceName: String = ""                    //设备名称
    var deviceUsername: String = ""                //设备用户名
    var devicePassword: String = ""                //设备密码
    var deviceSoftwareVersion: String = ""         //设备版本信息
    var deviceType: String = ""                    //设备 EN_DH_DEVICE_TYPE
    var deviceSubClass: String = ""                //设备 EN_DH_DEV_DEVICE_SUBCLASS
    var deviceDetailType: String = ""              //设备详细品类 EN_DH_DEVICE_DETAIL_TYPE
    var deviceChannelCount: Int = 0              //设备的通道数目
    var isDeviceInitialized: Boolean = false       //is device Initialized
    /**
     * Online defaults to true while every support flag defaults to false, so an unfilled entry
     * reads as online but supporting nothing.
     */
    var isDeviceOnline: Boolean = true             //设备是否在线
    var isSupportWan: Boolean = false              //支持Wan, 是否支持多网卡设置
    var isSupportWifi: Boolean = false             //支持Wifi,  是否支持配置无线网卡
    var isSupportCountryCode: Boolean = false      //支持国家码
    var deviceSupportWlan: Int = 0               //支持的wifi类型
    var isSupportResetPwd: Boolean = false         //支持重置密码
    var isResetPwdOldVersion: Boolean = false      //旧的重置密码协议
    var isResetPwdV0: Boolean = false              // 密码重置协议v0版本,但不是旧协议
    var isSupportInitialize: Boolean = false       //是否支持初始化
    var isSupportCloud: Boolean = false            //是否支持云升级
    var isBSC: Boolean = false                     //是否支持设置软shanpping关闭
    var isTTLV: Boolean = false                    //是否支持TTLV协议
    var isSupportSoftAP: Boolean = false           //是否支持配置中间模式
    var isDhcpEnable: Boolean = false              //是否打开dhcp
    var isLowVersionVTH: Boolean = false           //是否为低版本的VTH
    var deviceVendor: String = ""                  //供应商
    var isSearchedByBroadcast: Boolean = false
    var isSearchedByMulticast: Boolean = false
    var nCombine: Int = 0                        //双网卡绑定状态 0 不支持 1 双网卡设备, 但是没有绑定网卡 2 主动绑定（平台） 3 被动绑定（设备）
    var isRole: Boolean = false                    //设备角色 大设备或小设备 : 大设备是集群（BigPlatform：true, SmallPlatform：false）
    /**
     * Defaults to an empty list, never null, so callers can iterate it without a null check.
     */
    var deviceNetCardsMacList: ArrayList<String> = arrayListOf()     //设备所有网卡mac地址
    var leader: String = ""                        //双网卡leader 表id
    var supStap: Boolean = false                   //支持智能微联
    var isNewNetworkDevice: Boolean = false        //新网卡多ip设备
}
