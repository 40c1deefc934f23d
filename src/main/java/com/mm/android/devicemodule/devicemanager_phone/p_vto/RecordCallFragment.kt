/*
 * Shows a site's call records in the base list fragment, fetching each page on the IO dispatcher
 * through ProviderManager.getSassProvider() and binding rows with an inner adapter. The result
 * callback handles rows only when its second value is 1, and then branches on the base class's
 * refresh flag. On load-more it appends the page, or disables further loading when the page is
 * empty. On refresh it hides the empty view and fills the adapter. updateLoadState stops both
 * indicators and shows the empty message only while the adapter has no rows.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_vto

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mm.android.devicemodule.R
import com.mm.android.mobilecommon.entity.cloud.VtoCallRecord
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.mobilecommon.widget.recyclerview.base.BaseRecycleAdapter
import com.mm.android.unifiedapimodule.ProviderManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordCallFragment(val mSiteId: String?) : BaseRecycleViewFragment<VtoCallRecord>() {
    override fun getLayoutId() = R.string.record_call

    override fun createAdapter(): BaseRecycleAdapter<VtoCallRecord> {
        return RecordCallAdapter(requireContext())
    }

    /**
     * withContext(Dispatchers.IO) moves only the provider call off the calling thread; the
     * thenWithError callback then updates views.
     */
    override fun loadData(page: Int) {
        load {
            withContext(Dispatchers.IO){
                ProviderManager.getSassProvider().getVtoCallHistory(page, mSiteId)
            }
        }.thenWithError { list, pageSize, _ ->
            if (pageSize == 1){
                // Reached only when pageSize is 1; any other value goes straight to
                // updateLoadState and leaves the list untouched.
                if (!isRefresh()) {
                    (findViewCached(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore()
                    // A null or empty page on load-more ends paging until the next refresh turns
                    // load-more back on.
                    if (!list.isNullOrEmpty()) {
                        mAdapter.addMore(list)
                    } else {
                        (findViewCached(R.id.refresh_layout) as SmartRefreshLayout).setEnableLoadMore(false)
                    }
                } else {
                    (findViewCached(R.id.empty_layout) as LinearLayout).visibility = View.GONE
                    // After filling the adapter, updateLoadState shows the empty view again if the
                    // adapter still holds no rows.
                    mAdapter.addAll(list)
                    updateLoadState()
                }
            } else {
                // Still stops any pending refresh or load-more indicator, so the spinner doesn't
                // stay up when no rows are applied.
                updateLoadState()
            }
        }
    }

    /**
     * finishRefresh(200) ends the refresh animation after a 200 ms delay, while finishLoadMore
     * ends it at once.
     */
    private fun updateLoadState() {
        (findViewCached(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore()
        (findViewCached(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh(200)
        // With any rows present the empty view is left as it is. For example, a refresh that adds
        // 0 rows to an empty adapter makes it visible with the record_call_empty text.
        if (mAdapter.itemCount > 0) {
            return
        }
        (findViewCached(R.id.empty_layout) as LinearLayout).visibility = View.VISIBLE
        (findViewCached(R.id.empty_text) as TextView).setText(R.string.record_call_empty)
    }

    /**
     * Binds each VtoCallRecord into an item_record_call row, looking up its views afresh on every
     * convert call.
     */
    inner class RecordCallAdapter(context: Context)
        : BaseRecycleAdapter<VtoCallRecord>(context, R.layout.item_record_call) {

        override fun convert(view: View, data: VtoCallRecord, position: Int) {
            view.findViewById<TextView>(R.id.tv_device_name).text = data.deviceName
            // callTime goes through toLong() and is formatted with the HH:mm:ss dd/MM/yyyy
            // pattern, so the time is shown before the date.
            view.findViewById<TextView>(R.id.tv_call_time).text = TimeUtils.long2String(data.callTime.toLong(), "HH:mm:ss dd/MM/yyyy")
            // Types 1 and 3 are highlighted. Type 2 uses the normal color, with the answered icon
            // when answerType is 1 and the other icon for any other value. Any other type gets
            // the normal color and no icon.
            if (data.callType == 1) {
                view.findViewById<TextView>(R.id.tv_device_name).setTextColor(
                    ContextCompat.getColor(mContext, R.color.record_call_highlight))
                view.findViewById<ImageView>(R.id.iv_call_type).setImageResource(R.drawable.ic_call_type1)
            } else when (data.callType) {
                2 -> {
                    view.findViewById<TextView>(R.id.tv_device_name).setTextColor(
                        ContextCompat.getColor(mContext, R.color.record_call_normal))
                    if (data.answerType == 1) {
                        view.findViewById<ImageView>(R.id.iv_call_type).setImageResource(R.drawable.ic_call_type2_answered)
                    } else {
                        view.findViewById<ImageView>(R.id.iv_call_type).setImageResource(
                            R.drawable.ic_call_type2_other)
                    }
                }
                3 -> {
                    view.findViewById<TextView>(R.id.tv_device_name).setTextColor(
                        ContextCompat.getColor(mContext, R.color.record_call_highlight))
                    view.findViewById<ImageView>(R.id.iv_call_type).setImageResource(R.drawable.ic_call_type3)
                }
                else -> {
                    view.findViewById<TextView>(R.id.tv_device_name).setTextColor(
                        ContextCompat.getColor(mContext, R.color.record_call_normal))
                    // Each branch sets both the color and the icon, and clearing the icon here
                    // stops a recycled row from keeping an icon from an earlier record.
                    view.findViewById<ImageView>(R.id.iv_call_type).setImageDrawable(null)
                }
            }
        }
    }

}
