/*
 * Converts between NET_CFG_OBJECT_FILTER_INFO and NetCfgObjectFilterInfoPartial by copying
 * nObjectFilterTypeNum and emObjectFilterType directly in each direction. The count is neither
 * checked against emObjectFilterType nor derived from it, so a caller who changes one must keep
 * the other consistent. A failure in either direction is rethrown as a DataConversionError with
 * the type names and stage, and the original exception is kept as the cause.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_CFG_OBJECT_FILTER_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetCfgObjectFilterInfoPartial

/**
 * [NET_CFG_OBJECT_FILTER_INFO] 与 [NetCfgObjectFilterInfoPartial] Mapper
 */
object NetCfgObjectFilterInfoPartialMapper {
    fun fromSdk(sdkData: NET_CFG_OBJECT_FILTER_INFO): NetCfgObjectFilterInfoPartial {
        return try {
            NetCfgObjectFilterInfoPartial(
                nObjectFilterTypeNum = sdkData.nObjectFilterTypeNum,
                emObjectFilterType = sdkData.emObjectFilterType,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NET_CFG_OBJECT_FILTER_INFO",
                targetType = "NetCfgObjectFilterInfoPartial",
                stage = "fromSdk",
                cause = e,
            )
        }
    }

    fun toSdk(partial: NetCfgObjectFilterInfoPartial): NET_CFG_OBJECT_FILTER_INFO {
        return try {
            // The SDK object comes from its no-argument constructor, and then both fields are
            // assigned, replacing the defaults it held.
            NET_CFG_OBJECT_FILTER_INFO().apply {
                nObjectFilterTypeNum = partial.nObjectFilterTypeNum
                emObjectFilterType = partial.emObjectFilterType
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NetCfgObjectFilterInfoPartial",
                targetType = "NET_CFG_OBJECT_FILTER_INFO",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
