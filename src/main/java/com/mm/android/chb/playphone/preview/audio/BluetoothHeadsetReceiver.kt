/*
 * Reports the Bluetooth headset profile's connection state to the play module each time this
 * receiver fires. It first checks BLUETOOTH_CONNECT. Only once that permission is granted does it
 * read the state and post BLUETOOTH_HEADSET_STATE_CHANGE with a boolean flag. A denial shows a
 * toast and posts nothing.
 */
package com.mm.android.chb.playphone.preview.audio

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.mobilecommon.utils.LogUtil
import app.event3.ActionEvent
import me.weyye.hipermission.PermissionCallback
import permission.PermissionHelper2
import res.StringRes2

class BluetoothHeadsetReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The intent's extras are never read. The state is queried from this adapter inside the
        // callback, after the permission check.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        PermissionHelper2.from(context).checkPermission(
            Manifest.permission.BLUETOOTH_CONNECT,
            object : PermissionCallback {
                override fun onFinish() {

                }

                override fun onGuarantee(permission: String, position: Int) {
                    // Read only in onGuarantee, because the callback runs only once
                    // BLUETOOTH_CONNECT is granted.
                    val headsetState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                    val bundle = Bundle()
                    // A state that is neither connected nor disconnected, such as connecting, sets
                    // neither branch, so the event is still posted with an empty bundle.
                    if (headsetState == BluetoothProfile.STATE_DISCONNECTED) {
                        LogUtil.d("V1.99.700", "蓝牙耳机断开连接")
                        bundle.putBoolean("is_bluetooth_headset_connect", false)
                    }
                    if (BluetoothProfile.STATE_CONNECTED == headsetState) {
                        LogUtil.d("V1.99.700", "蓝牙耳机连接")
                        bundle.putBoolean("is_bluetooth_headset_connect", true)
                    }
                    PlayHelper.postEventWithBundle(ActionEvent.BLUETOOTH_HEADSET_STATE_CHANGE, bundle)
                }

                // On denial no event is posted; only a long toast is shown.
                override fun onDeny(permission: String, position: Int) {
                    Toast.makeText(context, StringRes2.bluetoothPermissionDenied, Toast.LENGTH_LONG).show()
                }

                override fun onClose() {
                }


            }
        )


    }
}
