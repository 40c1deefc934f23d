/*
 * Converts single remote-file records between RemoteFileInfo and SdkRemoteFileInfoPartial in both
 * directions. Strings are turned into sized byte arrays and back through TypeConverters. The two
 * timestamps are handed to NetTimePartialMapper, so a failure there arrives already wrapped as a
 * DataConversionError and is wrapped again here. fromModel updates an existing partial and toModel
 * builds a fresh RemoteFileInfo.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.getaudiolinkageremotefileinfo

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.TypeConverters
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.SdkRemoteFileInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetTimePartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.SdkRemoteFileInfoPartialMapper
import app.device.model.RemoteFileInfo

/**
 * RemoteFileInfoModel → SdkRemoteFileInfoPartial
 */
fun SdkRemoteFileInfoPartialMapper.fromModel(model: RemoteFileInfo, existingPartial: SdkRemoteFileInfoPartial): SdkRemoteFileInfoPartial {
    try {
        // Each timestamp is built from the matching time partial already inside existingPartial,
        // so any fields those nested partials hold beyond the date-time values are kept. Path and
        // file type are passed with the sizes 260 and 64 respectively.
        return existingPartial.copy(
                    bDirectory = model.isDirectory,
                    szPath = TypeConverters.stringToByteArray(model.path, 260),
                    stuCreateTime = NetTimePartialMapper.fromModel(model.createTime, existingPartial.stuCreateTime),
                    stuModifyTime = NetTimePartialMapper.fromModel(model.modifyTime, existingPartial.stuModifyTime),
                    nFileSize = model.fileSize,
                    szFileType = TypeConverters.stringToByteArray(model.fileType, 64)
        )
    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            stage = "fromModel",
            sourceType = "RemoteFileInfoModel",
            targetType = "SdkRemoteFileInfoPartial",
            cause = e
        )
    }
}


/**
 * SdkRemoteFileInfoPartial → RemoteFileInfoModel
 */
fun SdkRemoteFileInfoPartialMapper.toModel(partial: SdkRemoteFileInfoPartial): RemoteFileInfo {
    try {
        // This reverses fromModel. The byte arrays are decoded back to strings by
        // TypeConverters.byteArrayToString, each time partial is rebuilt into a NetTime2, and the
        // directory flag and file size are copied unchanged.
        return RemoteFileInfo(
                    isDirectory = partial.bDirectory,
                    path = TypeConverters.byteArrayToString(partial.szPath),
                    createTime = NetTimePartialMapper.toModel(partial.stuCreateTime),
                    modifyTime = NetTimePartialMapper.toModel(partial.stuModifyTime),
                    fileSize = partial.nFileSize,
                    fileType = TypeConverters.byteArrayToString(partial.szFileType)
        )
    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            stage = "toModel",
            sourceType = "SdkRemoteFileInfoPartial",
            targetType = "RemoteFileInfoModel",
            cause = e
        )
    }
}
