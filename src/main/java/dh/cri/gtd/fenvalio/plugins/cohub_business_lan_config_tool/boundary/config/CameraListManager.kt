/*
 * Drives a horizontal strip of camera thumbnails. setDevices turns the device list into display
 * items for CameraThumbnailAdapter and records the chosen index, and taps and scroll stops come
 * back through adapter callbacks and a scroll listener. A tap on a thumbnail is matched back to
 * its device and reported through onDeviceSelected, while a tap on an offline one only shows a
 * toast. The devices list here and the adapter's items share indices, because setDevices builds
 * one from the other index for index.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.CameraThumbnailVO
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto
import resources2.R

class CameraListManager(
    private val recyclerView: RecyclerView,
    private val onDeviceSelected: (Int, DevicePreviewItemDto) -> Unit
) {

    private val context: Context = recyclerView.context
    private var devices: List<DevicePreviewItemDto> = emptyList()
    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val adapter: CameraThumbnailAdapter
    private val snapHelper: StartSnapHelper

    /**
     * Index of the highlighted device. setDevices and scrollToIndex set it, and a tap on this same
     * index is not reported again.
     */
    private var selectedPosition: Int = 0

    init {
        recyclerView.layoutManager = layoutManager
        adapter = CameraThumbnailAdapter(
            onDeviceClick = { vo -> onThumbnailVoSelected(vo) },
            onOfflineDeviceClick = { onOfflineDeviceClicked() }
        )
        recyclerView.adapter = adapter
        snapHelper = StartSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollIdle()
                }
            }
        })
    }

    private fun onThumbnailVoSelected(vo: CameraThumbnailVO) {
        selectByDeviceId(vo)
    }

    private fun onScrollIdle() {
        snapToOnlineDevice()
    }

    private fun onOfflineDeviceClicked() {
        showOfflineToast()
    }

    private fun updateEmptyState() {
        recyclerView.visibility = if (devices.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun selectByDeviceId(vo: CameraThumbnailVO) {
        // Items are matched by the key serial_channel: deviceSn A1 with channel 2 must equal a
        // deviceId of A1_2. No match gives -1 and nothing happens.
        val index = devices.indexOfFirst {
            "${it.deviceSn}_${it.channel}" == vo.deviceId
        }
        if (index >= 0 && index != selectedPosition) {
            selectAndNotify(index)
        }
    }

    fun release() {
        recyclerView.adapter = null
        recyclerView.layoutManager = null
    }

    private fun snapToOnlineDevice() {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) return

        // State is read from devices but the search runs over the adapter's items, which works
        // because both use the same indices. With [offline, offline, online] and first visible 0,
        // the strip scrolls to 2, and with nothing later it falls back to the nearest earlier
        // item.
        val firstItem = devices.getOrNull(firstVisible) ?: return
        if (firstItem.itemState == BoundaryItemState.DEVICE_OFFLINE) {
            val nextOnline = adapter.findNextOnlinePosition(firstVisible)
            val prevOnline = adapter.findPreviousOnlinePosition(firstVisible)
            if (nextOnline >= 0) {
                recyclerView.smoothScrollToPosition(nextOnline)
            } else if (prevOnline >= 0) {
                recyclerView.smoothScrollToPosition(prevOnline)
            }
        }
    }

    private fun showOfflineToast() {
        Toast.makeText(context, R.string.device_offline_tip, Toast.LENGTH_SHORT).show()
    }

    private fun applySelection(index: Int, notify: Boolean) {
        // Out-of-range indices are ignored, and on an empty list that means every index.
        if (index < 0 || index >= devices.size) return

        // Without notify, the local index, the adapter highlight and the scroll move together and
        // the callback is skipped. With notify, only the callback runs and those three stay as
        // they were.
        if (!notify) {
            selectedPosition = index
            adapter.setSelectedPosition(index)
            recyclerView.smoothScrollToPosition(index)
        }

        if (notify) {
            onDeviceSelected.invoke(index, devices[index])
        }
    }

    @MainThread
    fun setDevices(deviceList: List<DevicePreviewItemDto>, position: Int) {
        devices = deviceList
        // position is stored even when it is outside the list, and in that case no highlight or
        // scroll is applied below.
        selectedPosition = position

        // Each item carries its own selected flag, and the adapter's setData reads it to set its
        // highlight.
        val voList = deviceList.mapIndexed { index, device ->
            CameraThumbnailVO.fromPreviewItem(device, index == position)
        }
        adapter.setData(voList)
        if (position in deviceList.indices) adapter.setSelectedPosition(position)

        if (position in deviceList.indices) {
            recyclerView.scrollToPosition(position)
        }
        updateEmptyState()
    }

    @MainThread
    fun selectAndNotify(index: Int) {
        applySelection(index, notify = true)
    }

    @MainThread
    fun scrollToIndex(index: Int) {
        applySelection(index, notify = false)
    }

    @MainThread
    fun updateThumbnail(index: Int, bitmapPath: String) {
        if (index in devices.indices) {
            val device = devices[index]
            // Writes the path in place into the device's per-channel map under its current
            // channel. It then rebuilds only that display item, with the highlight taken from
            // selectedPosition.
            device.thumbnailsByChannel[device.channel] = bitmapPath
            val newVo = CameraThumbnailVO.fromPreviewItem(device, index == selectedPosition)
            adapter.replaceItem(index, newVo)
        }
    }
}
