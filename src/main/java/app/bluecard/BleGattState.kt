/*
 * A plain mutable holder for the state of one Bluetooth GATT link: connection handles and
 * characteristics, progress flags, pending transfer data with its offset, and a descriptor cursor.
 * It has no methods, so callers read and set every field directly.
 */
package app.bluecard

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

class BleGattState {
    var gatt: BluetoothGatt? = null
    var remoteGatt: BluetoothGatt? = null
    var writeCharacteristic: BluetoothGattCharacteristic? = null
    var notifyCharacteristic: BluetoothGattCharacteristic? = null

    var connected = false
    var servicesDiscovered = false
    var mtu = 0
    var offset = 0

    var writeData: ByteArray? = null
    var readData: ByteArray? = null
    var timestamp: Long? = null
    var writing = false

    var descriptors: List<BluetoothGattDescriptor>? = null
    /**
     * This is the position within descriptors, and it starts at 0.
     */
    var descriptorIndex = 0

    val buffer = ArrayList<Byte>()
    private val lock = Any()
}
