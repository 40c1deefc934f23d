/*
 * Maps the NetSDK alarm subsystem configuration CFG_ALARM_SUBSYSTEM_INFO to CfgRenteRexInfoPartial
 * and back. Scalar and array fields transfer one to one. On the way out, the name is copied byte
 * by byte into the SDK buffer. In both directions, the nested stuEventHandler is handed to
 * CfgRenteRexMsgHandlePartialMapper. Failures in either direction are rethrown as
 * DataConversionError, carrying the stage and both type names.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_ALARM_SUBSYSTEM_INFO
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgRenteRexInfoPartial

/**
 * CFG_ALARM_SUBSYSTEM_INFO SDK数据映射器
 */
object CfgRenteRexInfoPartialMapper {

    /**
     * 从SDK数据转换为CfgRenteRexInfoPartial
     *
     * @param sdkData SDK原始数据
     * @return CfgRenteRexInfoPartial转换后的数据
     */
    fun fromSdk(sdkData: CFG_ALARM_SUBSYSTEM_INFO): CfgRenteRexInfoPartial {
        return try {
            // stuEventHandler goes through the handler mapper, so an Exception thrown there is
            // caught by this method's catch and wrapped again. The reported stage is then this
            // method's, and the reported types are CFG_ALARM_SUBSYSTEM_INFO and
            // CfgRenteRexInfoPartial.
            CfgRenteRexInfoPartial(
                szName = sdkData.szName,
                nZoneNum = sdkData.nZoneNum,
                anZone = sdkData.anZone,
                nExZoneNum = sdkData.nExZoneNum,
                anExZone = sdkData.anExZone,
                nDisableDelay = sdkData.nDisableDelay,
                nEnableDelay = sdkData.nEnableDelay,
                bIsPublic = sdkData.bIsPublic,
                nPublicSubSystem = sdkData.nPublicSubSystem,
                anPublicSubSystem = sdkData.anPublicSubSystem,
                stuEventHandler = CfgRenteRexMsgHandlePartialMapper.fromSdk(sdkData.stuEventHandler),
                bEnable = sdkData.bEnable,
                nAlarmOutNum = sdkData.nAlarmOutNum,
                nAlarmOut = sdkData.nAlarmOut
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "CFG_ALARM_SUBSYSTEM_INFO",
                targetType = "CfgRenteRexInfoPartial"
            )
        }
    }

    /**
     * 从CfgRenteRexInfoPartial转换为SDK数据
     *
     * @param partial CfgRenteRexInfoPartial数据
     * @return CFG_ALARM_SUBSYSTEM_INFO SDK数据
     */
    fun toSdk(partial: CfgRenteRexInfoPartial): CFG_ALARM_SUBSYSTEM_INFO {
        return try {
            CFG_ALARM_SUBSYSTEM_INFO().apply {
                    // Only the name is copied element by element into the SDK object's existing
                    // buffer. copyInto throws if the partial's array is longer than that buffer,
                    // and bytes beyond a shorter source keep their prior contents.
                    partial.szName.copyInto(szName, 0)
                
                    nZoneNum = partial.nZoneNum
                
                    // This zone array, like anExZone, anPublicSubSystem and nAlarmOut below, is
                    // assigned directly rather than copied with copyInto. Counts such as nZoneNum
                    // are written independently of the array lengths.
                    anZone = partial.anZone
                
                    nExZoneNum = partial.nExZoneNum
                
                    anExZone = partial.anExZone
                
                    nDisableDelay = partial.nDisableDelay
                
                    nEnableDelay = partial.nEnableDelay
                
                    bIsPublic = partial.bIsPublic
                
                    nPublicSubSystem = partial.nPublicSubSystem
                
                    anPublicSubSystem = partial.anPublicSubSystem
                
                stuEventHandler = CfgRenteRexMsgHandlePartialMapper.toSdk(partial.stuEventHandler)
                
                    bEnable = partial.bEnable
                
                    nAlarmOutNum = partial.nAlarmOutNum
                
                    nAlarmOut = partial.nAlarmOut
                
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "CfgRenteRexInfoPartial",
                targetType = "CFG_ALARM_SUBSYSTEM_INFO"
            )
        }
    }
}
