/*
 * Shows the result of sharing to each channel, one row per ShareErrorData. Successful rows hide
 * the failure box, show an arrow and pass clicks to onItemClick. Failed rows show a message chosen
 * from the fail code and ignore clicks. Every row gets the same summary text, built from the two
 * permission counts passed to the constructor.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.businesstip.ErrorCodeMsg
import resources6.LayoutRes
import resources6.ResourceIds
import resources6.StringRes

class ShareErrorAdapter(private val context: Context,
                        private val checkPermissionCount: Int,
                        private val allPermissionCount: Int,
                        private val onItemClick: (data: ShareErrorData) -> Unit) :
        ListAdapter<ShareErrorData, ShareErrorAdapter.ShareErrorHolder>(ShareErrorDiffCallback()) {


    class ShareErrorHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val channelName: TextView = view.findViewById(ResourceIds.tv_channel_name)
        private val summaryText: TextView = view.findViewById(ResourceIds.tv_summary)
        private val failMessage: TextView = view.findViewById(ResourceIds.tv_fail_message)
        private val container: LinearLayout = view.findViewById(ResourceIds.ll_fail_container)
        private val statusIcon: ImageView = view.findViewById(ResourceIds.iv_status)
        private val arrowIcon: ImageView = view.findViewById(ResourceIds.iv_arrow)

        fun bind(data: ShareErrorData) {
            // isSelected switches the status icon's drawable state between success and failure.
            statusIcon.isSelected = data.isSuccess
            channelName.text = data.channelName
            container.visibility = if (data.isSuccess) View.GONE else View.VISIBLE
            arrowIcon.visibility = if (data.isSuccess) View.VISIBLE else View.GONE
            if (!data.isSuccess) {
                // The first ErrorCodeMsg whose errorCode equals failCode supplies the text. When
                // no entry matches, an unknown code shows share_fail_default.
                var msgResId = StringRes.share_fail_default
                for (value in ErrorCodeMsg.values()) {
                    if (data.failCode == value.errorCode) {
                        msgResId = value.errorMsgResId
                        break
                    }
                }
                // failMessage is written only for failed rows. On success its container is gone,
                // so old text left in a recycled holder stays hidden.
                failMessage.setText(msgResId)
            }
        }

        fun getSummaryView(): TextView {
            return this.summaryText
        }
    }

    override fun onBindViewHolder(holder: ShareErrorHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data)
        // Example: counts 3 and 5 are both formatted into share_permission_count, and the result
        // is the same for every row.
        holder.getSummaryView().text = context.getString(StringRes.share_permission_count, checkPermissionCount, allPermissionCount)
        holder.itemView.setOnClickListener { view -> handleItemClick(data, this, view) }
    }

    private fun handleItemClick(data: ShareErrorData, adapter: ShareErrorAdapter, view: View) {
        // Only successful rows react; a click on a failed row does nothing.
        if(data.isSuccess) adapter.onItemClick(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareErrorHolder {
        return ShareErrorHolder(LayoutInflater.from(context).inflate(LayoutRes.p_item_setting_device_share_confirm, parent, false))
    }

    private class ShareErrorDiffCallback : DiffUtil.ItemCallback<ShareErrorData>() {

        override fun areItemsTheSame(oldItem: ShareErrorData, newItem: ShareErrorData): Boolean {
            // channelId identifies a row. Any field change, isSuccess included, then counts as
            // changed content through data-class equality.
            return oldItem.channelId == newItem.channelId
        }

        override fun areContentsTheSame(oldItem: ShareErrorData, newItem: ShareErrorData): Boolean {
            return oldItem == newItem
        }
    }
}
