package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan

import com.google.gson.annotations.SerializedName

/**
 * AC设备 - 高级配置补充信息类
 *
 */
data class SeniorInfoDTO(

    /**
     * MAC地址复制配置
     * MAC cloning configuration
     */
    @SerializedName("macCloneConfig")
    var macCloneConfig: String = "",

    /**
     * MAC地址复制开关
     * MAC cloning switch
     */
    @SerializedName("macCloneSwitch")
    var macCloneSwitch: Int = 0,

    /**
     * MTU配置
     */
    @SerializedName("mtu")
    var mtu: Int = 0
)
