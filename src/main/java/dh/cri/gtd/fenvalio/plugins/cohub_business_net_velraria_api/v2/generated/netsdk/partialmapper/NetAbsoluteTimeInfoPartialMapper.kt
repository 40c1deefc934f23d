/*
 * Converts between the SDK struct NET_ABSOLUTE_TIME_INFO and its partial form. Both time fields go
 * through NetTimePartialMapper, while bEnable is copied directly. Any Exception thrown while
 * building the result, including one from the nested time mapper, is rethrown as a
 * DataConversionError that names the source type, the target type and the stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_ABSOLUTE_TIME_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetAbsoluteTimeInfoPartial

/**
 * [NET_ABSOLUTE_TIME_INFO] 与 [NetAbsoluteTimeInfoPartial] Mapper
 */
object NetAbsoluteTimeInfoPartialMapper {
    /**
     * The start and stop times are mapped with NetTimePartialMapper.fromSdk inside the try, so a
     * failure there is caught and wrapped here.
     */
    fun fromSdk(sdkData: NET_ABSOLUTE_TIME_INFO): NetAbsoluteTimeInfoPartial {
        return try {
            NetAbsoluteTimeInfoPartial(
                stuStartTime = NetTimePartialMapper.fromSdk(sdkData.stuStartTime),
                stuStopTime = NetTimePartialMapper.fromSdk(sdkData.stuStopTime),
                bEnable = sdkData.bEnable,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NET_ABSOLUTE_TIME_INFO",
                targetType = "NetAbsoluteTimeInfoPartial",
                stage = "fromSdk",
                cause = e,
            )
        }
    }

    fun toSdk(partial: NetAbsoluteTimeInfoPartial): NET_ABSOLUTE_TIME_INFO {
        return try {
            NET_ABSOLUTE_TIME_INFO().apply {
                // Start and stop time get the same six 0L arguments, so whatever those parameters
                // of NetTimePartialMapper.toSdk control is fixed at zero here rather than taken
                // from the partial.
                stuStartTime = NetTimePartialMapper.toSdk(partial.stuStartTime, 0L, 0L, 0L, 0L, 0L, 0L)
                stuStopTime = NetTimePartialMapper.toSdk(partial.stuStopTime, 0L, 0L, 0L, 0L, 0L, 0L)
                bEnable = partial.bEnable
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NetAbsoluteTimeInfoPartial",
                targetType = "NET_ABSOLUTE_TIME_INFO",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
