/*
 * Holds shared Bluetooth state as fixed byte sequences plus concurrent maps, a bounded queue and a
 * list, which other classes read and write directly.
 */
package app.bluetooth

import android.bluetooth.le.ScanResult
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap

class ScanCache {
    companion object ScanCacheAccessor {
         val pairCommand = byteArrayOf(0xdc.toByte(), 0x40, 0x00, 0x05, 0x00, 0x07, 0x01, 0x04, 0x0c)
        private var wakeCommand = byteArrayOf(0xdc.toByte())
        var wakeAckPrefix = byteArrayOf(0xd4.toByte())
        var resetCommand = byteArrayOf(0xd8.toByte())
        private var sleepCommand = byteArrayOf(0xd0.toByte())
        /**
         * Several arrays are var, so callers can replace them outright; every ByteArray here is
         * also mutable in place.
         */
        var resetCommandPrefix = byteArrayOf(0xd8.toByte(), 0x40, 0x00)
        var sleepCommandPrefix = byteArrayOf(0xd0.toByte(), 0x40, 0x00)
        val wakeAckCommand = byteArrayOf(0xd4.toByte(), 0x40, 0x00)
        val pollCommand = byteArrayOf(0x10)
        val queryPrefix = byteArrayOf(0xdc.toByte(), 0x40, 0x00)
        val ackCode = byteArrayOf(0x0c)
        val trailer = byteArrayOf(0x00, 0x0B)
        val headerPrefix = byteArrayOf(0x00, 0x04)
        val lengthPrefix = byteArrayOf(0x08)
        /**
         * Capacity 100: when full, offer returns false and put blocks until a result is taken.
         */
        val scanQueue = ArrayBlockingQueue<ScanResult>(100)
        /**
         * The concurrent maps allow access from several threads without outside locking.
         */
        var scanResults = ConcurrentHashMap<String, ScanResult>()
        var pendingScanResults = ConcurrentHashMap<String, ScanResult>()
        var deviceSessions = ConcurrentHashMap<String, GattConnection>()
        /**
         * BlueCardManager.clearTimestamps empties this list.
         */
        var timestamps = ArrayList<Long>()
    }
}
