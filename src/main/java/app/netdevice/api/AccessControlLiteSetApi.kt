/*
 * Writes a CfgAccessControlLite taken from the request to the device through
 * NetSdkApiModule.setAccessControlConfig. State, unlock hold interval and sensor enable are sent
 * as given, while the door-open method and sensor type go through the toNetSdk converters, the
 * counterparts of the toDHProtocol ones used by the get API. The reported success is just the
 * boolean returned by the SDK set call.
 */
package app.netdevice.api

import android.annotation.SuppressLint
import android.util.Log

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlLiteRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlLiteResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.CfgAccessControlLite
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.toNetSdkMethodMethod
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.toNetSdkMethodSensorType
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object AccessControlLiteSetApi : BaseNetDeviceApi<AccessControlLiteRequestDto, AccessControlLiteResponseDto>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_ACCESS_CONTROL_CFG_OF_LITE.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    @SuppressLint("LongLogTag")
    override fun handleRequest(requestParam: AccessControlLiteRequestDto): BaseResponseDTO<AccessControlLiteResponseDto> {
        Log.i("ApiAccessControlLiteSetImpl", "doRequest: +++. ${requestParam.accessControlLite}")
        val accessControlLite = requestParam.accessControlLite
        // A missing config is rejected before any device call, with success false, null data and
        // error code -10001.
        if (accessControlLite == null) {
            Log.e("ApiAccessControlLiteSetImpl", "doRequest: failed. illegal param. accessControlLite is null")
            return BaseResponseDTO(
                success = false,
                data = null,
                errorCode = -10001
            )
        }
        val setIsSuccess = NetSdkApiModule.setAccessControlConfig(
            loginDeviceId = requestParam.loginHandleLong,
            emState = accessControlLite.emState,
            emDoorOpenMethod = CfgAccessControlLite.Companion.toNetSdkMethodMethod(accessControlLite.emDoorOpenMethod),
            nUnlockHoldInterval = accessControlLite.nUnlockHoldInterval,
            bSensorEnable = accessControlLite.bSensorEnable,
            nSensorType = CfgAccessControlLite.Companion.toNetSdkMethodSensorType(accessControlLite.nSensorType)
        )
        // On both success and failure the reply carries an empty DTO, with no MAC and no echoed
        // config, so callers can only rely on the success flag.
        val responseDto = AccessControlLiteResponseDto()
        return BaseResponseDTO(
            success = setIsSuccess,
            data = responseDto
        )
    }

}
