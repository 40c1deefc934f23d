package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade

import com.google.gson.annotations.SerializedName

/**
 * 升级进度信息
 **/
data class UpgradeProgressDataDTO(
    /**
     * 升级操作句柄，用后释放。
     */
    @SerializedName("loginHandle")
    var loginHandle: Long = 0L,

    /**
     * 已传数据包大小
     */
    @SerializedName("sendSize")
    var sendSize: Int = 0,

    /**
     * 总数据包大小
     */
    @SerializedName("totalSize")
    var totalSize: Int = 0
)
