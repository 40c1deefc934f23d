package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_PTZ_LINK

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgPtzLinkPartial

/**
 * Generated partial data mapper for CFG_PTZ_LINK
 * 
 * This mapper handles conversion between SDK and Partial data structures.
 * It provides bidirectional conversion with error handling.
 */
object CfgPtzLinkPartialMapper {
    
    /**
     * Convert SDK data structure to Partial data structure
     */
    fun fromSdk(sdkData: CFG_PTZ_LINK): CfgPtzLinkPartial {
        return try {
            // Only emType and nValue are read from the SDK object; nothing else of CFG_PTZ_LINK
            // reaches the partial.
            CfgPtzLinkPartial(
                emType = sdkData.emType,
                nValue = sdkData.nValue
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "CFG_PTZ_LINK",
                targetType = "CfgPtzLinkPartial"
            )
        }
    }
    
    /**
     * Convert Partial data structure to SDK data structure
     */
    fun toSdk(partial: CfgPtzLinkPartial): CFG_PTZ_LINK {
        // A new CFG_PTZ_LINK is built on every call, so the result is never an object returned
        // earlier; any exception while setting fields becomes DataConversionError with the cause
        // attached.
        return try {
            val sdkData = CFG_PTZ_LINK()
            sdkData.emType = partial.emType
            sdkData.nValue = partial.nValue
            sdkData
        } catch (e: Exception) {
            // The "toSdk" label and swapped type names tell this failure apart from one in
            // fromSdk.
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "CfgPtzLinkPartial",
                targetType = "CFG_PTZ_LINK"
            )
        }
    }
    
}
