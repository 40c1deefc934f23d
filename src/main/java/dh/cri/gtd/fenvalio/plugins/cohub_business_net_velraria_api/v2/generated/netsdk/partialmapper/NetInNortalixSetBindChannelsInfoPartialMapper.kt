package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInNortalixSetBindChannelsInfoPartial

/**
 * NetInNortalixSetBindChannelsInfoPartial 数据类型映射器
 * 负责 NetInNortalixSetBindChannelsInfoPartial 数据类型与 SDK 原始数据结构之间的转换
 */
object NetInNortalixSetBindChannelsInfoPartialMapper {
    
    /**
     * 将 SDK 数据结构转换为 NetInNortalixSetBindChannelsInfoPartial
     *
     * @param sdkData SDK 原始数据结构 (NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO)
     * @return 框架类型 (NetInNortalixSetBindChannelsInfoPartial)
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO): NetInNortalixSetBindChannelsInfoPartial {
        // Two counts travel with their arrays: nNortaLixIDNum with nNortaLixIDs, and nInfoNum
        // with stuInfo. Neither is recomputed, so a count of 1 beside 4 stuInfo entries stays 1.
        return try {
            NetInNortalixSetBindChannelsInfoPartial(
                nNortaLixIDNum = sdkData.nNortaLixIDNum,
                nNortaLixIDs = sdkData.nNortaLixIDs,
                nInfoNum = sdkData.nInfoNum,
                stuInfo = sdkData.stuInfo.map { NetBindChannelsInfoPartialMapper.fromSdk(it) }.toTypedArray()
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO",
                targetType = "NetInNortalixSetBindChannelsInfoPartial",
                stage = "fromSdk",
                cause = e
            )
        }
    }
    
    /**
     * 将 NetInNortalixSetBindChannelsInfoPartial 转换为 SDK 数据结构
     *
     * @param partial 框架类型 (NetInNortalixSetBindChannelsInfoPartial)
     * @return SDK 原始数据结构 (NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO)
     */
    fun toSdk(partial: NetInNortalixSetBindChannelsInfoPartial): NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO {
        return try {
            NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO().apply {
                this.nNortaLixIDNum = partial.nNortaLixIDNum
                this.nNortaLixIDs = partial.nNortaLixIDs
                this.nInfoNum = partial.nInfoNum
                // stuInfo is rebuilt element by element, in order, with the same length as the
                // partial's array. An empty array gives an empty one, and a single failing entry
                // aborts the call.
                this.stuInfo = partial.stuInfo.map { NetBindChannelsInfoPartialMapper.toSdk(it) }.toTypedArray()
            }
        } catch (e: Exception) {
            // The cause is kept so that a failure inside NetBindChannelsInfoPartialMapper stays
            // visible beneath this wrapper.
            throw FrameworkError.DataConversionError(
                sourceType = "NetInNortalixSetBindChannelsInfoPartial",
                targetType = "NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO",
                stage = "toSdk",
                cause = e
            )
        }
    }
}
