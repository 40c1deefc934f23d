/*
 * Static entry points for card operations. Opening Bluetooth goes to the scanner bound to the
 * given activity. Scan, bind, connect and disconnect are passed to BlueCardSessionHolder with the
 * model type.
 */
package app.bluecard

import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.device.BlueCardInfo

class BlueCardController {
    companion object {

        fun openBluetooth(activity: BaseActivity) {
            // getOrCreate replaces the process-wide scanner when a different activity is passed,
            // stopping the previous scanner's scan.
            BluetoothScanner.getOrCreate(activity).openBluetooth()
        }


        fun scanCards(modelType:Int,activity: BaseActivity) {
            BlueCardSessionHolder.scanCards(modelType,activity)
        }

        fun bindCard(modelType:Int,blueCardInfo:  BlueCardInfo,activity: BaseActivity) {
            BlueCardSessionHolder.bindCard(modelType,blueCardInfo,activity)
        }

        fun connectCard(modelType:Int,blueCardInfo:  BlueCardInfo,activity: BaseActivity) {
            BlueCardSessionHolder.connectCard(modelType,blueCardInfo,activity)
        }

        fun clearScanResults() {
            // Only timestamps are emptied. The queue and result maps in BlueCardCache keep their
            // entries.
            BlueCardCache.timestamps.clear()
        }

        fun disconnectCard(modelType:Int,blueCardInfo:  BlueCardInfo) {
            BlueCardSessionHolder.disconnectCard(modelType,blueCardInfo)
        }
    }
}
