/*
 * Converts between NET_OUT_EVENT_LINK and NetOutEventLinkPartial through its one field,
 * szLinkName, rethrowing any exception during the conversion as a DataConversionError that names
 * the source type, target type and stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_OUT_EVENT_LINK
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetOutEventLinkPartial
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError

object NetOutEventLinkPartialMapper {
    
    fun fromSdk(sdkData: NET_OUT_EVENT_LINK): NetOutEventLinkPartial {
        return try {
            NetOutEventLinkPartial(
                szLinkName = sdkData.szLinkName
            )
        } catch (e: Exception) {
            // The original exception is kept as the cause, and the stage string shows which
            // direction failed.
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NET_OUT_EVENT_LINK",
                targetType = "NetOutEventLinkPartial",
                stage = "fromSdk"
            )
        }
    }
    
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: NetOutEventLinkPartial): NET_OUT_EVENT_LINK {
        return try {
            NET_OUT_EVENT_LINK().apply {
                // Only szLinkName is set; anything else in the object stays as its constructor
                // left it.
                szLinkName = partial.szLinkName
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NetOutEventLinkPartial",
                targetType = "NET_OUT_EVENT_LINK",
                stage = "toSdk"
            )
        }
    }
}
