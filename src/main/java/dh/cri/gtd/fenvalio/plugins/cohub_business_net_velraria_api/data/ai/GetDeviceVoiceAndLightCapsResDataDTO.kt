/*
 * Describes which audio and light features a device supports, as a Gson-mapped response: flags for
 * audio play time and files, light flicker, steady light, brightness and light duration, plus
 * lists holding the flicker intervals, brightness range and light time range.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * Constructor defaults leave every flag false and every range list empty until values are
 * assigned.
 */
data class GetDeviceVoiceAndLightCapsResDataDTO(
    @SerializedName("supportAudioPlayTime") var supportAudioPlayTime: Boolean = false,
    @SerializedName("supportAudioFile") var supportAudioFile: Boolean = false,

    @SerializedName("supportLightFlicker") var supportLightFlicker: Boolean = false,
    @SerializedName("lightFlickerIntervalTime") var lightFlickerIntervalTime: List<Int> = emptyList(),
    @SerializedName("supportLightKeep") var supportLightKeep: Boolean = false,
    @SerializedName("supportBrightness") var supportBrightness: Boolean = false,
    @SerializedName("brightnessRange") var brightnessRange: List<Int> = emptyList(),
    @SerializedName("supportLightTime") var supportLightTime: Boolean = false,
    @SerializedName("lightTimeRange") var lightTimeRange: List<Int> = emptyList(),
    @SerializedName("supportLightTimeDurationAuto") var supportLightTimeDurationAuto: Boolean = false,
    @SerializedName("supportLightTimeSection") var supportLightTimeSection: Boolean = false
): BaseResponseDataDTO() {
}
