package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.video

import com.google.gson.annotations.SerializedName

/**
 * 获取对讲通道数量响应类
 * **参数类**
 * result :  0 无对讲 1 有对讲
 * params:{
 * channels： 通道数
 * }
 */
class GetTalkChannelsResponseDTO {
    /**
     * Only deserialization sets this; callers can read it but cannot change it.
     */
    var result: Boolean = false
        private set

    val params: ChnDTO = ChnDTO()

    class ChnDTO {
        @SerializedName("channels")
        var channelNum = 0
    }
}
