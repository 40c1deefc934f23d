/*
 * Binds the rows of a network device list in a RecyclerView through one sealed holder type with
 * three kinds: Device rows for CareDevice items, Channel rows for ChannelInfo items, and a NoMore
 * row that shows nothing extra. The adapter creates each holder with the callbacks it needs and
 * calls bind for every row it shows. Each bind casts the Item to its own subtype, so a holder
 * paired with the wrong item type throws ClassCastException. Holders are recycled, so bind sets
 * the image, text, visibility, enabled state and listeners again on every call instead of relying
 * on earlier state.
 */
package com.zalletia.frame.ui.network

import android.util.SizeF
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalletia.frame.FrameConstants
import com.zalletia.frame.R
import com.zalletia.frame.ui.base.BaseFrameViewHolder
import com.zalletia.frame.ui.care.resize
import com.zalletia.frame.ui.widgets.CornerColorDrawable
import com.ralrevel.extensions.loadDeviceIcon
import com.mm.android.care.common.remote_image.RemoteServiceImageManager
import com.mm.android.care.common.utils.DeviceAndSitePermissionUtils
import com.mm.android.care.common.utils.UIUtils
import com.mm.android.care.common.utils.getDp
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.ChannelInfo
import com.mm.android.sassmodule.repo.network.Item

/**
 * Holder kinds that override bind must set every view themselves; the default bind does nothing
 * and is the one NoMore uses.
 */
sealed class NetworkViewHolder(view: View) : BaseFrameViewHolder(view) {
    open fun bind(item: Item, position: Int) {}

    class Channel(
        view: View,
        private val onItemClick: (Item) -> Unit
    ) : NetworkViewHolder(view) {

        private val ivChannel = itemView.findViewById<ImageView>(R.id.iv_channel)
        private val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        private val tvIp = itemView.findViewById<TextView>(R.id.tv_ip)
        private val tvMac = itemView.findViewById<TextView>(R.id.tv_mac)
        private val ivStaTag = itemView.findViewById<ImageView>(R.id.iv_sta_tag)
        private val ivAcTag = itemView.findViewById<ImageView>(R.id.iv_ac_tag)

        private val tvOfflineStatus = itemView.findViewById<TextView>(R.id.tv_offline)
        override fun bind(item: Item, position: Int) {
            // The cast smart-casts item to ChannelInfo for the rest of bind and throws if the
            // adapter passes any other Item.
            item as ChannelInfo
            // Only an onlineStatus of exactly 1 counts as online; every other value, including 0,
            // is treated as offline.
            val isOnline = item.onlineStatus == 1
            val context = itemView.context
            //bg
            if (item.isTail) {
                // Rows with isTail set take the background chosen by getBackgroundResource(-1),
                // and all other rows take the middle-card background.
                val bgResId = getBackgroundResource(-1)
                itemView.setBackgroundResource(bgResId)
            } else {
                val bgResId = R.drawable.bg_frame_middle_card
                itemView.setBackgroundResource(bgResId)
            }

            // The icon's enabled state follows online status, but the lock branch below forces it
            // back to true.
            ivChannel.isEnabled = isOnline
            //dev&channel icon
            val devCatalogImg = FrameConstants.getDevCatalogImg(
                catalog = item.deviceCatalog,
                model = null,
                channelCatalog = item.channelCatalog,
                ability = item.deviceAbility
            )
            var scaleType = ImageView.ScaleType.CENTER_INSIDE
            var imageSizeF = SizeF(60f, 60f)
            // The channel image is shown when devSource is 0 or 10, when the cached "preview"
            // permission check passes for the device, or when the catalog is not an NVR; otherwise
            // the lock icon is shown.
            if ((item.devSource == 0 || item.devSource == 10)
                || DeviceAndSitePermissionUtils.checkPermissionWithCache(
                    context = itemView.context,
                    deviceId = item.deviceId,
                    permission = "preview"
                )
                || FrameConstants.isNotNVR(item.deviceCatalog)
            ) {
                if (FrameConstants.canPreview(item.deviceCatalog)) {
                    // A snapshot is loaded only for an online channel with a non-empty picture
                    // URL; offline channels and channels without a URL get the empty placeholder.
                    if (isOnline && item.channelPicUrl.isNotEmpty()) {
                        imageSizeF = SizeF(60f, 33f)
                        scaleType = ImageView.ScaleType.FIT_XY
                        Glide.with(itemView).load(item.channelPicUrl)
                            .placeholder(R.drawable.ic_frame_channel_empty_placehold)
                            .error(R.drawable.ic_frame_channel_empty_placehold)
                            .into(ivChannel)
                    } else {
                        ivChannel.setImageResource(R.drawable.ic_frame_channel_empty_placehold)
                    }
                } else {
                    ivChannel.setImageResource(devCatalogImg)
                }
            } else {
                ivChannel.setImageResource(R.drawable.ic_channel_lock)
                ivChannel.isEnabled = true
            }
            ivChannel.scaleType = scaleType
            // The size and scale type are applied after the branches, so a snapshot ends up 60x33
            // with FIT_XY and every other icon 60x60 with CENTER_INSIDE.
            ivChannel.resize(imageSizeF.width, imageSizeF.height)
            //setting
            tvName.text = item.name
            tvIp.text = if (item.ip.isNullOrEmpty()) "--" else item.ip
            tvMac.text = if (item.mac.isNullOrEmpty()) "--" else item.mac
            // The listener is attached again on every bind so that it captures the item bound now
            // and not one from an earlier binding.
            itemView.setOnClickListener {
                onItemClick(item)
            }

            if (item.channelCatalog == "AP") {
                ivAcTag.visibility = View.VISIBLE
            } else {
                ivAcTag.visibility = View.GONE
            }

            // The STA tag appears only for WB channels, and it always uses the STA image.
            if (item.channelCatalog == "WB") {
                ivStaTag?.setImageResource(R.drawable.ic_frame_wb_sta_tag)
                ivStaTag?.visibility = View.VISIBLE
            } else ivStaTag?.visibility = View.GONE

            tvName.isEnabled = isOnline
            // The IP and MAC lines are hidden for offline channels and for empty values, even
            // though their text was set to "--" above.
            tvIp.visibility = if (isOnline && item.ip.isNotEmpty()) View.VISIBLE else View.GONE
            tvMac.visibility = if (isOnline && item.mac.isNotEmpty()) View.VISIBLE else View.GONE

            if (isOnline) {
                tvOfflineStatus.visibility = View.GONE
            } else {
                // The offline badge gets red text on a 10% red background with 4dp corners, and it
                // is hidden for online channels.
                tvOfflineStatus.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_red_f25645
                    )
                )
                tvOfflineStatus.background = CornerColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.color_red_f25645_alpha_10
                    ), getDp(4)
                )
                tvOfflineStatus.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The device row carries an expand control that calls viewModel.toggle, a more button that
     * reports its own view to onMoreClick, and a tap on the whole row that goes to onItemClick.
     */
    class Device(
        view: View,
        private val viewModel: NetworkDeviceListViewModel,
        private val onMoreClick: (View, Item) -> Unit,
        private val onItemClick: (Item) -> Unit
    ) :
        NetworkViewHolder(view) {
        private val ivDevice = itemView.findViewById<ImageView>(R.id.iv_device)
        private val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        private val tvIp = itemView.findViewById<TextView>(R.id.tv_ip)
        private val tvMac = itemView.findViewById<TextView>(R.id.tv_mac)
        private val ivExpand = itemView.findViewById<ImageView>(R.id.iv_expand)
        private val ivMore = itemView.findViewById<ImageView>(R.id.iv_more)
        private val tvRouter = itemView.findViewById<TextView>(R.id.tv_router)
        private val ivAcTag = itemView.findViewById<ImageView>(R.id.iv_ac_tag)
        private val ivStaTag = itemView.findViewById<ImageView>(R.id.iv_sta_tag)
        private val viewExpand = itemView.findViewById<View>(R.id.view_more_info)
        private val tvMoreNum = itemView.findViewById<TextView>(R.id.tv_more_num)
        private val tvOfflineStatus = itemView.findViewById<TextView>(R.id.tv_offline)
        private val ivWarning = itemView.findViewById<ImageView>(R.id.iv_warning)
        private val tvInfo = itemView.findViewById<TextView>(R.id.tv_info)

        override fun bind(item: Item, position: Int) {
            item as CareDevice
            val context = itemView.context
            //bg
            val bgResId = if (item.isExpanded) {
                getBackgroundResource(0)
            } else {
                getBackgroundResource(-2)
            }
            itemView.setBackgroundResource(bgResId)
            //item间距
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            // The margin test reads the holder's own position property, not the position argument,
            // so the row at position 0 has no top margin and every other row gets 12dp.
            layoutParams.setMargins(0, if (this.position != 0) getDp(12) else 0, 0, 0)
            itemView.layoutParams = layoutParams
            //devices
            val remoteDeviceIconWithMiddle =
                RemoteServiceImageManager.getRemoteDeviceIconWithMiddle(
                    item.sid,
                    item.deviceModel
                )
            //默认值
            val devCatalogImg = FrameConstants.getDevCatalogImg(
                catalog = item.deviceCatalog,
                model = item.deviceModel,
                channelCatalog = item.channelCatalog,
                ability = item.ability,
                deviceSubCatalog = item.deviceSubCatalog

            )
            // The icon source has a set priority: first partDic.frontUrl through loadDeviceIcon,
            // which shows the abnormal picture if loading fails; then the remote model icon
            // through Glide; then the catalog image.
            val partDic = item.partDic
            if (partDic?.frontUrl != null) {
                itemView.context.loadDeviceIcon(
                    view = ivDevice,
                    url = partDic?.frontUrl,
                    width = UIUtils.dip2px(itemView.context, 375f),
                    height = UIUtils.dip2px(itemView.context, 320f)
                ) {
                    ivDevice.setImageResource(R.drawable.smb_img_common_abnormalpicture_n)
                }
            } else if (remoteDeviceIconWithMiddle.isNullOrEmpty()) {
                // Clearing stops any Glide request left on this recycled view, so a late image
                // cannot overwrite the catalog icon.
                Glide.with(itemView).clear(ivDevice)
                ivDevice.setImageResource(devCatalogImg)
            } else {
                Glide.with(itemView).load(remoteDeviceIconWithMiddle)
                    .placeholder(devCatalogImg)
                    .error(devCatalogImg)
                    .dontAnimate()
                    .into(ivDevice)

            }

            // 异常信息图标
            val deliveredDevice = item.isDelivered()
            val abnormalCode = item.abnormalCode
            // The warning icon needs a device that is online, not delivered, and has a non-empty
            // abnormalCode.
            val showWarning =
                !deliveredDevice && item.isOnline && !abnormalCode.isNullOrEmpty()
            ivWarning.visibility = if (showWarning) View.VISIBLE else View.GONE

            // devices setting
            if (item.channelCatalog == "AP") {
                // AP devices show the channel name, channelId and channelMac in place of the
                // device fields, and they put the device id in the router line.
                tvName.text = item.channelName
                tvIp.text = if (item.channelId.isNullOrEmpty()) "--" else item.channelId
                tvMac.text = if (item.channelMac.isNullOrEmpty()) "--" else item.channelMac
                tvRouter.visibility = View.VISIBLE
                tvRouter.text = item.id

                ivAcTag.visibility = View.VISIBLE
            } else {
                tvName.text = item.name
                tvIp.text = if (item.devIp.isNullOrEmpty()) "--" else item.devIp
                tvMac.text = if (item.devMac.isNullOrEmpty()) "--" else item.devMac
                tvRouter.visibility = View.GONE
                ivAcTag.visibility = View.GONE
            }
            val isOfflineDevice = item.isFromBridgeList
            // A WB device gets a tag only when it comes from the bridge list and its workMode is
            // not 0; workMode 2 shows the STA tag, and any other non-zero value shows the AP tag.
            if (item.deviceCatalog == "WB" && isOfflineDevice && item.workMode != 0) {
                ivStaTag?.setImageResource(
                    if (item.workMode == 2)
                        R.drawable.ic_frame_wb_sta_tag
                    else R.drawable.ic_frame_wb_ap_tag
                )
                ivStaTag?.visibility = View.VISIBLE
            } else ivStaTag?.visibility = View.GONE
            // This check runs after the AP branch, so it decides the final visibility and text of
            // the router line: it replaces any id set above with wifiName, or hides the line.
            if (item.wifiName.isNotEmpty() && item.isOnline) {
                tvRouter.visibility = View.VISIBLE
                tvRouter.text = item.wifiName
            } else {
                tvRouter.visibility = View.GONE
            }
            // Delivered devices always show "--" for IP and MAC, and the visibility step further
            // down then hides both lines.
            if (item.isDelivered()) {
                tvIp.text = "--"
                tvMac.text = "--"
            }
            // Delivered devices stay enabled even when offline.
            ivDevice.isEnabled = item.isOnline || deliveredDevice
            tvName.isEnabled = item.isOnline || deliveredDevice
            // more
            viewExpand.visibility = if (FrameConstants.canPreview(item.deviceCatalog)) {
                if (FrameConstants.isNotNVR(item.deviceCatalog)) {
                    if (item.deviceCatalog == "VTO" || item.deviceCatalog == "VTH"
                        || item.isDelivered() || item.channels.size <= 1
                    ) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    if (item.isDelivered() || item.channels.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            } else {
                if (item.isDelivered() || item.channels.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            if (viewExpand.visibility == View.VISIBLE) {
                // The count shows the number of channels, and the arrow's rotation and selection
                // are restored from isExpanded so that a recycled row matches the state of its
                // item.
                tvMoreNum.text = item.channels.size.toString()
                ivExpand.rotation = if (item.isExpanded) 180f else 0f
                ivExpand.isSelected = item.isExpanded
                viewExpand.setOnClickListener {
                    // The target rotation and the selection states are read from item.isExpanded
                    // before viewModel.toggle(item) runs, so the 200ms animation turns the arrow
                    // toward the opposite of the current state.
                    val targetRotation = if (item.isExpanded) 0f else 180f
                    ivExpand.animate()
                        .rotation(targetRotation)
                        .setDuration(200)
                        .start()
                    ivExpand.isSelected = !item.isExpanded
                    viewExpand.isSelected = !item.isExpanded
                    viewModel.toggle(item)
                }
            }
            itemView.setOnClickListener { onItemClick(item) }
            ivMore.setOnClickListener {
                onMoreClick(it, item)
            }
            // Visibility is taken from the final text: any line left as "--", whether by a missing
            // value or by delivery, is hidden.
            tvIp.visibility = if (tvIp.text == "--") View.GONE else View.VISIBLE
            tvMac.visibility = if (tvMac.text == "--") View.GONE else View.VISIBLE
            // The offline badge appears only for devices that are neither online nor delivered.
            if (!item.isOnline && !deliveredDevice) {
                tvOfflineStatus.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_red_f25645
                    )
                )
                tvOfflineStatus.background = CornerColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.color_red_f25645_alpha_10
                    ), getDp(4)
                )
                tvOfflineStatus.visibility = View.VISIBLE
            } else {
                tvOfflineStatus.visibility = View.GONE
            }
        }
    }

    /**
     * Footer row whose layout is shown as it is, with no data bound to it.
     */
    class NoMore(view: View) : NetworkViewHolder(view)
}
