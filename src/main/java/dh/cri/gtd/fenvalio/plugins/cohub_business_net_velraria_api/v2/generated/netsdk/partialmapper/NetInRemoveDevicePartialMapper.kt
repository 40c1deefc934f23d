/*
 * Converts between the SDK's NET_IN_REMOVE_DEVICE and NetInRemoveDevicePartial by moving nCount
 * and szDeviceIDs field by field in either direction, and turns any exception raised on the way
 * into a FrameworkError.DataConversionError tagged with source type, target type and stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_IN_REMOVE_DEVICE
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInRemoveDevicePartial
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError

object NetInRemoveDevicePartialMapper {
    
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_IN_REMOVE_DEVICE): NetInRemoveDevicePartial {
        // nCount is taken as is and is not checked against the size of szDeviceIDs.
        return try {
            NetInRemoveDevicePartial(
                nCount = sdkData.nCount,
                szDeviceIDs = sdkData.szDeviceIDs
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NET_IN_REMOVE_DEVICE",
                targetType = "NetInRemoveDevicePartial",
                stage = "fromSdk"
            )
        }
    }
    
    fun toSdk(partial: NetInRemoveDevicePartial): NET_IN_REMOVE_DEVICE {
        return try {
            // The SDK object comes from its no-argument constructor and is then filled, so any
            // other fields it has keep what that constructor set.
            NET_IN_REMOVE_DEVICE().apply {
                this.nCount = partial.nCount
                szDeviceIDs = partial.szDeviceIDs
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NetInRemoveDevicePartial",
                targetType = "NET_IN_REMOVE_DEVICE",
                stage = "toSdk"
            )
        }
    }
}
