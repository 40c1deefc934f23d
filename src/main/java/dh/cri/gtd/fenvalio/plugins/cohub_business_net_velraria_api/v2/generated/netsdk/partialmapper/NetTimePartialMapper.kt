/*
 * Converts NET_TIME, six date and time fields from dwYear to dwSecond, to NetTimePartial and back.
 * fromSdk reads the six fields into the partial. toSdk needs six Long values for the NET_TIME
 * constructor and then sets every date field from the partial. SdkRemoteFileInfoPartialMapper uses
 * both directions for a file's create and modify times.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_TIME
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetTimePartial

/**
 * NET_TIME 映射器
 */
object NetTimePartialMapper {

    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_TIME): NetTimePartial {
        try {
            return NetTimePartial(
                dwYear = sdkData.dwYear,
                dwMonth = sdkData.dwMonth,
                dwDay = sdkData.dwDay,
                dwHour = sdkData.dwHour,
                dwMinute = sdkData.dwMinute,
                dwSecond = sdkData.dwSecond
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "NET_TIME",
                targetType = "NetTimePartial"
            )
        }
    }

    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(
        partial: NetTimePartial,
        capacity0: Long,
        capacity1: Long,
        capacity2: Long,
        capacity3: Long,
        capacity4: Long,
        capacity5: Long
    ): NET_TIME {
        try {
            // The six capacity values go to the constructor in the order given. The assignments
            // below then set dwYear through dwSecond from the partial regardless of those values,
            // so SdkRemoteFileInfoPartialMapper can pass 0L six times and still get the partial's
            // date and time.
            val sdkData = NET_TIME(
                capacity0,
                capacity1,
                capacity2,
                capacity3,
                capacity4,
                capacity5
            )
            sdkData.dwYear = partial.dwYear
            sdkData.dwMonth = partial.dwMonth
            sdkData.dwDay = partial.dwDay
            sdkData.dwHour = partial.dwHour
            sdkData.dwMinute = partial.dwMinute
            sdkData.dwSecond = partial.dwSecond
            return sdkData
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "NetTimePartial",
                targetType = "NET_TIME"
            )
        }
    }
}
