/*
 * Reads the storage state of a logged-in device through NetSdkApiModule and returns the state text
 * of the first storage entry. handleRequest fetches the state by login handle and returns the
 * no-argument BaseResponseDTO when the call reports failure or carries no data. Otherwise it turns
 * the raw state bytes into text with bytesToString.
 */
package net.velraria.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetStorageStateResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

//获取存储信息状态

object GetStorageStateApi :
    BaseNetDeviceApi<BaseInSessionRequestParamDTO, GetStorageStateResDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_STORAGE_STATE.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    override fun handleRequest(requestParam: BaseInSessionRequestParamDTO): BaseResponseDTO<GetStorageStateResDataDTO> {
        val storageStateRes = NetSdkApiModule.getStorageState(requestParam.loginHandleLong)
        if (!storageStateRes.success) {
            return BaseResponseDTO()
        }

        val info = storageStateRes.data ?: return BaseResponseDTO()
        // Only the first entry of pstuInfo is read, and any further entries are ignored.
        val szstate = info.pstuInfo[0].szState

        return BaseResponseDTO(true, GetStorageStateResDataDTO(bytesToString(szstate)))
    }

    /**
     * Treats the array like a C string: it keeps the bytes before the first zero byte and decodes
     * them as UTF-8. The bytes of "OK", then a zero, then "X" give "OK", and an array with no zero
     * byte is decoded whole.
     */
    fun bytesToString(bytes: ByteArray): String {
        // 查找 null 字符的位置
        val nullIndex = bytes.indexOf(0.toByte())

        // 如果找不到 null 字符，则使用整个数组
        val validBytes = if (nullIndex == -1) bytes else bytes.copyOfRange(0, nullIndex)

        // 转换为字符串
        return String(validBytes)
    }
}
