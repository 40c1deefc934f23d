/*
 * Supplies a new PlayManagerProxy on each call, usable as a factory function.
 */
package com.ralrevel.play.ui.playback.videocut

import com.android.dhsdk.play.PlayManagerProxy

internal object PlayManagerProxyInitializer : () -> PlayManagerProxy {
    override fun invoke(): PlayManagerProxy {
        return PlayManagerProxy()
    }
}
