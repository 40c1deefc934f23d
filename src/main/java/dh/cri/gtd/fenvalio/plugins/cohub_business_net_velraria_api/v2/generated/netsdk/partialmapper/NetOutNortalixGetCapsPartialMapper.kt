/*
 * Converts between NET_OUT_NORTALIX_GET_CAPS and NetOutNortalixGetCapsPartial, wrapping any
 * exception in a DataConversionError that records both type names and which direction failed.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_OUT_NORTALIX_GET_CAPS
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetOutNortalixGetCapsPartial
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError

/**
 * Maps the single nNortaLixMaxNum field of NET_OUT_NORTALIX_GET_CAPS in both directions.
 */
object NetOutNortalixGetCapsPartialMapper {
    
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_OUT_NORTALIX_GET_CAPS): NetOutNortalixGetCapsPartial {
        // The value is passed through without any check here.
        return try {
            NetOutNortalixGetCapsPartial(
                nNortaLixMaxNum = sdkData.nNortaLixMaxNum
            )
        } catch (e: Exception) {
            // The caught exception becomes the cause, so callers can still see what actually
            // failed inside the conversion.
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NET_OUT_NORTALIX_GET_CAPS",
                targetType = "NetOutNortalixGetCapsPartial",
                stage = "fromSdk"
            )
        }
    }
    
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: NetOutNortalixGetCapsPartial): NET_OUT_NORTALIX_GET_CAPS {
        return try {
            // A new SDK object is created on each call, and only nNortaLixMaxNum is set on it.
            NET_OUT_NORTALIX_GET_CAPS().apply {
                this.nNortaLixMaxNum = partial.nNortaLixMaxNum
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NetOutNortalixGetCapsPartial",
                targetType = "NET_OUT_NORTALIX_GET_CAPS",
                stage = "toSdk"
            )
        }
    }
}
