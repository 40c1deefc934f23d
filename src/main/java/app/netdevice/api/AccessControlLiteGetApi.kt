/*
 * Fetches the device's door access-control configuration over the SDK and re-encodes it into a
 * CfgAccessControlLite, wrapped in an AccessControlLiteResponseDto tagged with the request MAC.
 * The door-open method and the sensor type pass through the toDHProtocol converters, while state,
 * unlock hold interval and sensor enable are copied unchanged. The set API in this package
 * converts the same two fields with the toNetSdk converters before writing them.
 */
package app.netdevice.api

import android.annotation.SuppressLint
import android.util.Log

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlLiteRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.AccessControlLiteResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.CfgAccessControlLite
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.toDHProtocolMethod
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.toDHProtocolSensorType
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object AccessControlLiteGetApi : BaseNetDeviceApi<AccessControlLiteRequestDto, AccessControlLiteResponseDto>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_ACCESS_CONTROL_CFG_OF_LITE.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    @SuppressLint("LongLogTag")
    override fun handleRequest(requestParam: AccessControlLiteRequestDto): BaseResponseDTO<AccessControlLiteResponseDto> {
        Log.i(
            "ApiAccessControlLiteGetImpl",
            "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}"
        )
        // 获取门禁远程配置
        val baseResponseDto = NetSdkApiModule.getAccessControlConfig(requestParam.loginHandleLong)
        // Only a missing payload ends the request here; a non-null payload with success false is
        // still mapped, and that false flag is passed through in the final response.
        if (baseResponseDto.data == null) {
            Log.i(
                "ApiAccessControlLiteGetImpl",
                "doRequest: ---, ${baseResponseDto.success}, ${baseResponseDto.data}"
            )
            return BaseResponseDTO(
                success = false,
                data = null
            )
        }
        // This block only copies fields into locals for the log line; it changes nothing and its
        // result is unused.
        with(baseResponseDto.data!!) {
            val emState = emState
            val emDoorOpenMethod = emDoorOpenMethod
            val nUnlockHoldInterval = nUnlockHoldInterval
            val bSensorEnable = bSensorEnable
            Log.i(
                "ApiAccessControlLiteGetImpl",
                "doRequest: , $emState, $emDoorOpenMethod, $nUnlockHoldInterval, $bSensorEnable, $nSensorType"
            )
        }
        // The !! relies on the null check above, which already returned when data was missing.
        val accessControlLite = CfgAccessControlLite().apply {
            val accessEventInfo = baseResponseDto.data!!
            this.emState = accessEventInfo.emState
            this.emDoorOpenMethod =
                CfgAccessControlLite.Companion.toDHProtocolMethod(accessEventInfo.emDoorOpenMethod)
            this.nUnlockHoldInterval = accessEventInfo.nUnlockHoldInterval
            this.bSensorEnable = accessEventInfo.bSensorEnable
            this.nSensorType =
                CfgAccessControlLite.Companion.toDHProtocolSensorType(accessEventInfo.nSensorType)
        }

        val responseDto = AccessControlLiteResponseDto()
        with(responseDto) {
            this.deviceMac = requestParam.deviceMac
            this.accessControlLite = accessControlLite
        }
        return BaseResponseDTO(
            success = baseResponseDto.success,
            data = responseDto
        )
    }

}
