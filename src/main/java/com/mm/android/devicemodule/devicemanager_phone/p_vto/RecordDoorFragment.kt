/*
 * Shows a paged list of door-open records for one site. Each page is fetched on Dispatchers.IO
 * through the provider from ProviderManager. The result is then added as further rows, used to
 * fill the list on refresh, or used only to stop the pull animations and decide whether the empty
 * hint appears. Each row shows the record's device name and its formatted open time.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_vto

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.mm.android.mobilecommon.entity.cloud.VtoDoorRecord
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.mobilecommon.widget.recyclerview.base.BaseRecycleAdapter
import com.mm.android.unifiedapimodule.ProviderManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

/**
 * mSiteId is passed unchanged to every history request and may be null.
 */
class RecordDoorFragment(val mSiteId: String?): BaseRecycleViewFragment<VtoDoorRecord>(){

    /**
     * VtoRecordActivity calls getString on this id to title this page's tab, so it must be a
     * string resource.
     */
    override fun getLayoutId() = StringRes2.door_record_title

    override fun createAdapter(): BaseRecycleAdapter<VtoDoorRecord> {
        return RecordDoorAdapter(requireContext())
    }

    override fun loadData(pageNo: Int) {
        load {
            // The request runs on the IO dispatcher, keeping it off the thread that handles the
            // result; pageNo and mSiteId go through untouched.
            withContext(Dispatchers.IO) {
                ProviderManager.getSassProvider().getVtoDoorHistory(pageNo, mSiteId)
            }
        }.thenWithError{ data, totalPage, _ ->
            if (totalPage == 1) {
                if (!isRefresh()) {
                    // Further page: append, or stop paging when nothing more came back
                    requireView().findViewById<SmartRefreshLayout>(ResourceIds.refresh_layout)
                        .finishLoadMore()
                    // A null or empty further page turns load-more off, so scrolling to the bottom
                    // stops asking for more pages.
                    if (!data.isNullOrEmpty()) {
                        mAdapter.addMore(data)
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(ResourceIds.refresh_layout)
                            .setEnableLoadMore(false)
                    }
                } else {
                    // The hint is hidden before rows are added; refreshEmptyState then shows it
                    // again only if the adapter is still empty afterwards, for example when data
                    // was null or empty.
                    requireView().findViewById<LinearLayout>(ResourceIds.empty_layout)
                        .visibility = View.GONE
                    mAdapter.addAll(data)
                    refreshEmptyState()
                }
            } else {
                // Any totalPage other than 1 leaves the adapter untouched: only the animations
                // end, and the hint appears if no rows exist yet.
                refreshEmptyState()
            }
        }
    }

    // Ends the refresh/load-more animations and shows the empty hint when the list has no records
    private fun refreshEmptyState() {
        // Both animations are ended whichever one started the load; finishRefresh(200) closes the
        // refresh header after a 200 ms delay.
        requireView().findViewById<SmartRefreshLayout>(ResourceIds.refresh_layout).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(ResourceIds.refresh_layout).finishRefresh(200)
        // If any rows exist, the hint stays in whatever state it already had.
        if (mAdapter.itemCount > 0) return
        requireView().findViewById<LinearLayout>(ResourceIds.empty_layout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ResourceIds.empty_text).setText(StringRes2.p_business_no_data)
    }

    inner class RecordDoorAdapter(context: Context) : BaseRecycleAdapter<VtoDoorRecord>(
        context,
        ResourceIds2.p_biz_adapter_vto_record
    ){

        override fun convert(view: View, data: VtoDoorRecord, position: Int) {
            view.findViewById<TextView>(ResourceIds.device_name_text).text = data.deviceName
            // The pattern puts hours, minutes and seconds first, then day/month/year.
            val climbTime = TimeUtils.long2String(data.openTime, "HH:mm:ss dd/MM/yyyy")
            view.findViewById<TextView>(ResourceIds.open_time_text).text = climbTime
        }
    }

}
