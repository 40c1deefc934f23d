/*
 * Relays refresh start and completion for a catalog as events. It exposes only the IEvent view, so
 * observers can listen but not post.
 */
package com.zalletia.frame.ui.network

import androidx.lifecycle.ViewModel
import com.zalletia.frame.ui.care.RefreshEvent
import com.zalletia.frame.utils.FrameEvent
import com.zalletia.frame.utils.IEvent

class NetworkDeviceViewModel : ViewModel() {

    private val _refreshEvent = FrameEvent<RefreshEvent>()

    val refreshEvent: IEvent<RefreshEvent> = _refreshEvent

    fun finishRefresh(catalog: String) {
        _refreshEvent.post(RefreshEvent.Complete(catalog))
    }

    fun startRefresh(catalog: String) {
        _refreshEvent.post(RefreshEvent.Start(catalog))
    }
}
