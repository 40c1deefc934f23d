/*
 * Sealed states of a device list load: Loading, Failure with an optional exception, or Success
 * with items and flags for resetting scroll position and loading more.
 */
package com.zalletia.frame.beans

import com.mm.android.sassmodule.repo.network.Item

sealed class DeviceState {

    class Success(val data: List<Item>, val resetScrollPosition: Boolean, val canLoadMore: Boolean): DeviceState()

    class Failure @JvmOverloads constructor(val e: Exception? = null): DeviceState()

    object Loading: DeviceState()

}
