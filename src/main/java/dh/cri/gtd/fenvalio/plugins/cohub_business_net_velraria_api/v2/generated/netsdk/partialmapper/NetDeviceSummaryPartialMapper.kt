/*
 * Converts between NET_DEVICE_SUMMARY and NetDeviceSummaryPartial. fromSdk takes every field as it
 * is, while toSdk assigns the port and protocol type and copies the five sz fields into the arrays
 * of a new struct. Any Exception is rethrown as a DataConversionError with the type names, the
 * stage and the cause.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_DEVICE_SUMMARY

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetDeviceSummaryPartial

/**
 * [NET_DEVICE_SUMMARY] 与 [NetDeviceSummaryPartial] Mapper
 */
object NetDeviceSummaryPartialMapper {
    fun fromSdk(sdkData: NET_DEVICE_SUMMARY): NetDeviceSummaryPartial {
        return try {
            // The five sz arrays, szPassword among them, are handed over by reference, so the
            // partial and the SDK struct share them and a later change to either shows in both.
            NetDeviceSummaryPartial(
                nPort = sdkData.nPort,
                szAddress = sdkData.szAddress,
                szUserName = sdkData.szUserName,
                szPassword = sdkData.szPassword,
                emProtocolType = sdkData.emProtocolType,
                szPresetDeviceType = sdkData.szPresetDeviceType,
                szDeviceName = sdkData.szDeviceName,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NET_DEVICE_SUMMARY",
                targetType = "NetDeviceSummaryPartial",
                stage = "fromSdk",
                cause = e,
            )
        }
    }

    fun toSdk(partial: NetDeviceSummaryPartial): NET_DEVICE_SUMMARY {
        return try {
            NET_DEVICE_SUMMARY().apply {
                nPort = partial.nPort
                // Each copyInto fills the target from index 0 and leaves the remaining elements as
                // the constructor set them. A source longer than its target throws, which fails
                // the whole conversion.
                partial.szAddress.copyInto(szAddress)
                partial.szUserName.copyInto(szUserName)
                partial.szPassword.copyInto(szPassword)
                emProtocolType = partial.emProtocolType
                partial.szPresetDeviceType.copyInto(szPresetDeviceType)
                partial.szDeviceName.copyInto(szDeviceName)
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NetDeviceSummaryPartial",
                targetType = "NET_DEVICE_SUMMARY",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
