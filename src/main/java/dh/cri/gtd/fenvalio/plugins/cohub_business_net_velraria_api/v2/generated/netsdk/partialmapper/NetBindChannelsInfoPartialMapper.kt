/*
 * Converts between NET_BIND_CHANNELS_INFO and NetBindChannelsInfoPartial by copying
 * nBindChannelNum and nBindChannels directly in each direction, with no nested mappers. Neither
 * direction checks the count against the channels value; both pass through unchanged. Any
 * Exception during conversion becomes a DataConversionError carrying the source type, the target
 * type, the stage and the original cause.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_BIND_CHANNELS_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetBindChannelsInfoPartial

/**
 * [NET_BIND_CHANNELS_INFO] 与 [NetBindChannelsInfoPartial] Mapper
 */
object NetBindChannelsInfoPartialMapper {
    fun fromSdk(sdkData: NET_BIND_CHANNELS_INFO): NetBindChannelsInfoPartial {
        return try {
            NetBindChannelsInfoPartial(
                nBindChannelNum = sdkData.nBindChannelNum,
                nBindChannels = sdkData.nBindChannels,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NET_BIND_CHANNELS_INFO",
                targetType = "NetBindChannelsInfoPartial",
                stage = "fromSdk",
                cause = e,
            )
        }
    }

    fun toSdk(partial: NetBindChannelsInfoPartial): NET_BIND_CHANNELS_INFO {
        return try {
            // toSdk starts from a freshly constructed NET_BIND_CHANNELS_INFO and overwrites both
            // fields, so the constructor's values for them do not survive.
            NET_BIND_CHANNELS_INFO().apply {
                nBindChannelNum = partial.nBindChannelNum
                nBindChannels = partial.nBindChannels
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NetBindChannelsInfoPartial",
                targetType = "NET_BIND_CHANNELS_INFO",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
