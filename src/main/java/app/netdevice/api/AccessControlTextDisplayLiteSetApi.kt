/*
 * Writes the door-open prompt type from the request to the device: the value is converted with
 * toNetSdkMethodOpenDoorTipType and passed to NetSdkApiModule.setAccessControlTextDisplay. The
 * response holds only an empty DTO, and its success flag is the boolean returned by the SDK call.
 */
package app.netdevice.api

import android.annotation.SuppressLint
import android.util.Log

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlTextDisplayLiteRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlTextDisplayLiteResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.CfgAccessControlTextDisplayLite
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.toNetSdkMethodOpenDoorTipType
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object AccessControlTextDisplayLiteSetApi :
    BaseNetDeviceApi<AccessControlTextDisplayLiteRequestDto, AccessControlTextDisplayLiteResponseDto>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_ACCESS_CONTROL_TEXT_DISPLAY_CFG_OF_LITE.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    @SuppressLint("LongLogTag")
    override fun handleRequest(requestParam: AccessControlTextDisplayLiteRequestDto): BaseResponseDTO<AccessControlTextDisplayLiteResponseDto> {
        Log.i(
            "ApiAccessControlTextDisplayLiteSetImpl",
            "doRequest: +++. ${requestParam.accessControlTextDisplayLite}"
        )
        val accessControlTextDisplayLite = requestParam.accessControlTextDisplayLite
        // The safe call covers both a missing config and a config without a tip type; either case
        // is rejected before any device call, with error code -10001.
        if (accessControlTextDisplayLite?.nOpenDoorTipType == null) {
            Log.e(
                "ApiAccessControlTextDisplayLiteSetImpl",
                "doRequest: failed. illegal param. accessControlLite is null"
            )

            return BaseResponseDTO(
                success = false,
                data = null,
                errorCode = -10001
            )
        }
        // Only the tip type is sent, and the value handed to the converter is known to be non-null
        // from the check above.
        val setIsSuccess = NetSdkApiModule.setAccessControlTextDisplay(
            loginDeviceId = requestParam.loginHandleLong,
            nOpenDoorTipType = CfgAccessControlTextDisplayLite.Companion.toNetSdkMethodOpenDoorTipType(
                accessControlTextDisplayLite.nOpenDoorTipType
            )!!
        )
        // The DTO is left empty, with no MAC and no echoed tip type, whether or not the set
        // succeeded.
        val responseDto = AccessControlTextDisplayLiteResponseDto()
        return BaseResponseDTO(
            success = setIsSuccess,
            data = responseDto
        )
    }
}
