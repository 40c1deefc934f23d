/*
 * Turns per-channel save results into one completion-page call that reports overall success and
 * lists the failed item codes.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.util.Log
import perimeter.flutter.PerimeterPageJumper

/**
 * ✅ 处理保存结果
 */
internal object HandleSaveResults : (List<ChannelSaveResult>) -> Unit {
    override fun invoke(results: List<ChannelSaveResult>) {
        // An empty results list counts as all successful.
        val allSuccessful = results.all { it.isSuccessful }
        // Holds each code once, in the order first added, so two channels with failed titles still
        // give [0].
        val failedItems = LinkedHashSet<Int>()

        results.forEach { result ->
            if (!result.isSuccessful) {
                // deviceNameSuccess is nullable, and only an explicit false counts as a failure.
                if (!result.channelTitleSuccess || result.deviceNameSuccess == false) {
                    failedItems.add(0)
                }
                if (!result.tripwireSuccess) {
                    failedItems.add(1)
                }
            }
        }
        Log.d("BoundaryConfigFragment",allSuccessful.toString())

        PerimeterPageJumper.openPerimeterConfigComplete(
            isSuccess = allSuccessful,
            configScheme = 1,
            failedItems = failedItems.toList()
        )
    }
}
