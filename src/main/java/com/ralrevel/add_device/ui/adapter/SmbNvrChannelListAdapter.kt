/*
 * Renders a list of channel groups as rows, choosing one of three layouts by how many channels in
 * a group are enabled: none, exactly one, or more than one. getItemViewType picks a layout id,
 * onCreateViewHolder maps that id back to a holder class, and onBindViewHolder passes the item to
 * that holder's bindEntity. The single and multi holders fill the icon, names, channel numbers and
 * tags from the enabled channels, and dim their views when the first enabled channel is not
 * connected. Taps on the cover image go to itemClickListener. The constructor flags
 * hasEditPermission and isWifiNvr are fixed per adapter and steer cover and PoE tag visibility.
 */
package com.ralrevel.add_device.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import ext.setVisible
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.data.model.ChannelGroupModel
import com.ralrevel.add_device.ext.getDeviceDisplayName
import com.ralrevel.add_device.ext.setEnabledWithAlpha
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.bean.LinkedChanelEntity
import com.galtedex.core.utils.clickWithTrigger

class SmbNvrChannelListAdapter(
    private val hasEditPermission: Boolean,
    private val isWifiNvr: Boolean,
    private val itemClickListener: (View, item: ChannelGroupModel) -> Unit
) : BaseQuickAdapter<ChannelGroupModel, QuickViewHolder>() {

    /**
     * One list instance shared by every holder of this adapter and passed as the last argument to
     * each displayDeviceIcon call; nothing in this class adds to it.
     */
    private val selectedIds = ArrayList<String>()

    override fun getItemViewType(position: Int, list: List<ChannelGroupModel>): Int {
        val item = list[position]
        return when {
            // The zero check runs first, so counts map as 0 to placeholder, 2 or more to multi,
            // and exactly 1 to single; for example a group with two of three channels enabled gets
            // the multi layout.
            item.getEnabledCount() == 0 -> {
                LayoutIds.item_nvr_channel_placeholder
            }

            item.getEnabledCount() > 1 -> {
                LayoutIds.item_nvr_channel_multi
            }

            else -> {
                LayoutIds.item_nvr_channel_single
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // getItemViewType returns only these three ids, and any other view type falls back to the
        // single layout.
        return when (viewType) {
            LayoutIds.item_nvr_channel_placeholder -> {
                PlaceholderViewHolder(parent)
            }

            LayoutIds.item_nvr_channel_multi -> {
                MultiViewHolder(parent)
            }

            LayoutIds.item_nvr_channel_single -> {
                SingleViewHolder(parent, LayoutIds.item_nvr_channel_single)
            }

            else -> {
                SingleViewHolder(parent, LayoutIds.item_nvr_channel_single)
            }
        }
    }

    /**
     * Null items are skipped, and the runtime holder type decides which bindEntity runs.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChannelGroupModel?) {
        if (item == null) {
            return
        }
        if (holder is PlaceholderViewHolder) {
            holder.bindEntity(position, item)
        } else if (holder is SingleViewHolder) {
            holder.bindEntity(position, item)
        } else if (holder is MultiViewHolder) {
            holder.bindEntity(position, item)
        }
    }

    private inner class PlaceholderViewHolder(parent: ViewGroup) : QuickViewHolder(LayoutIds.item_nvr_channel_placeholder, parent) {
        private val deviceIcon = itemView.findViewById<ImageView>(ViewIds.iv_device_icon)

        /**
         * Despite its name this is the tv_name text view, looked up through
         * QuickViewHolder.getView rather than findViewById.
         */
        private val ivEdit = getView<TextView>(ViewIds.tv_name)

        @SuppressLint("SetTextI18n")
        fun bindEntity(position: Int, item: ChannelGroupModel) {
            deviceIcon.setImageResource(DrawableRes2.ic_device_placeholder)
            // No channel is enabled here, so the first channel in the list is used and the list
            // must not be empty; UniqueChannel is zero-based and shown one-based, so 0 displays as
            // channel 1.
            ivEdit.text = context.getString(StringRes2.channel_format,"${item.getChannels()[0].UniqueChannel + 1}")
        }
    }

    /**
     * Open and given its layout id, so a subclass can supply another layout and extend
     * getItemViews or bindEntity.
     */
    open inner class SingleViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int) : QuickViewHolder(layoutResId, parent) {

        private val deviceIcon = itemView.findViewById<ImageView>(ViewIds.iv_device_icon)

        private val tvName = itemView.findViewById<TextView>(ViewIds.tv_name)

        private val wifiTag = itemView.findViewById<TextView>(ViewIds.tv_wifi_tag)

        private val poeTag1 = itemView.findViewById<ImageView>(ViewIds.iv_poe_tag)

        private val tvConnectState = itemView.findViewById<TextView>(ViewIds.tv_connect_state)

        private val channel0 = itemView.findViewById<TextView>(ViewIds.tv_channel0)

        private val tvUpdateFlag = itemView.findViewById<TextView>(ViewIds.tv_update_flag)

        private val coverImage = itemView.findViewById<ImageView>(ViewIds.iv_cover)

        /**
         * These views are enabled or dimmed together by connection state; tvConnectState,
         * tvUpdateFlag and coverImage are left out because bindEntity sets their visibility on its
         * own.
         */
        open fun getItemViews(): List<View> {
            return listOf(
                deviceIcon,
                tvName,
                wifiTag,
                poeTag1,
                channel0,
            )
        }

        @SuppressLint("SetTextI18n")
        open fun bindEntity(position: Int, item: ChannelGroupModel) {
            // This permission-based cover visibility is only the default; the wired-NVR branches
            // below overwrite it.
            if (hasEditPermission) {
                setVisible(coverImage, true)
            } else {
                setVisible(coverImage, false)
            }

            // first throws if no channel is enabled, which cannot happen for rows that
            // getItemViewType routes here with exactly one enabled channel.
            val channel = item.getChannels().first { it.Enable }
            val isPoESupported = channel.DeviceInfo?.PoE == true
            // Missing DeviceInfo fields become empty strings before the icon lookup; this holder
            // passes false as the fifth argument where the multi holder passes true.
            val deviceClass = channel.DeviceInfo?.DeviceClass ?: ""
            val deviceType = channel.DeviceInfo?.DeviceType ?: ""
            val deviceSid = channel.DeviceInfo?.sid ?: ""

            AddDeviceUtil.displayDeviceIcon(deviceIcon, deviceClass, deviceType, deviceSid, false, selectedIds)

            // The update flag can only appear on a disconnected row; a connected row always hides
            // it, even when the group has an update.
            if (channel.isConnected()) {
                setVisible(tvConnectState, false)
                getItemViews().forEach { view ->
                    view.setEnabledWithAlpha(true)
                }
                setVisible(tvUpdateFlag, false)
            } else {
                setVisible(tvConnectState, true)
                getItemViews().forEach { view ->
                    view.setEnabledWithAlpha(false)
                }
                setVisible(tvUpdateFlag, item.hasUpdate())
            }

            channel0.text = context.getString(StringRes2.channel_format, "${channel.UniqueChannel + 1}")

            tvName.text = channel.getDeviceDisplayName()

            // The safe calls leave binding working for a layout that has no tv_wifi_tag view.
            if (channel.isWifiConnect()) {
                wifiTag?.let { setVisible(it, true) }
            } else {
                wifiTag?.let { setVisible(it, false) }
            }

            // On a wired NVR a local channel shows the PoE or no-PoE icon and hides the cover; a
            // remote PoE channel shows the PoE icon and the cover; any other channel hides the tag
            // and shows the cover. For example, a remote PoE channel shows the cover even when
            // hasEditPermission is false.
            if (!isWifiNvr) {
                when {
                    channel.isLocalChannel() -> {
                        poeTag1?.let { setVisible(it, true) }
                        poeTag1?.setImageResource(if (isPoESupported) DrawableRes2.ic_poe_tag else DrawableRes2.ic_no_poe_tag)
                        coverImage?.let { setVisible(it, false) }
                    }

                    isPoESupported -> {
                        // POE通道
                        poeTag1?.let { setVisible(it, true) }
                        poeTag1?.setImageResource(DrawableRes2.ic_poe_tag)
                        coverImage?.let { setVisible(it, true) }
                    }

                    else -> {
                        poeTag1?.let { setVisible(it, false) }
                        poeTag1?.setImageResource(DrawableRes2.ic_no_poe_tag)
                        coverImage?.let { setVisible(it, true) }
                    }
                }
            } else {
                // Wi-Fi NVR 主机
                if (isPoESupported) {
                    poeTag1?.let { setVisible(it, true) }
                    poeTag1?.setImageResource(DrawableRes2.ic_poe_tag)
                } else {
                    poeTag1?.let { setVisible(it, false) }
                    poeTag1?.setImageResource(DrawableRes2.ic_no_poe_tag)
                }
            }

            // Set again on each bind so the callback receives the item now bound to this recycled
            // holder.
            coverImage.clickWithTrigger {
                itemClickListener.invoke(it, item)
            }
        }
    }

    /**
     * Shows the first two enabled channels of a group side by side under one device title.
     */
    inner class MultiViewHolder(parent: ViewGroup) : QuickViewHolder(LayoutIds.item_nvr_channel_multi, parent) {

        private val deviceIcon = itemView.findViewById<ImageView>(ViewIds.iv_device_icon)

        private val mConnectState = itemView.findViewById<ImageView>(ViewIds.iv_connect_state)

        private val mEditImg = itemView.findViewById<ImageView>(ViewIds.iv_edit)

        private val tvName = itemView.findViewById<TextView>(ViewIds.tv_name)

        private val attrTag1 = itemView.findViewById<TextView>(ViewIds.tv_attr_tag1)

        private val attrTag2 = itemView.findViewById<TextView>(ViewIds.tv_attr_tag2)

        private val poeTag1 = itemView.findViewById<TextView>(ViewIds.tv_poe_tag1)

        private val poeTag2 = itemView.findViewById<TextView>(ViewIds.tv_poe_tag2)

        private val tvName1 = itemView.findViewById<TextView>(ViewIds.tv_name1)

        private val tvName2 = itemView.findViewById<TextView>(ViewIds.tv_name2)

        private val tvConnectState = itemView.findViewById<TextView>(ViewIds.tv_connect_state)

        private val channel0 = itemView.findViewById<TextView>(ViewIds.tv_channel0)

        private val channel1 = itemView.findViewById<TextView>(ViewIds.tv_channel1)

        private val tvUpdateFlag = itemView.findViewById<TextView>(ViewIds.tv_update_flag)

        private val coverImage = itemView.findViewById<ImageView>(ViewIds.iv_cover)

        fun getItemViews(): List<View> {
            return listOf(
                deviceIcon,
                mConnectState,
                mEditImg,
                tvName,
                tvName2,
                tvName1,
                attrTag1,
                attrTag2,
                poeTag1,
                poeTag2,
                channel0,
                channel1,
            )
        }

        fun bindEntity(position: Int, item: ChannelGroupModel) {
            if (hasEditPermission) {
                setVisible(coverImage, true)
            } else {
                setVisible(coverImage, false)
            }

            // Unlike the single row, the update flag follows the group regardless of connection
            // state.
            setVisible(tvUpdateFlag, item.hasUpdate())

            // the first two enabled channels
            var channel1: LinkedChanelEntity? = null
            var channel2: LinkedChanelEntity? = null
            // Disabled channels are skipped, and the loop stops once two enabled ones are found;
            // with Enable flags [false, true, true, true], channel1 is index 1, channel2 is index
            // 2, and the loop breaks at index 3.
            for (channel in item.getChannels()) {
                if (!channel.Enable) continue
                if (channel1 == null) {
                    channel1 = channel
                } else if (channel2 == null) {
                    channel2 = channel
                } else {
                    break
                }
            }

            val deviceClass = channel1?.DeviceInfo?.DeviceClass ?: ""
            val deviceType = channel1?.DeviceInfo?.DeviceType ?: ""
            val deviceSid = channel1?.DeviceInfo?.sid ?: ""
            // The icon is chosen from the first enabled channel only.
            AddDeviceUtil.displayDeviceIcon(deviceIcon, deviceClass, deviceType, deviceSid, true, selectedIds)

            // Each PoE tag follows its own channel, so one can be shown while the other is hidden.
            setVisible(poeTag1, channel1?.DeviceInfo?.PoE == true)
            setVisible(poeTag2, channel2?.DeviceInfo?.PoE == true)

            // The connection state of the first enabled channel alone dims or enables the whole
            // row, including the second channel's name, tag and number.
            if (!channel1!!.isConnected()) {
                setVisible(tvConnectState, true)

                getItemViews().forEach { view ->
                    view.setEnabledWithAlpha(false)
                }
            } else {
                setVisible(tvConnectState, false)

                getItemViews().forEach { view ->
                    view.setEnabledWithAlpha(true)
                }
            }
            this.channel0.text = context.getString(StringRes2.channel_format, "${channel1.UniqueChannel + 1}")
            // channel2 is non-null here because getItemViewType sends only groups with more than
            // one enabled channel to this holder.
            this.channel1?.text = context.getString(StringRes2.channel_format, "${channel2!!.UniqueChannel + 1}")

            tvName1.text = channel1.getDeviceDisplayName()
            tvName2.text = channel2!!.getDeviceDisplayName()

            val deviceType1 = channel1.DeviceInfo?.DeviceType
            if (!deviceType1.isNullOrEmpty()) {
                // The row title is the first channel's device type, or default_device_name when
                // that type is null or empty.
                tvName.text = deviceType1
            } else {
                tvName.text = context.getString(StringRes2.default_device_name)
            }

            // Both attribute tags follow the Wi-Fi state of the first channel only.
            if (channel1.isWifiConnect()) {
                attrTag1?.let { setVisible(it, true) }
                attrTag2?.let { setVisible(it, true) }
            } else {
                attrTag1?.let { setVisible(it, false) }
                attrTag2?.let { setVisible(it, false) }
            }

            // Rebound on each bind, as in the single holder, so taps report the current group.
            coverImage.clickWithTrigger {
                itemClickListener.invoke(it, item)
            }
        }
    }
}
