/*
 * Answers a play-time tracker's timeout callbacks for one SimpleStatusPlayerView, reading that
 * view's device entity and play manager proxy on every call. shouldShowTip decides per window
 * whether a timeout tip applies, from the SDK link type and the window's stream mode.
 * onPlayStarted calls stopAll, posts a custom message and reports an unknown status, and
 * onPlayStopped restarts the single window.
 */
package com.ralrevel.play.view

import android.text.TextUtils
import com.android.dhsdk.play.common.CustomMessage
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.common.StreamMode
import com.open.opensdk.LCOpenSDK_LoginManager
import logger.AppLogger

internal class PlayTimeTrackerListener(private val view: SimpleStatusPlayerView) : PlayTimeTracker.TimeoutListener {
    override fun shouldShowTip(winIndex: Int): Boolean {
        // With no device id there is nothing to look up a link type for, so no tip is shown.
        if (TextUtils.isEmpty(view.devicePlayEntity?.deviceId)) {
            return false
        }
        val devicePort =
            LCOpenSDK_LoginManager.getInstance().getLinkType(
                view.devicePlayEntity?.deviceId,
                view.devicePlayEntity?.deviceEntity?.devPort?.toIntOrNull() ?: 0
            )
        AppLogger.log("PlayTimeTracker", "timeout linkType: $devicePort")

        // P2P streams only count for link types 2 and 3; MTS streams always count
        return when (view.getPlayManagerProxyOf().getCurrentStreamMode(winIndex)) {
            StreamMode.P2P -> devicePort == 2 || devicePort == 3
            StreamMode.MTS, StreamMode.MTS_TCP, StreamMode.MTS_LHTS -> true
            else -> false
        }
    }

    override fun onPlayStarted() {
        view.getPlayManagerProxyOf().stopAll()
        val customMessage = CustomMessage(1010, "1010005")
        // Without a device entity the message goes to window 0.
        view.getPlayManagerProxyOf().dispatchCustomMessage(view.devicePlayEntity?.winIndex ?: 0, customMessage)
        // The status callback is optional; when none is set, nothing is reported.
        view.getPlayStatusCallbackOf()
            ?.invoke(PlayStatusType.eStatusUnknown)
    }

    override fun onPlayStopped() {
        view.getPlayManagerProxyOf().playSingle(view.devicePlayEntity?.winIndex ?: 0)
    }
}
