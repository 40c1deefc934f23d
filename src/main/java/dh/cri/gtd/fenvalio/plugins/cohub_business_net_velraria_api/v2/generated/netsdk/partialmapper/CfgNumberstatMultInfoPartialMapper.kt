/*
 * Converts CFG_NUMBERSTAT_MULT_INFO to and from CfgNumberstatMultInfoPartial. Four scalar fields
 * are copied directly. The stuSupportedRules array is converted element by element through
 * CfgSupportedRulesInfoPartialMapper, in the same direction as the outer call. Errors from any
 * step, including the nested mapper, are wrapped in a single DataConversionError.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_NUMBERSTAT_MULT_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgNumberstatMultInfoPartial

/**
 * Bidirectional mapper for NetSDK CFG_NUMBERSTAT_MULT_INFO <-> CfgNumberstatMultInfoPartial
 */
object CfgNumberstatMultInfoPartialMapper {
    
    /**
     * Convert NetSDK CFG_NUMBERSTAT_MULT_INFO to CfgNumberstatMultInfoPartial
     * 
     * @param sdkData NetSDK structure to convert
     * @return Partial containing converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_NUMBERSTAT_MULT_INFO): CfgNumberstatMultInfoPartial {
        try {
            // stuSupportedRules keeps its length and order, so an SDK array of 3 entries gives 3
            // partials at the same indices. nMaxSupportedRulesNum is copied separately and is not
            // checked against that length.
            return CfgNumberstatMultInfoPartial(
                nMaxRules = sdkData.nMaxRules,
                bHiddenDetailEnable = sdkData.bHiddenDetailEnable,
                nCameraType = sdkData.nCameraType,
                nMaxSupportedRulesNum = sdkData.nMaxSupportedRulesNum,
                stuSupportedRules = sdkData.stuSupportedRules.map { CfgSupportedRulesInfoPartialMapper.fromSdk(it) }.toTypedArray(),
            )
        } catch (e: Exception) {
            // An exception from any single rule element stops the whole conversion, and no partly
            // built result is returned.
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_NUMBERSTAT_MULT_INFO",
                targetType = "CfgNumberstatMultInfoPartial",
                cause = e,
                stage = "fromSdk"
            )
        }
    }
    
    /**
     * Convert CfgNumberstatMultInfoPartial to NetSDK CFG_NUMBERSTAT_MULT_INFO
     * 
     * @param partial Partial to convert
     * @return NetSDK structure with converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgNumberstatMultInfoPartial): CFG_NUMBERSTAT_MULT_INFO {
        try {
            return CFG_NUMBERSTAT_MULT_INFO().apply {
                nMaxRules = partial.nMaxRules
                bHiddenDetailEnable = partial.bHiddenDetailEnable
                nCameraType = partial.nCameraType
                nMaxSupportedRulesNum = partial.nMaxSupportedRulesNum
                // The array is replaced instead of being copied into the struct's existing one, so
                // its length is the partial's, whatever nMaxSupportedRulesNum holds.
                stuSupportedRules = partial.stuSupportedRules.map { CfgSupportedRulesInfoPartialMapper.toSdk(it) }.toTypedArray()
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CfgNumberstatMultInfoPartial",
                targetType = "CFG_NUMBERSTAT_MULT_INFO",
                cause = e,
                stage = "toSdk"
            )
        }
    }
}
