/*
 * Converts alarm subsystem message handling settings between NetSDK CFG_ALARM_SUBSYSTEM_MSG_HANDLE
 * and CfgRenteRexMsgHandlePartial. It also serves as the nested converter that
 * CfgRenteRexInfoPartialMapper calls for its stuEventHandler field. Both directions copy the four
 * fields one to one inside a try block and rethrow any Exception as DataConversionError with the
 * stage and type names.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_ALARM_SUBSYSTEM_MSG_HANDLE
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgRenteRexMsgHandlePartial

/**
 * CFG_ALARM_SUBSYSTEM_MSG_HANDLE SDK数据映射器
 */
object CfgRenteRexMsgHandlePartialMapper {

    /**
     * 从SDK数据转换为CfgRenteRexMsgHandlePartial
     *
     * @param sdkData SDK原始数据
     * @return CfgRenteRexMsgHandlePartial转换后的数据
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_ALARM_SUBSYSTEM_MSG_HANDLE): CfgRenteRexMsgHandlePartial {
        return try {
            CfgRenteRexMsgHandlePartial(
                bAlarmOutEnable = sdkData.bAlarmOutEnable,
                bAlarmBellEnable = sdkData.bAlarmBellEnable,
                nAlarmOutChannelNum = sdkData.nAlarmOutChannelNum,
                nAlarmOutChannels = sdkData.nAlarmOutChannels
            )
        } catch (e: Exception) {
            // The stage and type names are literal strings, so renaming either class does not
            // update them.
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "CFG_ALARM_SUBSYSTEM_MSG_HANDLE",
                targetType = "CfgRenteRexMsgHandlePartial"
            )
        }
    }

    /**
     * 从CfgRenteRexMsgHandlePartial转换为SDK数据
     *
     * @param partial CfgRenteRexMsgHandlePartial数据
     * @return CFG_ALARM_SUBSYSTEM_MSG_HANDLE SDK数据
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgRenteRexMsgHandlePartial): CFG_ALARM_SUBSYSTEM_MSG_HANDLE {
        return try {
            // Unlike the other two mappers, no field here uses copyInto. The channel array
            // nAlarmOutChannels is assigned as it is, and its count nAlarmOutChannelNum is set
            // without being compared to the array length.
            CFG_ALARM_SUBSYSTEM_MSG_HANDLE().apply {
                    bAlarmOutEnable = partial.bAlarmOutEnable
                
                    bAlarmBellEnable = partial.bAlarmBellEnable
                
                    nAlarmOutChannelNum = partial.nAlarmOutChannelNum
                
                    nAlarmOutChannels = partial.nAlarmOutChannels
                
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "CfgRenteRexMsgHandlePartial",
                targetType = "CFG_ALARM_SUBSYSTEM_MSG_HANDLE"
            )
        }
    }
}
