/*
 * Plain mutable holder of one link's GATT state: the gatt handle and a backup, the read and write
 * characteristics, connection flags, MTU, packet count, byte buffers and write offset. It has no
 * methods, so callers must keep the fields consistent.
 */
package app.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

class GattConnection {
    var backupGatt: BluetoothGatt? = null
    var gatt: BluetoothGatt? = null
    var readCharacteristic: BluetoothGattCharacteristic?=null
    var writeCharacteristic: BluetoothGattCharacteristic?=null
    val buffer = ArrayList<Byte>()
    var isConnected=false
    var isReady=false
    var mtu = 0
    var packetCount = 0
    var dirty = false
    var pendingData: ByteArray? = null
    var receivedData: ByteArray? = null
    var timestamp: Long? = null
    var descriptors: List<BluetoothGattDescriptor>? = null
    var writeOffset = 0
    private val lock = Any()
}
