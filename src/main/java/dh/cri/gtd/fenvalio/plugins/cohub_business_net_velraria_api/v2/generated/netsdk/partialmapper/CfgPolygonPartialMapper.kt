package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_POLYGON

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgPolygonPartial

/**
 * Bidirectional mapper for NetSDK CFG_POLYGON <-> CfgPolygonPartial
 */
object CfgPolygonPartialMapper {
    
    /**
     * Convert NetSDK CFG_POLYGON to CfgPolygonPartial
     * 
     * @param sdkData NetSDK structure to convert
     * @return Partial containing converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_POLYGON): CfgPolygonPartial {
        try {
            // nX and nY are copied unchanged in both directions, so toSdk(fromSdk(p)) yields the
            // same coordinates. No scaling or bounds check happens here.
            return CfgPolygonPartial(
                nX = sdkData.nX,
                nY = sdkData.nY,
            )
        } catch (e: Exception) {
            // Any Exception from field access is wrapped here with the original as cause.
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_POLYGON",
                targetType = "CfgPolygonPartial",
                cause = e,
                stage = "fromSdk"
            )
        }
    }
    
    /**
     * Convert CfgPolygonPartial to NetSDK CFG_POLYGON
     * 
     * @param partial Partial to convert
     * @return NetSDK structure with converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgPolygonPartial): CFG_POLYGON {
        try {
            // A new struct is made per call, and the partial is only read.
            return CFG_POLYGON().apply {
                nX = partial.nX
                nY = partial.nY
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CfgPolygonPartial",
                targetType = "CFG_POLYGON",
                cause = e,
                stage = "toSdk"
            )
        }
    }
}
