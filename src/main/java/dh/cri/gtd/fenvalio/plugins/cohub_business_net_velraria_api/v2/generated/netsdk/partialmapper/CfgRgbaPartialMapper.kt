package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_RGBA

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgRgbaPartial

/**
 * Generated partial data mapper for CFG_RGBA
 * 
 * This mapper handles conversion between SDK and Partial data structures.
 * It provides bidirectional conversion with error handling.
 */
object CfgRgbaPartialMapper {
    
    /**
     * Convert SDK data structure to Partial data structure
     */
    fun fromSdk(sdkData: CFG_RGBA): CfgRgbaPartial {
        return try {
            // The four channels are copied unchanged in both directions; nothing here checks or
            // clamps their range.
            CfgRgbaPartial(
                nRed = sdkData.nRed,
                nGreen = sdkData.nGreen,
                nBlue = sdkData.nBlue,
                nAlpha = sdkData.nAlpha
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "CFG_RGBA",
                targetType = "CfgRgbaPartial"
            )
        }
    }
    
    /**
     * Convert Partial data structure to SDK data structure
     */
    fun toSdk(partial: CfgRgbaPartial): CFG_RGBA {
        return try {
            // No assignment below depends on another; each channel is set on its own on a new
            // CFG_RGBA.
            val sdkData = CFG_RGBA()
            sdkData.nRed = partial.nRed
            sdkData.nGreen = partial.nGreen
            sdkData.nBlue = partial.nBlue
            sdkData.nAlpha = partial.nAlpha
            sdkData
        } catch (e: Exception) {
            // A failure in any setter surfaces as DataConversionError with the cause kept.
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "CfgRgbaPartial",
                targetType = "CFG_RGBA"
            )
        }
    }
    
}
