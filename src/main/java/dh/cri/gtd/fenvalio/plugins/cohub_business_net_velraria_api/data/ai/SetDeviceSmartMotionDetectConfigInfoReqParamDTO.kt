/*
 * Carries the smart motion detection settings sent to a device: a master switch, switches for
 * humans, animals and vehicles, and an auto-tracking switch, each written under the JSON key named
 * in its annotation.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionChannelRequestParamDTO

data class SetDeviceSmartMotionDetectConfigInfoReqParamDTO(
    @SerializedName("smartMotionEnable")
    var smartMotionEnable: Boolean = false,
    @SerializedName("humanMotionEnable")
    var humanMotionEnable: Boolean = false,
    @SerializedName("animalMotionEnable")
    var animalMotionEnable: Boolean = false,
    @SerializedName("vehicleMotionEnable")
    var vehicleMotionEnable: Boolean = false,
    @SerializedName("autoTrackingEnable")
    var autoTrackingEnable: Boolean = false,

    @SerializedName("sensitivity")
    var sensitivity: Int = 0

) : BaseInSessionChannelRequestParamDTO()
