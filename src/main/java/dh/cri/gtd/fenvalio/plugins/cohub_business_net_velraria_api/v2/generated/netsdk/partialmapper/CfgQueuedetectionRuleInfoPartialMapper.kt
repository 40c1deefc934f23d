package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_QUEUEDETECTION_RULE_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgQueuedetectionRuleInfoPartial

/**
 * Generated partial data mapper for CFG_QUEUEDETECTION_RULE_INFO
 * 
 * This mapper handles conversion between SDK and Partial data structures.
 * It provides bidirectional conversion with error handling.
 */
object CfgQueuedetectionRuleInfoPartialMapper {
    
    /**
     * Convert SDK data structure to Partial data structure
     */
    fun fromSdk(sdkData: CFG_QUEUEDETECTION_RULE_INFO): CfgQueuedetectionRuleInfoPartial {
        // Reads nMaxRules alone; a failure reading it is rethrown as DataConversionError naming
        // fromSdk and both types.
        return try {
            CfgQueuedetectionRuleInfoPartial(
                nMaxRules = sdkData.nMaxRules
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "CFG_QUEUEDETECTION_RULE_INFO",
                targetType = "CfgQueuedetectionRuleInfoPartial"
            )
        }
    }
    
    /**
     * Convert Partial data structure to SDK data structure
     */
    fun toSdk(partial: CfgQueuedetectionRuleInfoPartial): CFG_QUEUEDETECTION_RULE_INFO {
        return try {
            // Every field of the fresh SDK object other than nMaxRules keeps its constructor
            // value, so a round trip through the partial carries nMaxRules only.
            val sdkData = CFG_QUEUEDETECTION_RULE_INFO()
            sdkData.nMaxRules = partial.nMaxRules
            sdkData
        } catch (e: Exception) {
            // The original exception stays attached as the cause.
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "CfgQueuedetectionRuleInfoPartial",
                targetType = "CFG_QUEUEDETECTION_RULE_INFO"
            )
        }
    }
    
}
