/*
 * Fetches a device's lite access-control text display setting, the open-door tip type, through
 * DeviceConfigApi. It returns the setting as a CfgAccessControlTextDisplayLite wrapped in a
 * response DTO that carries the device MAC. toDHProtocolOpenDoorTipType translates the SDK value
 * into the protocol value. The handler name comes from NetDeviceApiEnum, and usesBatch returns
 * true.
 */
package app.netdevice.api2

import android.annotation.SuppressLint
import android.util.Log
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlTextDisplayLiteRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlTextDisplayLiteResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.CfgAccessControlTextDisplayLite
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.toDHProtocolOpenDoorTipType
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

object GetTextDisplayLiteApi :
    BaseNetDeviceHandler<AccessControlTextDisplayLiteRequestDto, AccessControlTextDisplayLiteResponseDto>() {
    override fun getApiName(): String = NetDeviceApiEnum.GET_ACCESS_CONTROL_TEXT_DISPLAY_CFG_OF_LITE.apiName
    override fun usesBatch(): Boolean = true

    @SuppressLint("LongLogTag")
    override fun callApi(requestParam: AccessControlTextDisplayLiteRequestDto): BaseResponseDTO<AccessControlTextDisplayLiteResponseDto> {
        Log.i(
            TAG,
            "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}",
        )

        val baseResp =
            DeviceConfigApi.instance.getAccessControlTextDisplayConfig(requestParam.loginHandleLong)
        // Both a false success flag and missing data end the call here.
        if (!baseResp.success || baseResp.data == null) {
            Log.i(
                TAG,
                "doRequest: ---, ${baseResp.success}, ${baseResp.data}",
            )
            // The SDK's own success flag is passed through, so success true with null data returns
            // true with a null payload.
            return BaseResponseDTO(baseResp.success, null)
        }

        val info = CfgAccessControlTextDisplayLite().apply {
            nOpenDoorTipType =
                CfgAccessControlTextDisplayLite.toDHProtocolOpenDoorTipType(baseResp.data!!.nOpenDoorTipType)
        }

        val response = AccessControlTextDisplayLiteResponseDto().also {
            it.deviceMac = requestParam.deviceMac
            it.accessControlTextDisplayLite = info
        }

        // Logs the raw SDK tip type from before the conversion.
        Log.i(
            TAG,
            "doRequest: ---, ${baseResp.data!!.nOpenDoorTipType}",
        )

        // Reaching this point means baseResp.success is true, so this path always reports success.
        return BaseResponseDTO(
            baseResp.success,
            response,
        )
    }

    private const val TAG = "ApiAccessControlTextDisplayLiteGetImpl"
}
