/*
 * Serves as PlayTimeTracker's timeout callback for a single device view. shouldShowTimeout decides
 * from the stream mode and link type whether a timeout should reach the user. A reset stops all
 * playback, sends a custom message to the device's window and reports unknown status. A cancel
 * restarts only that window.
 */
package com.ralrevel.play.view

import logging.Logger
import com.android.dhsdk.play.common.CustomMessage
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.common.StreamMode
import com.open.opensdk.LCOpenSDK_LoginManager

private class PlayerCallback(private val view: SimpleStatusPlayerView) : PlayTimeTracker.TimeoutCallback {
	override fun shouldShowTimeout(winIndex: Int): Boolean {
		// Without a device id there is nothing to query, so the timeout is never shown.
		if (view.devicePlayEntityOf()?.deviceId.isNullOrEmpty()) {
			return false
		}
		// A missing or non-numeric port becomes 0, e.g. "abc" gives 0.
		val linkType = LCOpenSDK_LoginManager.getInstance().getLinkType(view.devicePlayEntityOf()?.deviceId, view.devicePlayEntityOf()?.deviceEntity?.devPort?.toIntOrNull() ?: 0)
		Logger.log("PlayTimeTracker", "timeout linkType: $linkType")
		val streamMode = view.playManagerProxyOf().getCurrentStreamMode(winIndex)
		return if (streamMode == StreamMode.P2P) {
			//p2p流模式下，linkType为2或3时，超时需要提示给用户
			linkType == 2 || linkType == 3
		} else {
			//mts通道下需要提示给用户
			streamMode == StreamMode.MTS || streamMode == StreamMode.MTS_TCP || streamMode == StreamMode.MTS_LHTS
		}
	}

	override fun onTimeoutReset() {
		// Everything is stopped before the message is sent, so the message lands on a halted
		// window.
		view.playManagerProxyOf().stopAll()
		view.playManagerProxyOf().dispatchCustomMessage(
			view.devicePlayEntityOf()?.winIndex ?: 0,
			CustomMessage(1010, "1010005"),
		)
		view.playStatusCallbackOf()?.invoke(PlayStatusType.eStatusUnknown)
	}

	override fun onTimeoutCancel() {
		view.playManagerProxyOf().playSingle(view.devicePlayEntityOf()?.winIndex ?: 0)
	}
}
