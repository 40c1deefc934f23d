package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetSdkErrorCode
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.TslErrorCode
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.TslErrorCode4TS

/**
 * TS/TTLV 设备 API 的抽象基类。
 *
 * - [T]：请求参数类型，须继承自 [BaseRequestParamDTO]。
 * - [K]：响应数据类型，须继承自 [TSBaseRespDataDto]。
 *
 * 子类只需实现 [fetchData] 完成 RPC 调用与数据解析；
 * 错误码翻译与结果校验统一由本基类的 [handleRequest] 处理。
 *
 * 错误码处理：
 * 1. 请求失败（success=false）→ 通过 [TslErrorCode] 翻译。
 * 2. 请求成功但业务返回码非 0x70000000 → 通过 [TslErrorCode4TS] / [NetSdkErrorCode] 翻译。
 */
abstract class TsApiBase<T : BaseRequestParamDTO, K : TSBaseRespDataDto> :
    BaseNetDeviceApi<T, K>() {

    /**
     * 业务请求通用处理流程：
     * 1. 调用 [fetchData] 完成 RPC 调用与数据解析
     * 2. 若请求本身失败，通过 [TslErrorCode] 做错误码翻译
     * 3. 若业务返回码非 0x70000000，通过 [TslErrorCode4TS] / [NetSdkErrorCode] 做翻译
     *
     * 子类需提供：
     * - 调用 RPC 方法后的数据解析逻辑（[fetchData]）
     */
    override fun handleRequest(requestParam: T): BaseResponseDTO<K> {
        val response = fetchData(requestParam)

        // A failed request skips the result-code check. The text from
        // TslErrorCode.getErrorMsg() replaces errorMsg only when it is non-empty; otherwise
        // the message from fetchData is kept.
        if (!response.success) {
            val localized = TslErrorCode.getErrorMsg()
            if (localized.isNotEmpty()) {
                response.errorMsg = localized
            }
            return response
        }

        val data = response.data
        // With null data there is no code to check, so success stays as fetchData set it.
        if (data != null) {
            val resultCode = data.resultCode
            // 0x70000000 为业务成功返回码
            if (resultCode != 0x70000000) {
                // Any code other than 0x70000000, including the 0 the parsers default to, turns a
                // transport success into a failure carrying that code.
                response.success = false
                response.errorCode = resultCode
                val localized = TslErrorCode4TS.getErrorMsg(resultCode)
                // Falls back to the NetSdkErrorCode text for 9999 when the TS table has no
                // message.
                response.errorMsg = localized.ifEmpty { NetSdkErrorCode.getErrorMsg(9999) }
            }
        }
        return response
    }

    /** 子类实现：调用具体的 RPC 方法并将结果解析为对应的响应数据对象。*/
    abstract fun fetchData(requestParam: T): BaseResponseDTO<K>
}
