/*
 * Applies privacy mode events from the event bus to the view's first play entity, while the
 * owner's lifecycle is at least the given state. The event must match both the device id and the
 * cloud origin. The window's privacy flag is updated and the change is announced. Turning privacy
 * on stops playback, and turning it off replays the window if it can play.
 */
package com.ralrevel.play.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.RouterEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PrivacyModeCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val view: SimpleStatusPlayerView
) : FlowCollector<RouterEvent> {

    override suspend fun emit(value: RouterEvent) {
        owner.lifecycle.whenStateAtLeast(state) {
            // Any other event type reaching this collector is ignored.
            when (value) {
                is RouterEvent.PrivacyModeEvent -> {
                    val currentPlayDate = view.getPlayEntity(0)
                    if (value.deviceId == currentPlayDate?.deviceId) {
                        // Unlike the online collector, the cloud origin is read from the entity at
                        // index 0 itself.
                        val detail = currentPlayDate.deviceEntity
                        if (detail.fromCloud() == value.fromCloud) {
                            with(view.getPlayManagerProxyOf()) {
                                val winIndex = currentPlayDate.winIndex
                                getPlayerWindowInfo(winIndex)?.setPrivacyMode(value.open)
                                notifyPlayInfoBeanChange(winIndex)

                                if (value.open) {
                                    // Unlike the offline path, no play status callback is invoked
                                    // before stopping.
                                    stopSingle(winIndex)
                                } else {
                                    // Replays only if canPlay() holds, so another blocking
                                    // condition such as an offline mark keeps the window stopped.
                                    getPlayerWindowInfo(winIndex)?.takeIf { it.canPlay() }?.let {
                                        playSingle(winIndex)
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
