/*
 * Converts CFG_MANNUMDETECTION_RULE_INFO to and from CfgMannumdetectionRuleInfoPartial. In each
 * direction nMaxRules is the only field copied. A failure in either direction is rethrown as a
 * DataConversionError tagged with its stage, fromSdk or toSdk.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_MANNUMDETECTION_RULE_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgMannumdetectionRuleInfoPartial

/**
 * Bidirectional mapper for NetSDK CFG_MANNUMDETECTION_RULE_INFO <-> CfgMannumdetectionRuleInfoPartial
 */
object CfgMannumdetectionRuleInfoPartialMapper {
    
    /**
     * Convert NetSDK CFG_MANNUMDETECTION_RULE_INFO to CfgMannumdetectionRuleInfoPartial
     * 
     * @param sdkData NetSDK structure to convert
     * @return Partial containing converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_MANNUMDETECTION_RULE_INFO): CfgMannumdetectionRuleInfoPartial {
        try {
            // Only nMaxRules is read, so no other field of the SDK structure reaches the partial.
            return CfgMannumdetectionRuleInfoPartial(
                nMaxRules = sdkData.nMaxRules,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_MANNUMDETECTION_RULE_INFO",
                targetType = "CfgMannumdetectionRuleInfoPartial",
                cause = e,
                stage = "fromSdk"
            )
        }
    }
    
    /**
     * Convert CfgMannumdetectionRuleInfoPartial to NetSDK CFG_MANNUMDETECTION_RULE_INFO
     * 
     * @param partial Partial to convert
     * @return NetSDK structure with converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgMannumdetectionRuleInfoPartial): CFG_MANNUMDETECTION_RULE_INFO {
        try {
            // A new struct is built, so every field other than nMaxRules keeps the constructor's
            // value and not any value from an earlier structure.
            return CFG_MANNUMDETECTION_RULE_INFO().apply {
                nMaxRules = partial.nMaxRules
            }
        } catch (e: Exception) {
            // Source and target names are swapped compared with the fromSdk error, so the message
            // shows which direction failed.
            throw FrameworkError.DataConversionError(
                sourceType = "CfgMannumdetectionRuleInfoPartial",
                targetType = "CFG_MANNUMDETECTION_RULE_INFO",
                cause = e,
                stage = "toSdk"
            )
        }
    }
}
