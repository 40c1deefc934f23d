package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_SIZE

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgSizePartial

/**
 * Generated partial data mapper for CFG_SIZE
 * 
 * This mapper handles conversion between SDK and Partial data structures.
 * It provides bidirectional conversion with error handling.
 */
object CfgSizePartialMapper {
    
    /**
     * Convert SDK data structure to Partial data structure
     */
    fun fromSdk(sdkData: CFG_SIZE): CfgSizePartial {
        return try {
            // nArea is copied as given, not computed from nWidth and nHeight, so it need not match
            // their product: width 4, height 5 and area 0 stay 4, 5 and 0.
            CfgSizePartial(
                nWidth = sdkData.nWidth,
                nArea = sdkData.nArea,
                nHeight = sdkData.nHeight
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "CFG_SIZE",
                targetType = "CfgSizePartial"
            )
        }
    }
    
    /**
     * Convert Partial data structure to SDK data structure
     */
    fun toSdk(partial: CfgSizePartial): CFG_SIZE {
        return try {
            // nArea is written as given here too. CfgSizefilterInfoPartialMapper uses this mapper
            // for each of its size fields.
            val sdkData = CFG_SIZE()
            sdkData.nWidth = partial.nWidth
            sdkData.nArea = partial.nArea
            sdkData.nHeight = partial.nHeight
            sdkData
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "CfgSizePartial",
                targetType = "CFG_SIZE"
            )
        }
    }
    
}
