/*
 * Collects debounced online/offline events from the bus and applies those matching the device at
 * index 0 to that device's window. It sets the window's offline flag and notifies the UI. When the
 * device is online it restarts playback if the window can play; when offline it reports unknown
 * status and stops the window.
 */
package com.ralrevel.play.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.android.dhsdk.play.common.PlayStatusType
import com.fendarel.BusEvent
import com.fendarel.FlowEventBus
import kotlinx.coroutines.flow.debounce

// Applies online/offline changes to the window of the device shown at index 0.
private suspend fun AttachedOfflineCollector(isSticky: Boolean, debounce: Long, lifecycleOwner: LifecycleOwner, minState: Lifecycle.State, view: SimpleStatusPlayerView) {
	FlowEventBus.getFlow(BusEvent.OfflineChanged::class.java.simpleName, isSticky).debounce(debounce).collect { message ->
		lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
			if (message is BusEvent.OfflineChanged) {
				view.getDeviceEntity2(0)?.apply {
					// The cloud flag is read from devicePlayEntityOf rather than the index-0
					// entity, so both must agree with the event.
					if (message.deviceId == deviceId && view.devicePlayEntityOf()?.deviceEntity?.fromCloud() == message.fromCloud) {
						view.playManagerProxyOf().run {
							// If the entity is gone by now, window 0 is used.
							val winIndex = view.getDeviceEntity2(0)?.winIndex ?: 0
							getPlayerWindowInfo(winIndex)?.isOfflineDevice = !message.online
							notifyPlayInfoBeanChange(winIndex)
							if (message.online) {
								getPlayerWindowInfo(winIndex)?.takeIf {
									it.canPlay()
								}?.let {
									playSingle(winIndex)
								}
							} else {
								// Status is reported as unknown before the stop, so listeners do
								// not keep a stale playing state.
								view.playStatusCallbackOf()?.invoke(PlayStatusType.eStatusUnknown)
								stopSingle(winIndex)
							}
						}
					}
				}
			}
		}
	}
}
