/*
 * Shows the door channels of one device passed in through the arguments, asks the presenter for
 * them on start and on pull-to-refresh, and asks it to open a door when a VKEvent is delivered.
 * The presenter answers through the view callbacks. A non-empty list fills the adapter and the
 * count, an empty list shows the empty layout, and a failed fetch hides both and toasts. Open-door
 * results are reported only by toast. Views are found by id through a per-fragment cache, which is
 * cleared together with the presenter's shutdown in onDestroyView.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.mm.android.mobilecommon.dmss.event.VKEvent
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.device.AscDoorChannel
import com.mm.android.mobilecommon.mvp.BaseMvpFragment
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.unifiedapimodule.ProviderManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import resources6.ResourceIds
import resources6.ResourceIds2
import resources.StringRes2

class ASCDoorFragment: BaseMvpFragment<DoorControlPresenter>(),BlueCardSelectView {
    private var deviceEntity:DeviceEntity? = null
    private var adapter:AscDoorAdapter? = null
    /**
     * Holds views by resource id, filled lazily by getCachedView; a failed lookup is not stored,
     * so a later call tries findViewById again.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ResourceIds2.fragment_asc_door, container, false)
    }

    override fun initView(view: View?) {
        (getCachedView(ResourceIds.asc_door_list) as PullToRefreshListView).setOnRefreshListener {
            mPresenter.getDoorParams(deviceEntity)
        }
    }

    override fun initPresenter() {
        mPresenter = ASCDoorPresenter(this,mContext)
    }

    override fun initData() {
        // Reads the entity stored by newInstance; if it is absent this is null, and null is still
        // passed to the presenter.
        deviceEntity = arguments?.get(AppConstant.BUNDLE_KEY) as DeviceEntity?
        saveLastAccessDevice(deviceEntity?.toDevice())
        // The presenter hides this dialog once getDoorParams finishes; refreshes do not show it.
        showProgressDialog(StringRes2.loading_tip, false)
        mPresenter.getDoorParams(deviceEntity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the presenter's coroutines so no result reaches this view after it is gone.
        mPresenter.onDestroy()
        clearViewCache()
    }

    /**
     * A null device saves nothing; an id of 1000000 saves ip + "#1000000", while 999999 saves the
     * ip alone.
     */
    fun saveLastAccessDevice(device: Device?) {
        device?.let {
            // Devices with large ids are remembered by ip and id together
            if (it.id >= 1000000) {
                ProviderManager.getDMSSLocalDataProvider().setLastAccessOpenDevice(it.ip + "#" + it.id);
            } else {
                ProviderManager.getDMSSLocalDataProvider().setLastAccessOpenDevice(it.ip);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VKEvent) {
        // The event's cid is used as the door index to open.
        mPresenter.openDoor(deviceEntity,event.cid)
    }

    companion object {
        /**
         * The entity may be null; initData reads it back under the same key.
         */
        fun newInstance(entity: DeviceEntity?) = ASCDoorFragment().apply {
            arguments = Bundle().apply {
                putSerializable(AppConstant.BUNDLE_KEY,entity)
            }
        }
    }

    override fun onRegisterStart() {
        // Called when openDoorRemotely returned true.
        toast(StringRes2.device_module_open_door_success)
    }

    override fun showDoorChannels(doorList:List<AscDoorChannel>) {
        (getCachedView(ResourceIds.asc_door_list) as PullToRefreshListView).onRefreshComplete()
        (getCachedView(ResourceIds.asc_door_num) as TextView).let {
            it.visibility = View.VISIBLE
            // The list size fills the format string, so three doors put "3" into the count text.
            it.text = String.format(getString(StringRes2.device_module_web_asc_door_num),doorList.size.toString())
        }
        (getCachedView(ResourceIds.asc_door_empty) as LinearLayout).visibility = View.GONE

        // The adapter is created and attached only once; later results replace its data and notify
        // it, so the list keeps the same adapter.
        if (adapter == null) {
            adapter = AscDoorAdapter(mContext,doorList)
            (getCachedView(ResourceIds.asc_door_list) as PullToRefreshListView).setAdapter(adapter)
        } else {
            adapter!!.setDoors(doorList)
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Called when the fetched list is empty: the count is hidden and the empty layout is shown.
     */
    override fun onRegisterSuccess() {
        (getCachedView(ResourceIds.asc_door_list) as PullToRefreshListView).onRefreshComplete()
        (getCachedView(ResourceIds.asc_door_num) as TextView).visibility = View.GONE
        (getCachedView(ResourceIds.asc_door_empty) as LinearLayout).visibility = View.VISIBLE
    }

    /**
     * Called when the fetch threw a BusinessException; both the count and the empty layout are
     * hidden and a get-door-failed toast is shown.
     */
    override fun showRegisterError(errorTip: String?) {
        (getCachedView(ResourceIds.asc_door_list) as PullToRefreshListView).onRefreshComplete()
        (getCachedView(ResourceIds.asc_door_num) as TextView).visibility = View.GONE
        (getCachedView(ResourceIds.asc_door_empty) as LinearLayout).visibility = View.GONE

        if (!TextUtils.isEmpty(errorTip)) {
            toast(resources.getString(StringRes2.device_module_get_door_failed))
        } else {
            toast(resources.getString(StringRes2.device_module_get_door_failed))
        }
    }

    /**
     * Called when opening a door did not succeed; shows the open-door-failed toast.
     */
    override fun showRegisterCode(errorTip: String?) {
        if (!TextUtils.isEmpty(errorTip)) {
            toast(resources.getString(StringRes2.device_module_open_door_failed))
        } else {
            toast(resources.getString(StringRes2.device_module_open_door_failed))
        }
    }

    fun refreshList() {
        (getCachedView(ResourceIds.asc_door_list) as PullToRefreshListView?)?.setRefreshing()
    }

    fun getCachedView(id: Int): View? {
        // Checks the cache first and falls back to findViewById on the fragment's root; before
        // onCreateView or after it, this returns null.
        return viewCache[id] ?: getView()?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
