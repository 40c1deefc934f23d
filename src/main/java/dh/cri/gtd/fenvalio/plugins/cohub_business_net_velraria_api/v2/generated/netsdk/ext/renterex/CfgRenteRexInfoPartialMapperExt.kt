/*
 * Converts between AlarmSubsystemModel and CfgRenteRexInfoPartial. fromModel overlays the model's
 * enable flag, name, zone lists and zone counts onto a copy of an existing partial, leaving its
 * other fields as they were. toModel builds a fresh model from the same six fields. Any exception
 * is rewrapped as FrameworkError.DataConversionError with the stage and type names.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.renterex

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.TypeConverters
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgRenteRexInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgRenteRexInfoPartialMapper
import alarm.AlarmSubsystemModel
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError

/**
 * CfgRenteRexInfoPartial 模型转换
 */
fun CfgRenteRexInfoPartialMapper.fromModel(model: AlarmSubsystemModel, existingPartial: CfgRenteRexInfoPartial): CfgRenteRexInfoPartial {
    return try {
        // Both zone lists go through intListToIntArraySized with 256, and the name goes through
        // stringToByteArray with 128. The counts nZoneNum and nExZoneNum are taken from the model
        // as given, not from the list lengths.
        existingPartial.copy(
            bEnable = model.enable,
            anZone = TypeConverters.run { model.zoneList.intListToIntArraySized(256) },
            nZoneNum = model.zoneNum,
            szName = TypeConverters.run { model.name.stringToByteArray(128) },
            anExZone = TypeConverters.run { model.exZoneList.intListToIntArraySized(256) },
            nExZoneNum = model.exZoneNum
        )
        
    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            cause = e,
            stage = "fromModel",
            sourceType = "AlarmSubsystemModel",
            targetType = "CfgRenteRexInfoPartial"
        )
    }
}

/**
 * CfgRenteRexInfoPartial 模型转换
 */
fun CfgRenteRexInfoPartialMapper.toModel(partial: CfgRenteRexInfoPartial): AlarmSubsystemModel {
    return try {
        // The zone lists are rebuilt from the whole int arrays by intArrayToList, while the counts
        // are copied separately.
        AlarmSubsystemModel(
            enable = partial.bEnable,
            exZoneList = TypeConverters.run { partial.anExZone.intArrayToList() },
            exZoneNum = partial.nExZoneNum,
            name = TypeConverters.run { partial.szName.byteArrayToString() },
            zoneList = TypeConverters.run { partial.anZone.intArrayToList() },
            zoneNum = partial.nZoneNum
        )
        
    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            cause = e,
            stage = "toModel",
            sourceType = "CfgRenteRexInfoPartial",
            targetType = "AlarmSubsystemModel"
        )
    }
}
