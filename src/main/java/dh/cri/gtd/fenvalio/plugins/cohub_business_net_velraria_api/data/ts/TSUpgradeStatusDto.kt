/*
 * Upgrade status response that adds needReboot, progress, rebootType, status and chipType to the
 * base response fields. The integers default to zero and chipType to an empty string.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSUpgradeStatusDto :TSBaseRespDataDto(){

    @SerializedName("needReboot")
    var needReboot: Int = 0

    /**
     * 升级进度
     */
    @SerializedName("progress")
    var progress: Int = 0

    /**
     * 重启方式
     */
    @SerializedName("rebootType")
    var rebootType: Int = 0

    /**
     * 升级状态
     */
    @SerializedName("status")
    var status: Int = 0

    /**
     * 芯片类型
     */
    @SerializedName("chipType")
    var chipType: String = ""

}
