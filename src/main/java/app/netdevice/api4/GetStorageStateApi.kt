/*
 * Reads the storage state text of the logged-in device through DeviceConfigApi.getStorageState and
 * returns it in GetStorageStateResDataDTO. The state arrives as a fixed byte buffer, which
 * toNullTerminatedString cuts at the first zero byte and decodes as UTF-8. A failed call or
 * missing data returns a default BaseResponseDTO.
 */
package app.netdevice.api4

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetStorageStateResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import java.nio.charset.StandardCharsets

object GetStorageStateApi : BaseNetDeviceHandler<BaseInSessionRequestParamDTO, GetStorageStateResDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_STORAGE_STATE.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    /**
     * 1. 提取 ByteArray 到第一个 \0 的内容
     * 2. 然后转为 String
     */
    fun toNullTerminatedString(bytes: ByteArray): String {
        // 找到第一个 0 的位置
        val endIndex =
            bytes
                .indexOfFirst {
                    it == 0.toByte()
                }.takeIf {
                    // When no zero byte exists, indexOfFirst gives -1 and the whole array is used.
                    // For example, bytes 'O', 'K', 0, 'x' give "OK", while a buffer with no zero
                    // is decoded in full.
                    it != -1
                } ?: bytes.size

        // 截取到第一个 \0
        return bytes
            .copyOfRange(
                0,
                endIndex,
            ).toString(charset = StandardCharsets.UTF_8)
    }

    override fun callApi(requestParam: BaseInSessionRequestParamDTO): BaseResponseDTO<GetStorageStateResDataDTO> {

        val baseResponse = DeviceConfigApi.getStorageState(loginHandle = requestParam.loginHandleLong)
        if (!baseResponse.success) return BaseResponseDTO()

        val netData = baseResponse.data ?: return BaseResponseDTO()

        // Only the first entry of pstuInfo is read, and any further entries are ignored.
        val state = toNullTerminatedString(netData.pstuInfo[0].szState)
        val data = GetStorageStateResDataDTO(state = state)
        return BaseResponseDTO(success = true, data = data)
    }
}
