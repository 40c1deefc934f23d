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
         * Brings Bluetooth up through the instance BlueScanManager returns for this activity, as
         * its twin in app/bluecard opens Bluetooth: the scan starts once Bluetooth is on and the
         * permissions are held, and a running scan stops (initBluetooth toggles it).
         */
        fun stopScan(activity: BaseActivity) {
            BlueScanManager.getOrCreate(activity).initBluetooth()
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
