/*
 * Maps fixed operation names to RequestExecutor instances, so a caller can look up the handler for
 * a named device request and list every supported name. The table is built once, when the object
 * is first accessed. Each executor is created a single time and is shared by every lookup, so any
 * state an executor keeps between calls is seen by all callers. The map is read-only through its
 * declared type, and nothing here adds or removes entries at runtime. Each key is the
 * lowerCamelCase form of its executor's class name without the Api suffix.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.processor

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.alarmdev.GetRenteRexApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.alarmdev.SetRenteRexApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev.AddNortaLixApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev.GetNortaLixBindChannelInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev.GetNortaLixCapsApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev.GetNortaLixDetailApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev.GetNortaLixInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev.RemoveNortaLixApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev.SetNortaLixBindChannelInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev.SetNortaLixDetailApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev.SetNortaLixInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig.GetAlarmLightLinkageCapsApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig.GetAudioLinkageFilePathInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig.GetAudioLinkageRemoteFileInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig.GetCommonVideoRuleCapsApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig.GetTripwireRuleInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig.SetAudioLinkageFilePathInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig.SetTripwireRuleInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.tslcommon.LoginTslApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.RequestExecutor

object DeviceApiFactory {
    /**
     * There are nineteen entries. Their order is kept, so it is the order of the keys. If a key
     * were written twice, the later pair would silently replace the earlier one, and one executor
     * would become unreachable. A new operation needs both its import and a pair here.
     */
    private val apis: Map<String, RequestExecutor> = mapOf(
        "getRenteRex" to GetRenteRexApi(),
            "setRenteRex" to SetRenteRexApi(),
                    "addNortaLix" to AddNortaLixApi(),
                "getNortaLixBindChannelInfo" to GetNortaLixBindChannelInfoApi(),
            "getNortaLixCaps" to GetNortaLixCapsApi(),
                "getNortaLixDetail" to GetNortaLixDetailApi(),
            "getNortaLixInfo" to GetNortaLixInfoApi(),
                "removeNortaLix" to RemoveNortaLixApi(),
            "setNortaLixBindChannelInfo" to SetNortaLixBindChannelInfoApi(),
                    "setNortaLixDetail" to SetNortaLixDetailApi(),
                "setNortaLixInfo" to SetNortaLixInfoApi(),
            "getAlarmLightLinkageCaps" to GetAlarmLightLinkageCapsApi(),
            "getAudioLinkageFilePathInfo" to GetAudioLinkageFilePathInfoApi(),
                "getAudioLinkageRemoteFileInfo" to GetAudioLinkageRemoteFileInfoApi(),
            "getCommonVideoRuleCaps" to GetCommonVideoRuleCapsApi(),
            "getTripwireRuleInfo" to GetTripwireRuleInfoApi(),
                "setAudioLinkageFilePathInfo" to SetAudioLinkageFilePathInfoApi(),
                    "setTripwireRuleInfo" to SetTripwireRuleInfoApi(),
                        "loginTsl" to LoginTslApi()
    )

    /**
     * Returns the map's key view rather than a copy. It iterates in declaration order, from
     * getRenteRex first to loginTsl last.
     */
    fun getAllApiNames(): Set<String> {
        return apis.keys
    }
    /**
     * Lookup is exact and case-sensitive. "getRenteRex" finds GetRenteRexApi, while "GetRenteRex"
     * or an unknown name returns null, leaving the caller to report the unsupported operation.
     */
    fun getApi(name: String): RequestExecutor? {
        return apis[name]
    }

}
