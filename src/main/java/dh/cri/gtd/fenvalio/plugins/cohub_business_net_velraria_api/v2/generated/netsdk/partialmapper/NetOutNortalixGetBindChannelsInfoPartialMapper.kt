/*
 * Converts between NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO and
 * NetOutNortalixGetBindChannelsInfoPartial, copying nInfoNum and mapping each stuInfo element in
 * order through NetBindChannelsInfoPartialMapper, with any failure rethrown as a
 * DataConversionError.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetOutNortalixGetBindChannelsInfoPartial
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError

object NetOutNortalixGetBindChannelsInfoPartialMapper {
    
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO): NetOutNortalixGetBindChannelsInfoPartial {
        return try {
            // All stuInfo elements are converted regardless of nInfoNum, which is copied
            // unchanged: an SDK array of 16 with nInfoNum 2 gives a partial with 16 entries and
            // nInfoNum 2.
            NetOutNortalixGetBindChannelsInfoPartial(
                nInfoNum = sdkData.nInfoNum,
                stuInfo = sdkData.stuInfo.map { NetBindChannelsInfoPartialMapper.fromSdk(it) }.toTypedArray()
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO",
                targetType = "NetOutNortalixGetBindChannelsInfoPartial",
                stage = "fromSdk"
            )
        }
    }
    
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: NetOutNortalixGetBindChannelsInfoPartial): NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO {
        return try {
            // Fields are set in order, so if mapping a stuInfo element throws, nInfoNum has
            // already been written to an object that is then dropped and never returned.
            NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO().apply {
                this.nInfoNum = partial.nInfoNum
                stuInfo = partial.stuInfo.map { NetBindChannelsInfoPartialMapper.toSdk(it) }.toTypedArray()
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NetOutNortalixGetBindChannelsInfoPartial",
                targetType = "NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO",
                stage = "toSdk"
            )
        }
    }
}
