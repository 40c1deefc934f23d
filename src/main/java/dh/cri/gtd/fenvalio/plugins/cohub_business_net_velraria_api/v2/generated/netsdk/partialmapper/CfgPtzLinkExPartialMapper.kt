package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_PTZ_LINK_EX

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgPtzLinkExPartial

/**
 * Generated partial data mapper for CFG_PTZ_LINK_EX
 * 
 * This mapper handles conversion between SDK and Partial data structures.
 * It provides bidirectional conversion with error handling.
 */
object CfgPtzLinkExPartialMapper {
    
    /**
     * Convert SDK data structure to Partial data structure
     */
    fun fromSdk(sdkData: CFG_PTZ_LINK_EX): CfgPtzLinkExPartial {
        // Any exception raised while reading the SDK fields or building the partial is rethrown as
        // DataConversionError with the original as cause, so callers deal with a single error
        // type.
        return try {
            CfgPtzLinkExPartial(
                emType = sdkData.emType,
                nParam1 = sdkData.nParam1,
                nParam2 = sdkData.nParam2,
                nParam3 = sdkData.nParam3,
                nChannelID = sdkData.nChannelID
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "CFG_PTZ_LINK_EX",
                targetType = "CfgPtzLinkExPartial"
            )
        }
    }
    
    /**
     * Convert Partial data structure to SDK data structure
     */
    fun toSdk(partial: CfgPtzLinkExPartial): CFG_PTZ_LINK_EX {
        return try {
            // Starts from a freshly constructed SDK object; any field not assigned below keeps the
            // value the constructor gives it.
            val sdkData = CFG_PTZ_LINK_EX()
            sdkData.emType = partial.emType
            sdkData.nParam1 = partial.nParam1
            sdkData.nParam2 = partial.nParam2
            sdkData.nParam3 = partial.nParam3
            sdkData.nChannelID = partial.nChannelID
            sdkData
        } catch (e: Exception) {
            // The operation label and the reversed type names show which direction of conversion
            // failed.
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "CfgPtzLinkExPartial",
                targetType = "CFG_PTZ_LINK_EX"
            )
        }
    }
    
}
