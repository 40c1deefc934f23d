/*
 * Callback taking an optional throwable, which it ignores, and unregistering the Wi-Fi receiver
 * held in the shared reference.
 */
package com.ralrevel.add_device.ui.search

import androidx.fragment.app.FragmentActivity

import kotlin.jvm.internal.Ref

class WifiReceiverUnregister(
    private val wifiStateReceiver: Ref.ObjectRef<WifiStateReceiver?>,
    private val activity: FragmentActivity
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        activity.unregisterReceiver(wifiStateReceiver.element)
    }
}
