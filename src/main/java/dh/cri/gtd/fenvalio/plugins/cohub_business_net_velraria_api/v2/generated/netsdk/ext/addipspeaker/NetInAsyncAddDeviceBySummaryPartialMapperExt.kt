/*
 * Builds the NetInAsyncAddDeviceBySummaryPartial input from an AddNortaLixParam, converting each
 * device summary with NetDeviceSummaryPartialMapper.fromModel into a fixed array of 16 slots. Any
 * failure, including one raised by the nested summary conversion, is rewrapped as a
 * DataConversionError for this stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.addipspeaker

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetDeviceSummaryPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInAsyncAddDeviceBySummaryPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetDeviceSummaryPartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetInAsyncAddDeviceBySummaryPartialMapper
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import nortalix.AddNortaLixParam

/**
 * NetInAsyncAddDeviceBySummaryPartial 模型转换
 */
fun NetInAsyncAddDeviceBySummaryPartialMapper.fromModel(model: AddNortaLixParam): NetInAsyncAddDeviceBySummaryPartial {
    return try {

        // nCount is copied from model.count and is not derived from the list size. Example: three
        // summaries fill slots 0 to 2, slots 3 to 15 get a default NetDeviceSummaryPartial, and
        // summaries past the sixteenth are dropped.
        NetInAsyncAddDeviceBySummaryPartial(
            nCount = model.count,
            stuDeviceSummarys = Array(16) { i ->
                if (i < model.deviceSummaryList.size) {
                    NetDeviceSummaryPartialMapper.fromModel(model.deviceSummaryList[i])
                } else {
                    NetDeviceSummaryPartial()
                }
            }
        )

    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            cause = e,
            stage = "fromModel",
            sourceType = "AddNortaLixParam",
            targetType = "NetInAsyncAddDeviceBySummaryPartial"
        )
    }
}
