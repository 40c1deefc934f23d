/*
 * Runs one hub method through NetSdkTransmitter and turns the outcome into a BaseResponseDTO that
 * every hub API returns unchanged.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub

import app.netdevice.NetSdkTransmitter
import com.google.gson.Gson
import com.google.gson.JsonElement
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.transmit.TransmitSessionEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO

/**
 * 网关（低功耗配件、逻辑通道、报警子系统）的透传调用：方法名即接口名在对象与动作之间加点，
 * 应答的 params 解析为 [type]（无 params 时为空结果）。
 */
internal object HubTransmit {

    fun <T> call(loginHandle: Long, method: String, params: JsonElement?, session: TransmitSessionEnum, type: Class<T>): BaseResponseDTO<T> {
        val response = NetSdkTransmitter.transmit(loginHandle, method, params, session.sessionId)
        val reply = response.data
        // A transport failure, a missing reply or a false result all collapse into
        // BaseResponseDTO(false) with no data.
        if (!response.success || reply == null || !reply.result) {
            return BaseResponseDTO(false)
        }
        // type needs a no-arg constructor. For example, a successful reply without params for
        // BaseResponseDataDTO yields a fresh, empty BaseResponseDataDTO.
        val data = reply.params?.let { Gson().fromJson(it, type) } ?: type.getDeclaredConstructor().newInstance()
        return BaseResponseDTO(true, data)
    }
}
