/*
 * Collects debounced privacy-change events from the bus and applies only those whose device id and
 * cloud source match the device entity at index 0. Each match sets the window's privacy flag and
 * notifies the UI. It then stops playback if privacy is on, or restarts it if the window can play.
 */
package com.ralrevel.play.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.BusEvent
import com.fendarel.FlowEventBus
import kotlinx.coroutines.flow.debounce

// Applies privacy-mode changes to the window of the device shown at index 0.
private suspend fun AttachedEventCollector(isSticky: Boolean, debounce: Long, lifecycleOwner: LifecycleOwner, minState: Lifecycle.State, view: SimpleStatusPlayerView) {
	// Debounce keeps only the last event of a burst; with 300 ms, two events 100 ms apart yield
	// only the second.
	FlowEventBus.getFlow(BusEvent.PrivacyChanged::class.java.simpleName, isSticky).debounce(debounce).collect { message ->
		lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
			if (message is BusEvent.PrivacyChanged) {
				view.getDeviceEntity2(0)?.apply {
					if (message.deviceId == deviceId && deviceEntity.fromCloud() == message.fromCloud) {
						view.playManagerProxyOf().run {
							// The label takes winIndex from the device entity rather than from the
							// run receiver.
							val winIndex = this@apply.winIndex
							getPlayerWindowInfo(winIndex)?.privacyMode = message.privacyMode
							notifyPlayInfoBeanChange(winIndex)
							if (message.privacyMode) {
								stopSingle(winIndex)
							} else {
								getPlayerWindowInfo(winIndex)?.takeIf {
									it.canPlay()
								}?.let {
									playSingle(winIndex)
								}
							}
						}
					}
				}
			}
		}
	}
}
