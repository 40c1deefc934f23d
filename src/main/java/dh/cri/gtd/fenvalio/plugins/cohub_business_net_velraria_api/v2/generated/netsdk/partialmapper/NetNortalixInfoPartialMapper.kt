/*
 * Converts between NET_NORTALIX_INFO and NetNortalixInfoPartial, carrying bEnable and szDeviceID
 * across and wrapping any exception in a DataConversionError tagged with both type names and the
 * stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_NORTALIX_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetNortalixInfoPartial
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError

object NetNortalixInfoPartialMapper {
    
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_NORTALIX_INFO): NetNortalixInfoPartial {
        // Both fields are handed over as they are, with no length or value checks here.
        return try {
            NetNortalixInfoPartial(
                bEnable = sdkData.bEnable,
                szDeviceID = sdkData.szDeviceID
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NET_NORTALIX_INFO",
                targetType = "NetNortalixInfoPartial",
                stage = "fromSdk"
            )
        }
    }
    
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: NetNortalixInfoPartial): NET_NORTALIX_INFO {
        return try {
            // The szDeviceID copy fails if the source is longer than the new object's buffer, and
            // that failure surfaces as a DataConversionError; a shorter source leaves the buffer's
            // tail untouched.
            NET_NORTALIX_INFO().apply {
                this.bEnable = partial.bEnable
                // Copy into the SDK's preallocated buffer
                partial.szDeviceID.copyInto(this.szDeviceID)
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NetNortalixInfoPartial",
                targetType = "NET_NORTALIX_INFO",
                stage = "toSdk"
            )
        }
    }
}
