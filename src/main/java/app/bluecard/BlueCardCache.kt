/*
 * Holds process-wide Bluetooth card state in one companion object: a bounded queue of newly seen
 * scan results, string-keyed maps of scan results and GATT states, a timestamp list, and fixed
 * byte arrays. BluetoothScanner fills the queue and checks both result maps to skip devices it
 * already knows. Its reset clears the device and GATT maps.
 */
package app.bluecard

import android.bluetooth.le.ScanResult
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap

class BlueCardCache {
    companion object {
        /**
         * Holds at most 100 entries. add on a full queue throws IllegalStateException instead of
         * blocking.
         */
        val scanResultQueue: ArrayBlockingQueue<ScanResult> = ArrayBlockingQueue(100)
        var scanResultsByDevice = ConcurrentHashMap<String, ScanResult>()
            private set
        var scanResultsByAddress = ConcurrentHashMap<String, ScanResult>()
            private set
        var gattByDevice = ConcurrentHashMap<String, BleGattState>()
            private set
        /**
         * A plain ArrayList, not synchronized, unlike the maps above. The private setter stops
         * reassignment, but callers can still clear it.
         */
        var timestamps = ArrayList<Long>()
            private set

        val defaultFilter = byteArrayOf(0xdc.toByte(), 0x40, 0, 0x05, 0, 0x07, 0x01, 0x04, 0x0C)

        private var filterA = byteArrayOf(0xdc.toByte())
        val filterAPrefix = byteArrayOf(0xDC.toByte(), 0x40, 0)
        var filterB = byteArrayOf(0xd4.toByte())
            private set
        val filterBPrefix = byteArrayOf(0xD4.toByte(), 0x40, 0)
        private var filterC: ByteArray = byteArrayOf(0xd0.toByte())
        var filterCPrefix: ByteArray = byteArrayOf(0xd0.toByte(), 0x40, 0)
            private set

        var filterD: ByteArray = byteArrayOf(0xd8.toByte())
            private set
        var filterDPrefix: ByteArray = byteArrayOf(0xd8.toByte(), 0x40, 0)
            private set

        val filterE: ByteArray = byteArrayOf(0x10)

        val filterF: ByteArray = byteArrayOf(0x0c)
        val filterG: ByteArray = byteArrayOf(0x00, 0x04)
        val filterH: ByteArray = byteArrayOf(0x08)
        val filterI: ByteArray = byteArrayOf(0x00, 0x0b)
    }
}
