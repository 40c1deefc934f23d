package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_IN_NORTALIX_GET_BIND_CHANNELS_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInNortalixGetBindChannelsInfoPartial

/**
 * NetInNortalixGetBindChannelsInfoPartial 数据类型映射器
 * 负责 NetInNortalixGetBindChannelsInfoPartial 数据类型与 SDK 原始数据结构之间的转换
 */
object NetInNortalixGetBindChannelsInfoPartialMapper {
    
    /**
     * 将 SDK 数据结构转换为 NetInNortalixGetBindChannelsInfoPartial
     *
     * @param sdkData SDK 原始数据结构 (NET_IN_NORTALIX_GET_BIND_CHANNELS_INFO)
     * @return 框架类型 (NetInNortalixGetBindChannelsInfoPartial)
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_IN_NORTALIX_GET_BIND_CHANNELS_INFO): NetInNortalixGetBindChannelsInfoPartial {
        // nNortaLixIDNum and nNortaLixIDs are carried over side by side without checking one
        // against the other. For example, a count of 3 with 16 IDs stays 3 and 16.
        return try {
            NetInNortalixGetBindChannelsInfoPartial(
                nNortaLixIDNum = sdkData.nNortaLixIDNum,
                nNortaLixIDs = sdkData.nNortaLixIDs
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NET_IN_NORTALIX_GET_BIND_CHANNELS_INFO",
                targetType = "NetInNortalixGetBindChannelsInfoPartial",
                stage = "fromSdk",
                cause = e
            )
        }
    }
    
    /**
     * 将 NetInNortalixGetBindChannelsInfoPartial 转换为 SDK 数据结构
     *
     * @param partial 框架类型 (NetInNortalixGetBindChannelsInfoPartial)
     * @return SDK 原始数据结构 (NET_IN_NORTALIX_GET_BIND_CHANNELS_INFO)
     */
    fun toSdk(partial: NetInNortalixGetBindChannelsInfoPartial): NET_IN_NORTALIX_GET_BIND_CHANNELS_INFO {
        // This builds a fresh SDK struct on each call. On any exception the half-filled instance
        // is dropped, and DataConversionError with the original cause is thrown instead.
        return try {
            NET_IN_NORTALIX_GET_BIND_CHANNELS_INFO().apply {
                this.nNortaLixIDNum = partial.nNortaLixIDNum
                // This is assigned, not written with copyInto, so the length of the ID array is
                // not checked here.
                this.nNortaLixIDs = partial.nNortaLixIDs
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NetInNortalixGetBindChannelsInfoPartial",
                targetType = "NET_IN_NORTALIX_GET_BIND_CHANNELS_INFO",
                stage = "toSdk",
                cause = e
            )
        }
    }
}
