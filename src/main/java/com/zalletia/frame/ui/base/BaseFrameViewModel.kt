/*
 * Holds a device list as LiveData<DeviceState> plus one-off LoadEvent notifications, and builds
 * new states from fetched pages. Refresh and load-more results pass through toRefreshState or
 * toLoadMoreState, which append a NoMore footer when a page is short and save the items through
 * DeviceInfoManager on the IO dispatcher.
 */
package com.zalletia.frame.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalletia.frame.beans.DeviceState
import com.zalletia.frame.beans.NoMore
import com.zalletia.frame.manager.DeviceInfoManager
import com.zalletia.frame.utils.FrameEvent
import com.zalletia.frame.utils.IEvent
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.sassmodule.repo.network.Item

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseFrameViewModel : ViewModel() {

    protected val _deviceState = MutableLiveData<DeviceState>(DeviceState.Loading)

    val deviceState: LiveData<DeviceState> = _deviceState

    private val _event = FrameEvent<LoadEvent>()
    val event: IEvent<LoadEvent> = _event

    /**
     * Returns a new list with increment placed right after parent, e.g. [a, b, c] with parent b
     * and [x] gives [a, b, x, c]; rawList itself only has the equal element swapped for the given
     * parent instance.
     */
    protected fun insert(parent: Item, rawList: MutableList<Item>, increment: List<Item>): List<Item> {
        val pos = rawList.indexOf(parent)
        rawList[pos] = parent
        val insertHead = pos == rawList.lastIndex
        val newList = arrayListOf<Item>()
        if (insertHead) {
            newList.addAll(rawList)
            newList.addAll(increment)
        } else {
            newList += rawList.subList(0, pos + 1)
            newList.addAll(increment)
            newList += rawList.subList(pos + 1, rawList.size)
        }
        return newList
    }

    protected fun remove(rawList: MutableList<Item>, decrement: List<Item>): List<Item> {
        // Mutates rawList in place and returns that same list, not a copy.
        rawList.removeAll(decrement)
        return rawList
    }

    fun handleRequestException(t: Throwable) {
        // Business error codes 26 and 11 map to the network error message; every other failure
        // maps to the generic refresh error.
        _event.post(
            if (t is BusinessException &&
                (t.errorCode == 26 || t.errorCode == 11)
            ) {
                LoadEvent.REFRESH_NETWORK_ERROR
            } else {
                LoadEvent.REFRESH_ERROR
            }
        )
    }

    protected fun toLoadMoreState(items: List<Item>?): DeviceState {
        // Needs the current state to be Success, or the cast throws; the old footer is dropped
        // before the new page is appended.
        val success = (_deviceState.value as DeviceState.Success).data.toMutableList()
        success.remove(NoMore)
        val deviceState: DeviceState
        if (items != null) {
            // A page of exactly 20 is taken as a sign of more data; e.g. 40 loaded plus 12 new
            // gives 52 items plus NoMore and hasMore false.
            val hasMore = items.size == 20
            val list = if (!hasMore) success + items + NoMore else success + items
            updateDao(items)
            deviceState = DeviceState.Success(list, false, hasMore)
        } else {
            _event.post(LoadEvent.LOAD_MORE_ERROR)
            // On failure the list is kept and hasMore stays true so a later load-more can retry.
            deviceState = DeviceState.Success(success, false, true)
        }
        return deviceState
    }

    fun toRefreshState(items: List<Item>?, resetScrollPosition: Boolean): DeviceState {
        val deviceState: DeviceState
        if (items == null) {
            // A failed refresh shows an empty list with no error event from here.
            deviceState = DeviceState.Success(listOf(), false, false)
        } else {
            val hasMore = items.size == 20
            // An empty result gets no footer, so an empty list shows no NoMore row.
            val list = if (items.isEmpty() || hasMore) {
                items
            } else {
                items + NoMore
            }
            updateDao(items)
            deviceState = DeviceState.Success(list, resetScrollPosition, hasMore)
        }
        return deviceState
    }

    private fun updateDao(list: List<Item>) {
        // Runs in viewModelScope on the IO dispatcher, so the save is cancelled when the ViewModel
        // is cleared and does not block the state update.
        viewModelScope.launch(Dispatchers.IO) {
            DeviceInfoManager.updateDeviceList(list)
        }
    }
}
