/*
 * Reads a device's access-control capabilities through DeviceConfigApi, using the request's login
 * handle, and maps them into an ACCapsResponseDto tagged with the device MAC. getApiName takes its
 * name from NetDeviceApiEnum, usesBatch returns true, and callApi does the work.
 */
package app.netdevice.api2

import android.util.Log
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.ACCapsRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.ACCapsResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

object GetAcCapsApi : BaseNetDeviceHandler<ACCapsRequestDto, ACCapsResponseDto>() {
    override fun getApiName(): String = NetDeviceApiEnum.GET_AC_CAPS_CONFIG.apiName
    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: ACCapsRequestDto): BaseResponseDTO<ACCapsResponseDto> {
        Log.i(TAG, "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}")

        val baseResp = DeviceConfigApi.instance.getUserAndFaceCaps(requestParam.loginHandleLong)
        // The response object is built before the checks, so both failure paths return this empty
        // DTO, with deviceMac unset, instead of null.
        val resp = ACCapsResponseDto()
        if (!baseResp.success) {
            return BaseResponseDTO(false, resp)
        }

        val faceCaps = baseResp.data ?: return BaseResponseDTO(false, resp)

        resp.deviceMac = requestParam.deviceMac
        // Only a value of exactly 2 counts as fingerprint support, so 0, 1 or 3 all map to false.
        resp.supportFingerPrint = faceCaps.stuACCaps.nSupportFingerPrint == 2
        resp.hasFaceAuth = faceCaps.stuACCaps.bHasFaceAuth
        resp.hasCardAuth = faceCaps.stuACCaps.bHasCardAuth
        // 是否支持新版开门提示：面部识别能力即支持新版开门提示
        resp.supportOpenDoorPromptMode = faceCaps.stuACCaps.bHasFaceAuth
        Log.i(TAG, "doRequest: ---, $resp")

        return BaseResponseDTO(
            baseResp.success,
            resp
        )
    }

    private const val TAG = "ApiACCapsGetImpl"
}
