package app.bluetooth

import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.device.BlueCardInfo

/**
 * Stateless static facade that forwards to BlueCardDispatcher and BlueScanManager.
 */
class BlueCardManager {
    companion object BlueCardManagerAccessor {
        fun startBlueCard(
            sdkOperation: Int,
            blueCardInfo: BlueCardInfo,
            activity: BaseActivity
        ) {
            BlueCardDispatcher.startBlueCard(sdkOperation, blueCardInfo, activity)
        }

        /**
         * Scanning is stopped through the instance BlueScanManager returns for this activity.
         */
        fun stopScan(activity: BaseActivity) {
            BlueScanManager.getInstance(activity).stopScan()
        }

        fun updateBlueCard(
            sdkOperation: Int,
            blueCardInfo: BlueCardInfo
        ) {
            BlueCardDispatcher.updateBlueCard(sdkOperation, blueCardInfo)
        }

        fun stopBlueCard(
            sdkOperation: Int,
            activity: BaseActivity
        ) {
            BlueCardDispatcher.stopBlueCard(sdkOperation, activity)
        }

        /**
         * Empties the shared ScanCache timestamp list, affecting every other reader of it.
         */
        fun clearTimestamps() {
            ScanCache.timestamps.clear()
        }

        fun restartBlueCard(
            sdkOperation: Int,
            blueCardInfo: BlueCardInfo,
            activity: BaseActivity
        ) {
            BlueCardDispatcher.restartBlueCard(sdkOperation, blueCardInfo, activity)
        }

    }
}
