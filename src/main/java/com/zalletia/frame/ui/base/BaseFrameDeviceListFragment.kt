/*
 * Base for device list screens: subclasses supply the ViewModel, catalog check and load/refresh
 * actions, and this class wires refresh triggers and error toasts to them. When
 * listenFlutterDeviceRefreshed returns true, the fragment registers on EventBus for device change
 * and refresh events and on FlutterBoost for a "refreshDeviceList" event; each trigger calls
 * refreshDevice without the indicator. LoadEvent values posted by the ViewModel become toasts.
 * submitList hands a DeviceState.Success to the RecyclerView's ListAdapter.
 */
package com.zalletia.frame.ui.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zalletia.frame.R
import com.zalletia.frame.beans.DeviceState
import com.zalletia.frame.ui.MainViewModel
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.ListenerRemover
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.eventbus.event.DeviceNotifyEvent
import com.mm.android.care.common.eventbus.event.EntrustMessageFloatViewEvent
import com.mm.android.care.common.eventbus.event.RefreshDeviceListEvent
import com.mm.android.sassmodule.repo.network.Item

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFrameDeviceListFragment<VM : BaseFrameViewModel> : BaseFrameFragment() {

    abstract val viewModel: VM

    protected val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Handle for the FlutterBoost listener; kept so the listener can be removed when the view is
     * recreated or the fragment is destroyed.
     */
    private var listenerRemover: ListenerRemover? = null

    abstract val currentCatalog: String

    abstract fun loadMoreDevice()

    abstract fun refreshDevice(indicator: Boolean = true)

    protected open fun listenFlutterDeviceRefreshed(): Boolean = false

    /**
     * 判断当前列表是否包含deviceCat
     */
    abstract fun containsDeviceCatalog(deviceCat: String): Boolean

    /**
     * Refreshes once when any device in the event moved from or to the current site and its
     * catalog is shown here; a JSON error on an entry counts as no match, and scanning continues.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceNotify(event: DeviceNotifyEvent) {
        for (index in 0 until event.deviceArray.length()) {
            val matched = try {
                val jDevice = event.deviceArray.getJSONObject(index)
                jDevice.optString("deviceId")
                jDevice.optString("deviceName")
                val siteID = jDevice.optString("oldSiteId")
                val catalog = jDevice.optString("deviceCatalog")
                val destSiteIDResult = jDevice.optString("newSiteId")
                if (TextUtils.isEmpty(destSiteIDResult)) {
                }
                (mainViewModel.currentSiteId == siteID || mainViewModel.currentSiteId == destSiteIDResult) &&
                    containsDeviceCatalog(catalog)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (matched) {
                refreshDevice(indicator = false)
                // One matching device is enough, so later entries are skipped and refreshDevice
                // runs at most once per event.
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDeviceList(event: RefreshDeviceListEvent) {
        refreshDevice(indicator = false)
    }

    override fun onResume() {
        super.onResume()
        // Each resume posts an EntrustMessageFloatViewEvent.UPDATE_BY_REQUEST through
        // ProviderManager's event receiver.
        ProviderManager.getEventReceiver()
            .onEvent(EntrustMessageFloatViewEvent.UPDATE_BY_REQUEST())
    }

    override fun onDestroy() {
        // Removes the FlutterBoost listener so its callback no longer reaches this fragment once
        // it is destroyed.
        listenerRemover?.remove()
        listenerRemover = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (listenFlutterDeviceRefreshed()) {
            // A recreated view replaces the listener of the previous one.
            listenerRemover?.remove()
            listenerRemover = FlutterBoost.instance()
                .addEventListener("refreshDeviceList") { _, _ ->
                    refreshDevice(indicator = false)
                }
            // Guarded because onViewCreated runs again for each recreated view, and registering
            // the same subscriber twice is rejected by EventBus.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        // 监听load event
        viewModel.event.observe(viewLifecycleOwner) { ev ->
            when (ev) {
                // LOAD_MORE_ERROR and REFRESH_ERROR share one message; only REFRESH_NETWORK_ERROR
                // shows the network text.
                LoadEvent.LOAD_MORE_ERROR -> toast(R.string.device_function_common_load_fail)
                LoadEvent.REFRESH_ERROR -> toast(R.string.device_function_common_load_fail)
                LoadEvent.REFRESH_NETWORK_ERROR -> toast(R.string.common_network_exception)
                else -> Unit
            }
        }
    }

    protected fun submitList(rv: RecyclerView, state: DeviceState.Success) {
        var commitCallback: Runnable? = null
        // The commit callback runs after the diff is applied, so scrolling to the top acts on the
        // new contents rather than the old ones.
        if (state.resetScrollPosition) {
            commitCallback = Runnable { rv.scrollToPosition(0) }
        }
        (rv.adapter as ListAdapter<Item, *>).submitList(state.data, commitCallback)
    }

}
