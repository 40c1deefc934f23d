/*
 * Reacts to online/offline events from the event bus for the device shown in the view's first play
 * entity. Each event is handled only while the owner's lifecycle is at least the given state, and
 * only if both the device id and the cloud origin match. The matched window's offline flag is
 * updated and the change is announced; then playback either restarts (online and playable) or
 * stops after reporting an unknown play status (offline).
 */
package com.ralrevel.play.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.android.dhsdk.play.common.PlayStatusType
import com.fendarel.RouterEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OnlineStatusCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val view: SimpleStatusPlayerView
) : FlowCollector<RouterEvent> {
    override suspend fun emit(value: RouterEvent) {
        // Until the lifecycle reaches state, the block is held back rather than run, so events are
        // not applied to a stopped screen.
        owner.lifecycle.whenStateAtLeast(state) {
            when (value) {
                is RouterEvent.OnlineStatusEvent -> {
                    val currentPlayDate = view.getPlayEntity(0)
                    // Only the entity at index 0 is checked, so events for any other device are
                    // ignored.
                    if (value.deviceId == currentPlayDate?.deviceId) {
                        view.devicePlayEntity?.let {
                            // The cloud origin comes from view.devicePlayEntity, not from the
                            // entity at index 0; a null entity or device entity skips the event.
                            if (it.deviceEntity?.fromCloud() == value.fromCloud) {
                                with(view.getPlayManagerProxyOf()) {
                                    val winIndex =
                                        view.getPlayEntity(0)?.winIndex ?: 0
                                    // The flag is inverted: an online event clears the offline
                                    // mark, an offline event sets it.
                                    getPlayerWindowInfo(winIndex)?.setOfflineDevice(!value.online)
                                    notifyPlayInfoBeanChange(winIndex)
                                    if (value.online) {
                                        // Playback restarts only if the window reports canPlay();
                                        // otherwise the window stays idle even though the device
                                        // is back online.
                                        getPlayerWindowInfo(winIndex)?.takeIf { it.canPlay() }
                                            ?.let {
                                                playSingle(winIndex)
                                            }
                                    } else {
                                        // The status callback runs before the window stops.
                                        view.getPlayStatusCallbackOf()?.invoke(PlayStatusType.eStatusUnknown)
                                        stopSingle(winIndex)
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
