/*
 * Converts the asynchronous add-device-by-summary input struct to and from its partial form. Both
 * directions copy nCount and rebuild the stuDeviceSummarys array element by element through
 * NetDeviceSummaryPartialMapper. Any Exception is wrapped in a DataConversionError naming the
 * source, target and stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInAsyncAddDeviceBySummaryPartial

/**
 * NetInAsyncAddDeviceBySummaryPartial 数据类型映射器
 * 负责 NetInAsyncAddDeviceBySummaryPartial 数据类型与 SDK 原始数据结构之间的转换
 */
object NetInAsyncAddDeviceBySummaryPartialMapper {
    
    /**
     * 将 SDK 数据结构转换为 NetInAsyncAddDeviceBySummaryPartial
     *
     * @param sdkData SDK 原始数据结构 (NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY)
     * @return 框架类型 (NetInAsyncAddDeviceBySummaryPartial)
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY): NetInAsyncAddDeviceBySummaryPartial {
        return try {
            // nCount is copied as it stands and is not recomputed from the array. A count of 2
            // beside 10 summaries stays 2, and all 10 summaries are converted.
            NetInAsyncAddDeviceBySummaryPartial(
                nCount = sdkData.nCount,
                stuDeviceSummarys = sdkData.stuDeviceSummarys.map { NetDeviceSummaryPartialMapper.fromSdk(it) }.toTypedArray()
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY",
                targetType = "NetInAsyncAddDeviceBySummaryPartial",
                stage = "fromSdk",
                cause = e
            )
        }
    }
    
    /**
     * 将 NetInAsyncAddDeviceBySummaryPartial 转换为 SDK 数据结构
     *
     * @param partial 框架类型 (NetInAsyncAddDeviceBySummaryPartial)
     * @return SDK 原始数据结构 (NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY)
     */
    fun toSdk(partial: NetInAsyncAddDeviceBySummaryPartial): NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY {
        return try {
            NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY().apply {
                this.nCount = partial.nCount
                // The struct's array is replaced by a new one as long as the partial's, so 3
                // partial summaries give a 3-element array whatever length the new struct started
                // with. If any one element fails to convert, the whole call fails.
                this.stuDeviceSummarys = partial.stuDeviceSummarys.map { NetDeviceSummaryPartialMapper.toSdk(it) }.toTypedArray()
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NetInAsyncAddDeviceBySummaryPartial",
                targetType = "NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY",
                stage = "toSdk",
                cause = e
            )
        }
    }
}
