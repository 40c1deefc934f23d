/*
 * Carries a device's smart motion detection settings as a Gson-mapped response: on/off switches
 * for motion, humans, animals, vehicles and auto tracking, a sensitivity value and detection
 * regions.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai

import com.company.NetSDK.NET_SMART_MOTION_DETECT_REGION
import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * Constructor defaults give all switches off, sensitivity 0 and eight null region slots;
 * nDetectRegionsNum is never checked against the array.
 */
data class GetDeviceSmartMotionDetectConfigInfoResDataDTO(
    @SerializedName("smartMotionEnable") var smartMotionEnable: Boolean = false,
    @SerializedName("humanMotionEnable") var humanMotionEnable: Boolean = false,
    @SerializedName("animalMotionEnable") var animalMotionEnable: Boolean = false,
    @SerializedName("vehicleMotionEnable") var vehicleMotionEnable: Boolean = false,
    @SerializedName("autoTrackingEnable") var autoTrackingEnable: Boolean = false,
    @SerializedName("sensitivity") var sensitivity: Int = 0,
    @SerializedName("nDetectRegionsNum") var nDetectRegionsNum: Int = 0,
    @SerializedName("stuDetectRegions") var stuDetectRegions: Array<NET_SMART_MOTION_DETECT_REGION?>? = arrayOfNulls(8)
): BaseResponseDataDTO() {
}
