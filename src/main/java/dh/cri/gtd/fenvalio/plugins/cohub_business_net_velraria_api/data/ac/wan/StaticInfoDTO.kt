package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan

import com.google.gson.annotations.SerializedName

/**
 * AC设备 - 静态IP配置类
 *
 */
data class StaticInfoDTO(

    /**
     * 网关地址
     */
    @SerializedName("defaultGateWay")
    var defaultGateWay: String = "",

    /**
     * DNS
     */
    @SerializedName("dns")
    var dns: List<String?> = listOf(),

    /**
     * DNS自动获取
     */
    @SerializedName("dnsAutoGet")
    var dnsAutoGet: Int = 0,

    /**
     * IP地址
     */
    @SerializedName("ipAddress")
    var ipAddress: String = "",

    /**
     * 子网掩码
     */
    @SerializedName("subnetMask")
    var subnetMask: String = "",
)
