/*
 * Creates a new PlayManagerProxy each time this no-argument function is invoked.
 */
package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.PlayManagerProxy

internal class PlayManagerProxyFactory : Function0<PlayManagerProxy> {
    override fun invoke(): PlayManagerProxy {
        return PlayManagerProxy()
    }
}
