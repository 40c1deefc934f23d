/*
 * Writes a lite access-control configuration to a device through DeviceConfigApi. The request's
 * CfgAccessControlLite supplies state, door-open method, unlock hold interval, sensor enable and
 * sensor type. Method and sensor type go through the toNetSdk helpers, which reverse the protocol
 * mapping that the getter applies, and the rest pass through unchanged. The handler name comes
 * from NetDeviceApiEnum, and usesBatch returns true.
 */
package app.netdevice.api2

import android.annotation.SuppressLint
import android.util.Log
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlLiteRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlLiteResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.CfgAccessControlLite
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.toNetSdkMethodMethod
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.toNetSdkMethodSensorType
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

object SetAccessControlLiteApi :
    BaseNetDeviceHandler<AccessControlLiteRequestDto, AccessControlLiteResponseDto>() {
    override fun getApiName(): String = NetDeviceApiEnum.SET_ACCESS_CONTROL_CFG_OF_LITE.apiName
    override fun usesBatch(): Boolean = true

    @SuppressLint("LongLogTag")
    override fun callApi(requestParam: AccessControlLiteRequestDto): BaseResponseDTO<AccessControlLiteResponseDto> {
        Log.i(
            TAG,
            "doRequest: +++. ${requestParam.accessControlLite}",
        )

        val param = requestParam.accessControlLite
        // Without a configuration nothing is sent to the device, and the call returns failure, a
        // null payload and -10001 as the third argument.
        if (param == null) {
            Log.e(TAG, "doRequest: failed. illegal param. accessControlLite is null")
            return BaseResponseDTO(false, null, -10001)
        }

        val success =
            DeviceConfigApi.instance.setAccessControlConfig(
                requestParam.loginHandleLong,
                param.emState,
                CfgAccessControlLite.toNetSdkMethodMethod(param.emDoorOpenMethod),
                param.nUnlockHoldInterval,
                param.bSensorEnable,
                CfgAccessControlLite.toNetSdkMethodSensorType(param.nSensorType),
            )

        // The SDK returns only a boolean, so the response DTO stays empty, with no device MAC,
        // whatever the outcome.
        val response = AccessControlLiteResponseDto()
        return BaseResponseDTO(success, response)
    }

    private const val TAG = "ApiAccessControlLiteSetImpl"
}
