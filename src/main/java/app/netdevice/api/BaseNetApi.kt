/*
 * Base for device calls that report a result code: callApi runs the subclass's execute and then
 * normalizes the outcome. When the call itself fails, the SDK's last error message is attached.
 * When the call succeeds but its data holds a code other than 0x70000000, the response is turned
 * into a failure that carries that code and a matching message.
 */
package app.netdevice.api

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetSdkErrorCode
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.TslErrorCode
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.TslErrorCode4TS

abstract class BaseNetApi<T : BaseRequestParamDTO, K : TSBaseRespDataDto> :
    BaseNetDeviceHandler<T, K>() {
    override fun callApi(requestParam: T): BaseResponseDTO<K> {
        val response = execute(requestParam)

        if (!response.success) {
            val netSdkMsg = TslErrorCode.getErrorMsg()
            // The SDK message replaces errorMsg only when it is non-empty, so a message set by
            // execute is otherwise kept.
            if (netSdkMsg.isNotEmpty()) {
                response.errorMsg = netSdkMsg
            }
            return response
        }

        with(response) {
            // 请求不是每次都返回data数据，所以先兼容了
            response.data?.let {
                // 结果码 0x70000000 表示成功
                if (it.resultCode != "70000000".toInt(16)) {
                    this.success = false
                    this.errorCode = it.resultCode
                    val msg = TslErrorCode4TS.getErrorMsg(it.resultCode)
                    // Codes unknown to TslErrorCode4TS fall back to the generic message for code
                    // 9999.
                    this.errorMsg = if (msg.isEmpty()) NetSdkErrorCode.getErrorMsg(9999) else msg
                }
            }
        }
        return response
    }

    abstract fun execute(requestParam: T): BaseResponseDTO<K>
}
