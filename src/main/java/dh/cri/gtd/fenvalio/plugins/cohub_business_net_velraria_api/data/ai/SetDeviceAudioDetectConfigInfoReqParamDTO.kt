/*
 * Holds the request parameters for setting audio detection, which are an enable flag and a
 * sensitivity. Gson writes each one under a JSON key equal to its property name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionChannelRequestParamDTO

/**
 * Every parameter has a default, so calling the constructor with no arguments gives false and 0.
 */
data class SetDeviceAudioDetectConfigInfoReqParamDTO(
    //声音侦测是否使能
    @SerializedName("soundChangeEnable")
    var soundChangeEnable: Boolean = false,
    //声音侦测灵敏度
    @SerializedName("soundChangeSensitivity")
    var soundChangeSensitivity: Int = 0
) : BaseInSessionChannelRequestParamDTO()
