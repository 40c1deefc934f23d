package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_NUMBERSTAT_RULE_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgNumberstatRuleInfoPartial

/**
 * Bidirectional mapper for NetSDK CFG_NUMBERSTAT_RULE_INFO <-> CfgNumberstatRuleInfoPartial
 */
object CfgNumberstatRuleInfoPartialMapper {
    
    /**
     * Convert NetSDK CFG_NUMBERSTAT_RULE_INFO to CfgNumberstatRuleInfoPartial
     * 
     * @param sdkData NetSDK structure to convert
     * @return Partial containing converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_NUMBERSTAT_RULE_INFO): CfgNumberstatRuleInfoPartial {
        // Only nMaxRules crosses over. It is passed as is with no bounds check, so a zero or
        // negative value is kept.
        try {
            return CfgNumberstatRuleInfoPartial(
                nMaxRules = sdkData.nMaxRules,
            )
        } catch (e: Exception) {
            // sourceType and targetType record the direction that failed, and the caught Exception
            // is preserved as cause.
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_NUMBERSTAT_RULE_INFO",
                targetType = "CfgNumberstatRuleInfoPartial",
                cause = e,
                stage = "fromSdk"
            )
        }
    }
    
    /**
     * Convert CfgNumberstatRuleInfoPartial to NetSDK CFG_NUMBERSTAT_RULE_INFO
     * 
     * @param partial Partial to convert
     * @return NetSDK structure with converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgNumberstatRuleInfoPartial): CFG_NUMBERSTAT_RULE_INFO {
        try {
            // Each call builds a new struct, and fields other than nMaxRules stay at their
            // constructor defaults.
            return CFG_NUMBERSTAT_RULE_INFO().apply {
                nMaxRules = partial.nMaxRules
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CfgNumberstatRuleInfoPartial",
                targetType = "CFG_NUMBERSTAT_RULE_INFO",
                cause = e,
                stage = "toSdk"
            )
        }
    }
}
