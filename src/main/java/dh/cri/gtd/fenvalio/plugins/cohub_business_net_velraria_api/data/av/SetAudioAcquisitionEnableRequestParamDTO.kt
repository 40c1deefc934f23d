/*
 * Request body, sent within a session, that switches audio acquisition on or off for a given
 * channel.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * With both defaults, an unset request turns acquisition off on channel 0. Per the notes below,
 * that is the linear input on an IPC.
 */
data class SetAudioAcquisitionEnableRequestParamDTO(
    // 是否启用
    // true:开启
    // false:关闭
    @SerializedName("enableAudioAcquisition")
    var enableAudioAcquisition: Boolean = false,
    //通道
    //在IPC中,0代表线性输入;-1表示专用于对讲的音频通道,默认通道为-1,当IPC不支持配置对讲通道或配置的通道不存在时,默认设为线性输入,可根据实时语音是否有声音来判断默认通道是否为对讲;在NVR等前端连接的设备中,配置项无效,填什么值取决于实际对讲接入时采用的通道
    @SerializedName("channel")
    var channel: Int = 0
) : BaseInSessionRequestParamDTO()
