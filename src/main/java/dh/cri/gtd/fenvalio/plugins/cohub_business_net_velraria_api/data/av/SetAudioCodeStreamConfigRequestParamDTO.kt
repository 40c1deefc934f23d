/*
 * Request body that picks which encoded stream carries audio for preview and for playback, judged
 * against the total channel count.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * Example: with totalChannelNum 4, indexes 1 to 3 pick sub streams, and the default 0 falls under
 * other values. In an Int the 0xFFFFFFFF main stream case can only be -1.
 */
data class SetAudioCodeStreamConfigRequestParamDTO(
    // 预览多码流编码配置
    // 预览语音配置，值为编码码流索引：
    // 0xFFFFFFFF：模拟通道大码流编码
    // 1～总通道数-1：模拟通道子码流编码
    // 需要输出语音的码流为对应子码流。
    // 其他值：非模拟通道编码
    @SerializedName("previewCodeStream")
    var previewCodeStream: Int = 0,
    //总通道数
    @SerializedName("totalChannelNum")
    var totalChannelNum: Int = 0,
    //录像回放多码流编码配置
    // 回放语音配置，值为编码码流索引：
    // 0xFFFFFFFF：模拟通道大码流编码
    // 1～总通道数-1：模拟通道子码流编码
    // 需要输出语音的码流为对应子码流。
    // 其他值：非模拟通道编码
    @SerializedName("videoPlaybackCodeStream")
    var videoPlaybackCodeStream: Int = 0
) : BaseInSessionRequestParamDTO()
