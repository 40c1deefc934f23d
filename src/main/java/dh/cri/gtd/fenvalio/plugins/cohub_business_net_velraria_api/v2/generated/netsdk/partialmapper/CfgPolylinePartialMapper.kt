package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_POLYLINE

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgPolylinePartial

/**
 * Bidirectional mapper for NetSDK CFG_POLYLINE <-> CfgPolylinePartial
 */
object CfgPolylinePartialMapper {
    
    /**
     * Convert NetSDK CFG_POLYLINE to CfgPolylinePartial
     * 
     * @param sdkData NetSDK structure to convert
     * @return Partial containing converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_POLYLINE): CfgPolylinePartial {
        try {
            // nX and nY are copied unchanged in both directions, so a round trip keeps the
            // coordinates. No scaling or bounds check happens here.
            return CfgPolylinePartial(
                nX = sdkData.nX,
                nY = sdkData.nY,
            )
        } catch (e: Exception) {
            // Any Exception from field access is wrapped here with the original as cause.
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_POLYLINE",
                targetType = "CfgPolylinePartial",
                cause = e,
                stage = "fromSdk"
            )
        }
    }
    
    /**
     * Convert CfgPolylinePartial to NetSDK CFG_POLYLINE
     * 
     * @param partial Partial to convert
     * @return NetSDK structure with converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgPolylinePartial): CFG_POLYLINE {
        try {
            // A new struct is made per call, and the partial is only read.
            return CFG_POLYLINE().apply {
                nX = partial.nX
                nY = partial.nY
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CfgPolylinePartial",
                targetType = "CFG_POLYLINE",
                cause = e,
                stage = "toSdk"
            )
        }
    }
}
