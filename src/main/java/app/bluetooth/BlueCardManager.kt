package app.bluetooth

import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.device.BlueCardInfo

/**
 * Stateless static facade that forwards to BlueCardDispatcher and BlueScanManager.
 */
class BlueCardManager {
    companion object BlueCardManagerAccessor {
        /** The facade as Java callers reach it (BlueCardManager.instance). */
        @JvmField
        val instance = this

        fun startBlueCard(
            sdkOperation: Int,
            blueCardInfo: BlueCardInfo,
            activity: BaseActivity
        ) {
            BlueCardDispatcher.startCardSession(sdkOperation, blueCardInfo, activity)
        }

        /**
         * Scanning is stopped through the instance BlueScanManager returns for this activity.
         */
        fun stopScan(activity: BaseActivity) {
            BlueScanManager.getOrCreate(activity).stopScan()
        }

        fun updateBlueCard(
            sdkOperation: Int,
            blueCardInfo: BlueCardInfo
        ) {
            BlueCardDispatcher.sendCardInfo(sdkOperation, blueCardInfo)
        }

        fun stopBlueCard(
            sdkOperation: Int,
            activity: BaseActivity
        ) {
            BlueCardDispatcher.stopCardSession(sdkOperation, activity)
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
            BlueCardDispatcher.startCardVerify(sdkOperation, blueCardInfo, activity)
        }

    }
}
