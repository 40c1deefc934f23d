/*
 * Sends method/params/session/id JSON requests to a device through NetSdkApiModule's web transmit
 * call and parses the replies with Gson. getConfigManagerMembers and multiCall go through
 * transmit, which calls sendRequest to build the request text. transmit then parses the returned
 * string into TransmitCommonResponseDataDTO. Each layer turns a failed or data-less response into
 * a default BaseResponseDTO, and the layer above checks it through success.
 */
package app.netdevice

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.transmit.TransmitSessionEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit.ConfigMgrMembersDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit.SysMultiCallResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit.TransmitCommonResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import kotlin.random.Random

object NetSdkTransmitter {

    private fun sendRequest(
        loginHandleLong: Long,
        method: String,
        params: JsonElement?,
        session: Int
    ): BaseResponseDTO<String> {
        // Builds a single object with method, params, session and id fields, and toString below
        // sends it as compact JSON text.
        val json = JsonObject().apply {
            addProperty("method", method)
            add("params", params)
            addProperty("session", session)
            // Fixed seed: the id is the same on every call.
            addProperty("id", Random(10000).nextInt())
        }
        return NetSdkApiModule.transmitInfoForWeb(loginHandleLong, json.toString())
    }

    /**
     * 获取配置管理器成员名列表（透传 configManager.getMemberNames TRANSMIT 协议）
     *
     * 向设备发送 { name: "All" } 查询所有成员名称，
     * 设备返回 params.names 为成员列表
     *
     * @param loginHandleLong SDK 登录句柄
     * @return 成员名称列表，失败时返回 null
     */
    fun getConfigManagerMembers(loginHandleLong: Long): List<String>? {
        val params = JsonObject().apply {
            addProperty("name", "All")
        }
        val response = transmit(
            loginHandleLong = loginHandleLong,
            method = "configManager.getMemberNames",
            params = params,
            session = TransmitSessionEnum.GET_CONFIG_MANAGER_MEMBERS.sessionId
        )
        // Both a failed transmit and a reply without params yield null, which callers treat as
        // failure.
        if (!response.success) return null
        val paramsJson = response.data?.params ?: return null
        // Reads the member list from params. For example, params {"names":["A","B"]} gives
        // ["A","B"].
        return Gson().fromJson(paramsJson, ConfigMgrMembersDTO::class.java).names
    }

    /**
     * 通用 transmit 协议发送
     */
    fun transmit(
        loginHandleLong: Long,
        method: String,
        params: JsonElement?,
        session: Int
    ): BaseResponseDTO<TransmitCommonResponseDataDTO> {
        val res = sendRequest(loginHandleLong, method, params, session)
        if (!res.success) {
            return BaseResponseDTO()
        }
        val data = res.data ?: return BaseResponseDTO()
        // A reply that is not valid JSON makes Gson throw JsonSyntaxException out of this method.
        val resOrNull = Gson().fromJson(data, TransmitCommonResponseDataDTO::class.java)
        return BaseResponseDTO(success = true, data = resOrNull)
    }

    fun multiCall(
        loginHandleLong: Long,
        protocols: List<String>
    ): BaseResponseDTO<SysMultiCallResDataDTO> {
        val params = JsonArray().apply {
            for (protocol in protocols) {
                // Each protocol string is parsed into a JsonObject and becomes one element of the
                // params array, in input order.
                add(Gson().fromJson(protocol, JsonObject::class.java))
            }
        }
        val res = transmit(
            loginHandleLong = loginHandleLong,
            method = "system.multicall",
            params = params,
            session = TransmitSessionEnum.SYS_MULTICALL.sessionId
        )
        if (!res.success) {
            return BaseResponseDTO()
        }

        val data = res.data ?: return BaseResponseDTO()
        val resData = SysMultiCallResDataDTO(
            data.result,
            data.params?.asJsonArray?.asList()?.map { it as JsonObject },
            data.session,
            data.id
        )
        return BaseResponseDTO(success = res.success, data = resData)
    }
}
