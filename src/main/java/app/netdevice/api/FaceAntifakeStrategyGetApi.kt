/*
 * Reads the face anti-spoofing level from the device and returns it, together with the request
 * MAC, in a FaceAntifakeStrategyResponseDto. A missing payload does not fail the request here; a
 * default level is filled in, and the SDK's success flag is passed through unchanged.
 */
package app.netdevice.api

import android.util.Log

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceAntifakeStrategyRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceAntifakeStrategyResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object FaceAntifakeStrategyGetApi : BaseNetDeviceApi<FaceAntifakeStrategyRequestDto, FaceAntifakeStrategyResponseDto>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_FACE_ANTIFAKE_STRATEGY_CONFIG.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: FaceAntifakeStrategyRequestDto): BaseResponseDTO<FaceAntifakeStrategyResponseDto> {
        Log.i(
            "FaceAntifakeStrategy",
            "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}"
        )
        val netFaceAntifakeStrategyInfoBaseResponseDto =
            NetSdkApiModule.getFaceAntifakeStrategy(requestParam.loginHandleLong)
        // The DTO is always returned, so on an SDK failure the caller receives success false
        // together with the default level of 63 (0b111111).
        val dto = FaceAntifakeStrategyResponseDto()
        with(dto) {
            this.deviceMac = requestParam.deviceMac
            // 无数据时默认低六位全部置1
            this.level = netFaceAntifakeStrategyInfoBaseResponseDto.data?.nLevel ?: 0b111111
        }
        Log.i(
            "FaceAntifakeStrategy",
            "doRequest: ---, ${requestParam.loginHandleLong},   ${dto.level}"
        )
        return BaseResponseDTO(
            success = netFaceAntifakeStrategyInfoBaseResponseDto.success,
            data = dto
        )
    }

}
