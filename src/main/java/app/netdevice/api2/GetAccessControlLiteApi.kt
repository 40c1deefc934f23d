/*
 * Fetches a device's lite access-control configuration through DeviceConfigApi and converts it
 * into a CfgAccessControlLite inside an AccessControlLiteResponseDto. The toDHProtocol helpers
 * translate the door-open method and sensor type from SDK values into protocol values. State,
 * unlock hold interval and sensor enable are copied unchanged. The handler name comes from
 * NetDeviceApiEnum, and usesBatch returns true.
 */
package app.netdevice.api2

import android.annotation.SuppressLint
import android.util.Log
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlLiteRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlLiteResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.CfgAccessControlLite
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.toDHProtocolMethod
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.toDHProtocolSensorType
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

object GetAccessControlLiteApi :
    BaseNetDeviceHandler<AccessControlLiteRequestDto, AccessControlLiteResponseDto>() {
    override fun getApiName(): String = NetDeviceApiEnum.GET_ACCESS_CONTROL_CFG_OF_LITE.apiName
    override fun usesBatch(): Boolean = true

    @SuppressLint("LongLogTag")
    override fun callApi(requestParam: AccessControlLiteRequestDto): BaseResponseDTO<AccessControlLiteResponseDto> {
        Log.i(
            TAG,
            "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}",
        )

        val baseResp =
            DeviceConfigApi.instance.getAccessControlConfig(requestParam.loginHandleLong)
        // Only missing data counts as failure here, because the SDK success flag is not checked at
        // this point. A result with data but success false is still converted, and it returns that
        // false flag with a filled response.
        if (baseResp.data == null) {
            Log.i(TAG, "doRequest: ---, ${baseResp.success}, ${baseResp.data}")
            // Failure returns a null payload, not an empty DTO.
            return BaseResponseDTO(false, null)
        }

        Log.i(
            TAG,
            "doRequest: , ${baseResp.data!!.emState}, ${baseResp.data!!.emDoorOpenMethod}, " +
                "${baseResp.data!!.nUnlockHoldInterval}, " +
                "${baseResp.data!!.bSensorEnable}, ${baseResp.data!!.nSensorType}",
        )

        // Field names mirror the SDK structure. Only emDoorOpenMethod and nSensorType need
        // conversion, and the other three fields keep the SDK's values.
        val info = CfgAccessControlLite().apply {
            emState = baseResp.data!!.emState
            emDoorOpenMethod = CfgAccessControlLite.toDHProtocolMethod(baseResp.data!!.emDoorOpenMethod)
            nUnlockHoldInterval = baseResp.data!!.nUnlockHoldInterval
            bSensorEnable = baseResp.data!!.bSensorEnable
            nSensorType = CfgAccessControlLite.toDHProtocolSensorType(baseResp.data!!.nSensorType)
        }

        val response = AccessControlLiteResponseDto().also {
            it.deviceMac = requestParam.deviceMac
            it.accessControlLite = info
        }
        return BaseResponseDTO(
            baseResp.success,
            response,
        )
    }

    private const val TAG = "ApiAccessControlLiteGetImpl"
}
