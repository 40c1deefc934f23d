/*
 * Ends a suspended wait once Wi-Fi is available: each broadcast re-checks
 * AddDeviceUtil.hasWifiTransport, and the first positive check resumes the continuation with true
 * and unregisters this receiver from the activity.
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
 * 等待 WiFi 就绪的广播接收器，用于 suspendCancellableCoroutine。
 */
class ReadyStateReceiver(
  private val continuation: CancellableContinuation<Boolean>,
  private val activity: FragmentActivity
) : BroadcastReceiver() {
  /**
   * Broadcasts that arrive while there is no Wi-Fi transport are ignored, so the coroutine stays
   * suspended and the receiver stays registered.
   */
  override fun onReceive(context: Context?, intent: Intent?) {
    if (AddDeviceUtil.hasWifiTransport()) {
      continuation.resume(true)
      activity.unregisterReceiver(this)
    }
  }
}
