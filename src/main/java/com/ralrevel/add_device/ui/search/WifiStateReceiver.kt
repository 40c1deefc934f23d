/*
 * Broadcast receiver that waits until a Wi-Fi transport is present, then resumes a suspended
 * coroutine with true.
 */
package com.ralrevel.add_device.ui.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.ralrevel.add_device.utils.AddDeviceUtil

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

/**
 * WIFI状态广播接收器
 * 用于监听WIFI连接状态变化
 */
class WifiStateReceiver(
    private val continuation: CancellableContinuation<Boolean>,
    private val activity: FragmentActivity
): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // 获取WIFI状态
        val currentWifiConnected = AddDeviceUtil.hasWifiTransport()
         // A broadcast that arrives without Wi-Fi is ignored, so the continuation keeps waiting.
         if (currentWifiConnected) {

                continuation.resume(true)

             // The receiver unregisters itself so that later broadcasts cannot resume the same
             // continuation a second time.
             activity.unregisterReceiver(this)

            }

    }
}
