/*
 * Lists channels, each row showing how many permissions it grants and a delete control that slides
 * in from the left while the item's isSwipeOpen is true. Swipe state lives only in the submitted
 * list. openAllSwipes and closeAllSwipes submit copies with the flag set, and DiffUtil matches
 * rows by channelId. When only the flag matters, DiffUtil delivers a payload so the holder
 * animates the icon. Full binds place the icon directly at its end state.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicemodule.R

/**
 * Both callbacks receive the item captured at the last full bind and the number of items in
 * currentList at tap time.
 */
class ShareChannelPermissionAdapter(
    private val context: Context,
    private val itemDeleteClick: ((ItemShareChannelPermissionData, Int) -> Unit),
    private val itemOnClickListener: ((ItemShareChannelPermissionData, Int) -> Unit),
) : ListAdapter<ItemShareChannelPermissionData, ShareChannelPermissionAdapter.ItemHolder>(
    ChannelPermissionDiffCallback()
) {
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val channelName: TextView = itemView.findViewById(R.id.tv_channel_name)
        private val channelNum: TextView = itemView.findViewById(R.id.tv_channel_num)
        val deleteIcon: ImageView = itemView.findViewById(R.id.iv_delete)
        val deleteSpace: Space = itemView.findViewById(R.id.space_delete_hot)

        /**
         * With isFullBind true the delete icon is placed at its end state; with false it is
         * animated toward it.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: ItemShareChannelPermissionData, isFullBind: Boolean) {
            val sharePermission = data.sharePermission
            // Counts how many of the five permission keys appear as substrings of sharePermission,
            // and a null string gives 0. For example, "realtime,message" yields 2, so the label
            // reads "2/5".
            val sumCheck = listOf(
                "realtime",
                "videoControl",
                "localRecord",
                "message",
                "configure",
            ).count {
                sharePermission?.contains(it) == true
            }

            channelNum.text = "$sumCheck/5"

            channelName.text = data.channelName

            // The spacer is the tap target for delete and takes space only while the row is swiped
            // open.
            deleteSpace.isVisible = data.isSwipeOpen

            if (data.isSwipeOpen) {
                deleteIcon.visibility = View.VISIBLE
            }

            // Posting defers the work until after layout, so deleteIcon.width is measured. The
            // closed position is the icon shifted left by its own width.
            deleteIcon.post {
                if (isFullBind) {
                    if (data.isSwipeOpen) {
                        deleteIcon.visibility = View.VISIBLE
                        deleteIcon.translationX = 0f
                        deleteIcon.alpha = 1f
                    } else {
                        deleteIcon.visibility = View.GONE
                        deleteIcon.translationX = -deleteIcon.width.toFloat()
                        deleteIcon.alpha = 0f
                    }
                } else {
                    playSwipeAnimation(data.isSwipeOpen)
                }
            }
        }

        /**
         * Slides the icon in from one icon-width to the left while fading it in, or does the
         * reverse, over 300 ms. A closing icon is set to GONE only when the animation ends, so it
         * stays visible while sliding out.
         */
        fun playSwipeAnimation(isOpen: Boolean) {
            deleteIcon.post {
                val width = deleteIcon.width
                val height = deleteIcon.height

                // 只有在获得有效尺寸后才执行动画
                if (width > 0 && height > 0) {
                    deleteIcon.animate().cancel()
                    deleteIcon.clearAnimation()

                    val animation = if (isOpen) {
                        deleteIcon.visibility = View.VISIBLE
                        // With a 48 px wide icon, opening runs translationX from -48 to 0 and
                        // alpha from 0 to 1.
                        deleteIcon.translationX = -width.toFloat()
                        deleteIcon.alpha = 0f

                        deleteIcon.animate()
                            .translationX(0f)
                            .alpha(1f)
                            .setDuration(300)
                    } else {
                        deleteIcon.animate()
                            .translationX(-width.toFloat())
                            .alpha(0f)
                            .setDuration(300)
                            .withEndAction {
                                deleteIcon.visibility = View.GONE
                            }
                    }

                    animation.start()
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_item_share_channel_permission,
            parent,
            false
        )
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val data = getItem(position)

        holder.bind(data, true)

        holder.deleteIcon.post {
            val deleteIcon = holder.deleteIcon
            if (data.isSwipeOpen) {
                deleteIcon.visibility = View.VISIBLE
                deleteIcon.translationX = 0f
                deleteIcon.alpha = 1f
            } else {
                deleteIcon.visibility = View.GONE
                deleteIcon.translationX = -deleteIcon.width.toFloat()
                deleteIcon.alpha = 0f
            }
        }

        holder.itemView.setOnClickListener {
            itemOnClickListener.invoke(data, currentList.size)
        }

        holder.deleteSpace.setOnClickListener {
            itemDeleteClick.invoke(data, currentList.size)
        }
    }

    override fun onBindViewHolder(
        holder: ItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. A SWIPE_STATE_CHANGE payload refreshes the text and
        // animates the icon. No payload, or any other value, falls back to the full bind through
        // super.
        if (payloads.isNotEmpty() && payloads[0] == SWIPE_STATE_CHANGE) {
            val data = getItem(position)
            holder.bind(data, false)

        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * 关闭所有item的滑动
     */
    fun closeAllSwipes() {
        // Each item is copied with the flag cleared, so DiffUtil sees a change only on rows whose
        // flag actually flips, and animates just those rows through the payload path.
        val closedList = currentList.map { it.copy(isSwipeOpen = false) }
        submitList(closedList)
    }

    /**
     * 打开所有item的滑动
     */
    fun openAllSwipes() {
        // Uses the same diff path as closeAllSwipes, opening only the rows that are currently
        // closed.
        val openedList = currentList.map { it.copy(isSwipeOpen = true) }
        submitList(openedList)
    }

    /**
     * Rows are identified by channelId and compared by data-class equality over name, id,
     * permission string and swipe flag.
     */
    private class ChannelPermissionDiffCallback :
        DiffUtil.ItemCallback<ItemShareChannelPermissionData>() {
        override fun areItemsTheSame(
            oldItem: ItemShareChannelPermissionData,
            newItem: ItemShareChannelPermissionData
        ): Boolean {
            return oldItem.channelId == newItem.channelId
        }

        override fun areContentsTheSame(
            oldItem: ItemShareChannelPermissionData,
            newItem: ItemShareChannelPermissionData
        ): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(
            oldItem: ItemShareChannelPermissionData,
            newItem: ItemShareChannelPermissionData
        ): Any? {
            // A flag change yields the payload even when other fields changed too, since bind
            // refreshes the text either way. Returning null leads to a full rebind.
            if (oldItem.isSwipeOpen != newItem.isSwipeOpen) {
                return SWIPE_STATE_CHANGE
            }

            return null
        }
    }

    companion object {
        private const val SWIPE_STATE_CHANGE = "SWIPE_STATE_CHANGE"
    }
}
