/*
 * Reads the door-open prompt (tip) type from the device, converts it with
 * toDHProtocolOpenDoorTipType and returns it inside a CfgAccessControlTextDisplayLite attached to
 * a response DTO that carries the request MAC. Unlike the plain access-control get API, a false
 * success flag from the SDK ends the request even when data is present. The set API in this
 * package converts the same field in the other direction before writing it.
 */
package app.netdevice.api

import android.annotation.SuppressLint
import android.util.Log

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlTextDisplayLiteRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlTextDisplayLiteResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.CfgAccessControlTextDisplayLite
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.toDHProtocolOpenDoorTipType
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object AccessControlTextDisplayLiteGetApi :
    BaseNetDeviceApi<AccessControlTextDisplayLiteRequestDto, AccessControlTextDisplayLiteResponseDto>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_ACCESS_CONTROL_TEXT_DISPLAY_CFG_OF_LITE.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    @SuppressLint("LongLogTag")
    override fun handleRequest(requestParam: AccessControlTextDisplayLiteRequestDto): BaseResponseDTO<AccessControlTextDisplayLiteResponseDto> {
        Log.i(
            "ApiAccessControlTextDisplayLiteGetImpl",
            "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}"
        )
        // 获取门禁远程配置
        val baseResponseDto = NetSdkApiModule.getAccessControlTextDisplayConfig(requestParam.loginHandleLong)
        // Either condition stops here, and the returned success mirrors the SDK flag, so an SDK
        // success with no payload yields success true with null data.
        if (!baseResponseDto.success || baseResponseDto.data == null) {
            Log.i(
                "ApiAccessControlTextDisplayLiteGetImpl",
                "doRequest: ---, ${baseResponseDto.success}, ${baseResponseDto.data}"
            )
            return BaseResponseDTO(
                success = baseResponseDto.success,
                data = null
            )
        }
        // Data was checked to be non-null above, which this !! and the one in the closing log rely
        // on.
        val accessControlTextDisplayLite = CfgAccessControlTextDisplayLite().apply {
            this.nOpenDoorTipType =
                CfgAccessControlTextDisplayLite.Companion.toDHProtocolOpenDoorTipType(baseResponseDto.data!!.nOpenDoorTipType)
        }

        val responseDto = AccessControlTextDisplayLiteResponseDto()
        with(responseDto) {
            this.deviceMac = requestParam.deviceMac
            this.accessControlTextDisplayLite = accessControlTextDisplayLite
        }
        Log.i(
            "ApiAccessControlTextDisplayLiteGetImpl",
            "doRequest: ---, ${baseResponseDto.data!!.nOpenDoorTipType}"
        )
        // Success is always true at this point, since any false flag already returned early.
        return BaseResponseDTO(
            success = baseResponseDto.success,
            data = responseDto
        )
    }

}
