package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_CFG_NORTALIX_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetCfgNortalixInfoPartial

/**
 * [NET_CFG_NORTALIX_INFO] 与 [NetCfgNortalixInfoPartial] Mapper
 */
object NetCfgNortalixInfoPartialMapper {
    fun fromSdk(sdkData: NET_CFG_NORTALIX_INFO): NetCfgNortalixInfoPartial {
        return try {
            // Every element of pstuNortaLixInfo is mapped, not just the first nRetNortaLixNum. A
            // single failing element makes the whole conversion fail.
            NetCfgNortalixInfoPartial(
                nMaxNortaLixNum = sdkData.nMaxNortaLixNum,
                nRetNortaLixNum = sdkData.nRetNortaLixNum,
                pstuNortaLixInfo = sdkData.pstuNortaLixInfo.map { NetNortalixInfoPartialMapper.fromSdk(it) }.toTypedArray(),
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NET_CFG_NORTALIX_INFO",
                targetType = "NetCfgNortalixInfoPartial",
                stage = "fromSdk",
                cause = e,
            )
        }
    }

    /**
     * @param capacity 传给 [NET_CFG_NORTALIX_INFO] 构造函数的容量。
     */
    fun toSdk(partial: NetCfgNortalixInfoPartial, capacity: Int): NET_CFG_NORTALIX_INFO {
        return try {
            // capacity is used only by the constructor. The lines below replace pstuNortaLixInfo
            // with a new array whose length comes from the partial. Both counts are copied
            // unchanged, not recomputed.
            NET_CFG_NORTALIX_INFO(capacity).apply {
                nMaxNortaLixNum = partial.nMaxNortaLixNum
                nRetNortaLixNum = partial.nRetNortaLixNum
                pstuNortaLixInfo = partial.pstuNortaLixInfo.map(NetNortalixInfoPartialMapper::toSdk).toTypedArray()
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NetCfgNortalixInfoPartial",
                targetType = "NET_CFG_NORTALIX_INFO",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
