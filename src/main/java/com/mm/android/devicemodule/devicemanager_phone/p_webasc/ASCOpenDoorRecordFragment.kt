/*
 * Shows a device's door-open records in a pull-to-refresh list, with an empty-state panel when
 * there is nothing to show. The device entity travels in the arguments bundle from newInstance to
 * initPresenter, which also derives the Device handed to the adapter and creates the presenter.
 * initData and a pull-down both ask the presenter for records from the current offset. The
 * presenter answers through showCardList, showEmptyState or showErrorTip, and each of these first
 * ends the refresh spinner. Tapping an item's action opens the full open-record screen for the
 * same device.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlOpenRecordActivity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.BaseMvpFragment
import com.mm.android.mobilecommon.utils.AppConstant

import app.device5.AccessRecord
import app.cloudlist.DeviceListAdapter2
import resources6.LayoutIds
import resources6.ResourceIds
import resources6.StringRes2

class ASCOpenDoorRecordFragment : BaseMvpFragment<DoorCardRecordPresenter>(), BlueCardRecordView, PullToRefreshBase.OnRefreshListener2<ListView> {
    private var refreshListView: PullToRefreshListView? = null
    private lateinit var adapter: DeviceListAdapter2
    private var records: ArrayList<AccessRecord>? = null
    private lateinit var deviceEntity: DeviceEntity
    private var device: Device? = null
    private lateinit var emptyLayout: RelativeLayout
    private lateinit var emptyText: TextView
    private var offset = 0
    private val pageSize = 50
    
    val viewMap = mutableMapOf<Int, View>()
    
    companion object {
        // Stores the entity under AppConstant.BUNDLE_KEY so that initPresenter can read it back
        // from the fragment arguments, which Android keeps when it recreates the fragment.
        fun newInstance(entity: DeviceEntity): ASCOpenDoorRecordFragment {
            val fragment = ASCOpenDoorRecordFragment()
            val args = Bundle()
            args.putSerializable(AppConstant.BUNDLE_KEY, entity)
            fragment.arguments = args
            return fragment
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(LayoutIds.fragment_open_record_layout_v1, container, false)
    }
    
    override fun initView(view: View) {
        emptyLayout = view.findViewById(ResourceIds.emptyLayout)
        refreshListView = view.findViewById(ResourceIds.refreshListView)
        emptyLayout = view.findViewById(ResourceIds.emptyLayout)
        
        emptyText = view.findViewById(ResourceIds.emptyText)
        refreshListView!!.setOnRefreshListener(this)
        // The adapter starts with whatever records holds at this point; showCardList later swaps
        // in the received list through setItems.
        adapter = DeviceListAdapter2(records, context, 2)
        adapter.setDevice(device)
        refreshListView!!.setAdapter(adapter)
        
        // Every item action opens the same record screen and passes the Device derived in
        // initPresenter, not the tapped record.
        adapter.setItemActionListener {
            val intent = Intent(context, AccessControlOpenRecordActivity::class.java)
            intent.putExtra("device", device)
            startActivity(intent)
        }
        
    }
    
    override fun initData() {
        mPresenter.dispatchBundleData(arguments)
        // A fresh list has to exist before showCardList or updateEmptyState clear it, because both
        // dereference records with !!.
        records = ArrayList<AccessRecord>()
        
        if (mPresenter == null || deviceEntity == null) {
            return
        }
        // The presenter dismisses this dialog through hideProgressDialog once the query returns,
        // whether it succeeds or ends in a BusinessException.
        showProgressDialog(StringRes2.loading, false)
        mPresenter.queryCardRecords(deviceEntity, offset)
    }
    
    override fun onResume() {
        super.onResume()
    }
    
    override fun initPresenter() {
        val arguments: Bundle? = arguments
        // The cast needs the value put under BUNDLE_KEY to be a DeviceEntity, as newInstance
        // stores it.
        val entity: DeviceEntity? = arguments?.get(AppConstant.BUNDLE_KEY) as DeviceEntity
        deviceEntity = entity as DeviceEntity;
        
        device = deviceEntity?.toDevice()
        
        mPresenter = ASCOpenDoorRecordPresenter(this, mContext)
    }
    
    // Pull-to-refresh: reload the records
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>) {
        // Nothing in this class changes offset, so a pull-down repeats the same query and replaces
        // the list with its result.
        mPresenter.queryCardRecords(deviceEntity, offset)
    }
    
    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>) {}

    override fun showErrorTip(errorResource: String?) {
        finishRefresh()
        if (!TextUtils.isEmpty(errorResource)) {
            toast(resources.getString(StringRes2.request_failed))
        } else {
            toast(resources.getString(StringRes2.request_failed))
        }
    }
    
    override fun showCardList(accessRecords: ArrayList<AccessRecord>) {
        finishRefresh()
        //每次刷新都需要清空数据
        records!!.clear()
        // Example: 53 records lose indices 50 to 52, leaving 50, and then gain the
        // AccessRecord(-1) marker, giving 51 items. Exactly 50 records also become 51, while 49
        // are shown unchanged.
        if (accessRecords.size >= pageSize) {
            // Keep one page and append a trailing marker item
            while (accessRecords.size > pageSize) {
                accessRecords.removeAt(pageSize)
            }
            
            accessRecords.add(AccessRecord(-1));
        }
        var isListEmpty = false
        // The flag is set to true only when records arrived, and updateEmptyState reads true as
        // the signal to show the list.
        if (accessRecords.size > 0) {
            isListEmpty = true;
            records = accessRecords
            adapter.setItems(records)
        }
        updateEmptyState(isListEmpty)
    }
    
    override fun showEmptyState() {
        finishRefresh()
        updateEmptyState(false)
    }
    
    /**
     * Passing true shows the list and hides the empty panel. Passing false empties the backing
     * list, refreshes the adapter and shows the no-open-record text instead.
     */
    fun updateEmptyState(isListEmpty: Boolean) {
        if (isListEmpty) {
            emptyLayout.visibility = View.GONE
            refreshListView!!.visibility = View.VISIBLE
        } else {
            records!!.clear()
            adapter.notifyDataSetChanged()
            refreshListView!!.visibility = View.INVISIBLE
            emptyLayout.visibility = View.VISIBLE
            emptyText.text = context!!.getText(StringRes2.no_open_record)
        }
    }
    
    fun startRefresh() {
        if (refreshListView != null) {
            refreshListView!!.setRefreshing()
        }
    }
    
    private fun finishRefresh() {
        if (refreshListView != null) {
            refreshListView!!.onRefreshComplete()
        }
    }
    
    /**
     * Destroying the presenter cancels its coroutine scope, so a query that is still running
     * cannot call back into views that are already gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.onDestroy()
        clearViewCache()
    }
    
    fun clearViewCache() {
        viewMap.clear()
    }
    
}
