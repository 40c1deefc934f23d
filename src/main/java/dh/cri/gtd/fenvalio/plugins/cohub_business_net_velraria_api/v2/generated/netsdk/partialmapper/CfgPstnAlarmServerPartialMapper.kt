/*
 * Converts CFG_PSTN_ALARM_SERVER to and from CfgPstnAlarmServerPartial, copying bNeedReport,
 * nServerCount and the byDestination array. The two directions handle that array differently.
 * fromSdk passes on the struct's array object itself. toSdk instead copies the elements into the
 * array the new struct already holds.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_PSTN_ALARM_SERVER

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgPstnAlarmServerPartial

/**
 * Bidirectional mapper for NetSDK CFG_PSTN_ALARM_SERVER <-> CfgPstnAlarmServerPartial
 */
object CfgPstnAlarmServerPartialMapper {
    
    /**
     * Convert NetSDK CFG_PSTN_ALARM_SERVER to CfgPstnAlarmServerPartial
     * 
     * @param sdkData NetSDK structure to convert
     * @return Partial containing converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_PSTN_ALARM_SERVER): CfgPstnAlarmServerPartial {
        try {
            // byDestination is assigned by reference, so the partial and the SDK struct share one
            // array, and a later write through either one is seen by both.
            return CfgPstnAlarmServerPartial(
                bNeedReport = sdkData.bNeedReport,
                nServerCount = sdkData.nServerCount,
                byDestination = sdkData.byDestination,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_PSTN_ALARM_SERVER",
                targetType = "CfgPstnAlarmServerPartial",
                cause = e,
                stage = "fromSdk"
            )
        }
    }
    
    /**
     * Convert CfgPstnAlarmServerPartial to NetSDK CFG_PSTN_ALARM_SERVER
     * 
     * @param partial Partial to convert
     * @return NetSDK structure with converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgPstnAlarmServerPartial): CFG_PSTN_ALARM_SERVER {
        try {
            return CFG_PSTN_ALARM_SERVER().apply {
                bNeedReport = partial.bNeedReport
                nServerCount = partial.nServerCount
                // copyInto writes from index 0 of the struct's existing array. A shorter source
                // leaves the remaining entries as constructed. A longer one throws
                // IndexOutOfBoundsException, which the catch below wraps.
                partial.byDestination.copyInto(byDestination, 0)
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CfgPstnAlarmServerPartial",
                targetType = "CFG_PSTN_ALARM_SERVER",
                cause = e,
                stage = "toSdk"
            )
        }
    }
}
