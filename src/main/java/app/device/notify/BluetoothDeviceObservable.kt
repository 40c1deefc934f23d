/*
 * Singleton observable for Bluetooth helper records that caches each record before notifying
 * observers.
 */
package app.device.notify

import app.device.store.BluetoothHelperCache
import com.elvetor.chb.bluetoothhelper.BluetoothHelperInfo

object BluetoothDeviceObservable : Observable2<BluetoothHelperInfo>() {

   fun publish(data: BluetoothHelperInfo){
       // The record is cached by mac before any observer runs, so the cache is updated first on
       // every publish.
       BluetoothHelperCache.put2(data.mac, data)
        super.notifyObservers(data)
    }
}
