/*
 * Request body, sent within a session, that picks the channel whose output volume support is
 * queried.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * The channel starts at 0, the internal mix output. A Kotlin Int can hold the 0xFFFFFFFF case only
 * as -1.
 */
class GetOutputVolumeSupportRequestParamDTO : BaseInSessionRequestParamDTO() {
    /**
     * 0xFFFFFFFF: 表示重启后生效
     *
     * 0: 表示内部混音输出通道,重启后生效
     *
     * >=1:表示特定子码流通道,重启后生效(仅多码流设备支持)
     *
     * 其他值：重新连接生效(默认)
     */
    @SerializedName("channel")
    var channel: Int = 0
}
