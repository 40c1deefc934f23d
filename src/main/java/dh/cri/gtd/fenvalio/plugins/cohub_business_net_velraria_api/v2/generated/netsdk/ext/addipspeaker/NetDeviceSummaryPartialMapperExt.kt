/*
 * Converts between the DeviceSummaryParam model and the NetDeviceSummaryPartial structure in both
 * directions. fromModel turns each string field into a byte array through TypeConverters, passing
 * a size for each field, and copies port and protocol type unchanged. toModel reverses this with
 * byteArrayToString. Each direction wraps any exception in FrameworkError.DataConversionError,
 * naming its stage and the source and target types.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.addipspeaker

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.TypeConverters
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetDeviceSummaryPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetDeviceSummaryPartialMapper
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import nortalix.DeviceSummaryParam

/**
 * NetDeviceSummaryPartial 模型转换
 */
fun NetDeviceSummaryPartialMapper.fromModel(model: DeviceSummaryParam): NetDeviceSummaryPartial {
    return try {

        // Address, device name, password and user name are converted with a size argument of 128,
        // and the preset device type with 32.
        NetDeviceSummaryPartial(
            szAddress = TypeConverters.run { model.address.stringToByteArray(128) },
            szDeviceName = TypeConverters.run { model.deviceName.stringToByteArray(128) },
            szPassword = TypeConverters.run { model.password.stringToByteArray(128) },
            nPort = model.port,
            emProtocolType = model.protocolType,
            szPresetDeviceType = TypeConverters.run { model.presetDeviceType.stringToByteArray(32) },
            szUserName = TypeConverters.run { model.userName.stringToByteArray(128) }
        )

    } catch (e: Exception) {
        // The original exception is kept as the cause, so callers see one error type for any
        // failure in the conversion but can still reach the underlying one.
        throw FrameworkError.DataConversionError(
            cause = e,
            stage = "fromModel",
            sourceType = "DeviceSummaryParam",
            targetType = "NetDeviceSummaryPartial"
        )
    }
}

/**
 * NetDeviceSummaryPartial 模型转换
 */
fun NetDeviceSummaryPartialMapper.toModel(partial: NetDeviceSummaryPartial): DeviceSummaryParam {
    return try {
        // Port and protocol type pass through unchanged, and only the five string fields go
        // through byteArrayToString.
        DeviceSummaryParam(
            address = TypeConverters.run { partial.szAddress.byteArrayToString() },
            deviceName = TypeConverters.run { partial.szDeviceName.byteArrayToString() },
            password = TypeConverters.run { partial.szPassword.byteArrayToString() },
            port = partial.nPort,
            protocolType = partial.emProtocolType,
            presetDeviceType = TypeConverters.run { partial.szPresetDeviceType.byteArrayToString() },
            userName = TypeConverters.run { partial.szUserName.byteArrayToString() }
        )
        
    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            cause = e,
            stage = "toModel",
            sourceType = "NetDeviceSummaryPartial",
            targetType = "DeviceSummaryParam"
        )
    }
}
