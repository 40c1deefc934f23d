package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_MAIL_DETAIL

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgMailDetailPartial

/**
 * Bidirectional mapper for NetSDK CFG_MAIL_DETAIL <-> CfgMailDetailPartial
 */
object CfgMailDetailPartialMapper {
    
    /**
     * Convert NetSDK CFG_MAIL_DETAIL to CfgMailDetailPartial
     * 
     * @param sdkData NetSDK structure to convert
     * @return Partial containing converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_MAIL_DETAIL): CfgMailDetailPartial {
        // Only these three fields are carried over, and anything else in the SDK struct is left
        // out of the partial. Any Exception raised here becomes DataConversionError below, keeping
        // the cause.
        try {
            return CfgMailDetailPartial(
                emAttachType = sdkData.emAttachType,
                nMaxSize = sdkData.nMaxSize,
                nMaxTimeLength = sdkData.nMaxTimeLength,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_MAIL_DETAIL",
                targetType = "CfgMailDetailPartial",
                cause = e,
                stage = "fromSdk"
            )
        }
    }
    
    /**
     * Convert CfgMailDetailPartial to NetSDK CFG_MAIL_DETAIL
     * 
     * @param partial Partial to convert
     * @return NetSDK structure with converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgMailDetailPartial): CFG_MAIL_DETAIL {
        try {
            // A fresh struct is built on each call. Fields not set below keep their constructor
            // defaults, and values are copied without range checks.
            return CFG_MAIL_DETAIL().apply {
                emAttachType = partial.emAttachType
                nMaxSize = partial.nMaxSize
                nMaxTimeLength = partial.nMaxTimeLength
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CfgMailDetailPartial",
                targetType = "CFG_MAIL_DETAIL",
                cause = e,
                stage = "toSdk"
            )
        }
    }
}
