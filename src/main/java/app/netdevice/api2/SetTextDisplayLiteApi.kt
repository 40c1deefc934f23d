/*
 * Writes the lite access-control open-door tip type to a device through DeviceConfigApi,
 * translating the protocol value with toNetSdkMethodOpenDoorTipType before the call. The outcome
 * is the SDK's boolean in a BaseResponseDTO with an empty response DTO. The handler name comes
 * from NetDeviceApiEnum, and usesBatch returns true.
 */
package app.netdevice.api2

import android.annotation.SuppressLint
import android.util.Log
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlTextDisplayLiteRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlTextDisplayLiteResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.CfgAccessControlTextDisplayLite
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.toNetSdkMethodOpenDoorTipType
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

object SetTextDisplayLiteApi :
    BaseNetDeviceHandler<AccessControlTextDisplayLiteRequestDto, AccessControlTextDisplayLiteResponseDto>() {
    override fun getApiName(): String = NetDeviceApiEnum.SET_ACCESS_CONTROL_TEXT_DISPLAY_CFG_OF_LITE.apiName
    override fun usesBatch(): Boolean = true

    @SuppressLint("LongLogTag")
    override fun callApi(requestParam: AccessControlTextDisplayLiteRequestDto): BaseResponseDTO<AccessControlTextDisplayLiteResponseDto> {
        Log.i(
            TAG,
            "doRequest: +++. ${requestParam.accessControlTextDisplayLite}",
        )

        // The safe call folds two cases into one, because a missing configuration and a
        // configuration whose tip type is null both give null.
        val tipType =
            requestParam.accessControlTextDisplayLite?.nOpenDoorTipType
        // Either case returns failure, a null payload and -10001 as the third argument without
        // contacting the device.
        if (tipType == null) {
            Log.e(TAG, "doRequest: failed. illegal param. accessControlLite is null")
            return BaseResponseDTO(false, null, -10001)
        }

        val success =
            DeviceConfigApi.instance.setAccessControlTextDisplayConfig(
                requestParam.loginHandleLong,
                CfgAccessControlTextDisplayLite.toNetSdkMethodOpenDoorTipType(tipType)!!,
            )

        // No fields are set on the response, so callers only learn success or failure.
        val response = AccessControlTextDisplayLiteResponseDto()
        return BaseResponseDTO(success, response)
    }

    private const val TAG = "ApiAccessControlTextDisplayLiteSetImpl"
}
