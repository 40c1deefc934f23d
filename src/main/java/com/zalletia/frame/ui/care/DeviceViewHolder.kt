/*
 * Binds the rows of a RecyclerView device list. DeviceViewHolder is a sealed base whose bind(item,
 * position, payloads) each subclass overrides: NoMore binds nothing, Channel binds ChannelInfo
 * rows and Device binds CareDevice rows. Each bind casts the Item to its own type, so whoever
 * creates the holders must pair each one with matching items. Both row types set visibility,
 * colors, margins, images and click listeners again on each bind, because holders are recycled and
 * a previous item's state would otherwise remain. Device rows start expand and collapse through
 * CareDeviceViewModel.toggle, and the listeners pass the clicked Item back to callbacks given to
 * the constructor.
 */
package com.zalletia.frame.ui.care

import android.graphics.Outline
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zalletia.frame.FrameConstants
import com.zalletia.frame.R
import com.zalletia.frame.ui.base.BaseFrameViewHolder
import com.zalletia.frame.ui.widgets.CornerColorDrawable
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.remote_image.RemoteServiceImageManager
import com.mm.android.care.common.utils.AppProjectCheck
import com.mm.android.care.common.utils.DeviceAndSitePermissionUtils
import com.mm.android.care.common.utils.UIUtils
import com.mm.android.care.common.utils.dp
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.ChannelInfo
import com.mm.android.sassmodule.repo.network.Item

/**
 * 设备列表 ViewHolder，区分设备布局与通道布局。
 */
sealed class DeviceViewHolder(view: View) : BaseFrameViewHolder(view) {
    /**
     * The default does nothing, which is all NoMore needs. Neither subclass shown here reads
     * position or payloads.
     */
    open fun bind(item: Item, position: Int, payloads: Int) {}

    /**
     * A row that binds no data and keeps the empty default bind.
     */
    class NoMore(view: View) : DeviceViewHolder(view)

    /**
     * Binds one ChannelInfo row. Clicks on NVR catalogs go to onItemClickToChannelDetail, and
     * clicks on other catalogs go to onItemClick. The more icon is hidden in every branch.
     */
    class Channel(
        view: View,
        private val onMoreClick: (View, Item) -> Unit,
        private val onItemClick: (Item) -> Unit,
        private val onItemClickToChannelDetail: (Item) -> Unit
    ) : DeviceViewHolder(view) {
        /**
         * A 4dp corner radius in pixels, shared by the outline clip and by Glide's RoundedCorners.
         * RoundedCorners takes an Int, so the next line keeps a truncated copy.
         */
        private val channelRadiusPx: Float = 4f.dp
        private val channelRadiusPxInt = channelRadiusPx.toInt()
        
        private val ivChannel: ImageView = view.findViewById(R.id.iv_channel)
        private val tvName: TextView = view.findViewById(R.id.tv_name)
        private val ivSimulateChannel: ImageView = view.findViewById(R.id.iv_simulate_channel)
        private val tvOfflineStatus: TextView = view.findViewById(R.id.tv_offline)
        private val llChannelIconContanier: LinearLayout = view.findViewById(R.id.ll_channel_icon_contanier)
        private val ivMore: ImageView = view.findViewById(R.id.iv_more)
        private val ivArrow: ImageView = view.findViewById(R.id.iv_arrow_right)

        init {
            // 通道封面：仅对图片裁剪四角
            ivChannel.clipToOutline = true
            // The outline is built from the view's current width and height when it is requested,
            // so the rounded clip follows whatever size the image view has after bind changes it.
            ivChannel.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, channelRadiusPx)
                }
            }
        }

        /**
         * Loads a drawable through Glide instead of setImageResource. The resource then replaces
         * any pending URL request on this recycled ImageView and gets the same rounded corners as
         * remote covers.
         */
        private fun loadRoundedResource(@DrawableRes res: Int) {
            Glide.with(itemView)
                .load(res)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(channelRadiusPxInt)))
                .into(ivChannel)
        }

        /**
         * Chooses the cover, its frame size and scale type, the name's enabled state, the badges
         * and the click target. onlineStatus 1 counts as online, and any other value counts as
         * offline.
         */
        override fun bind(item: Item, position: Int, payloads: Int) {
            val channel = item as ChannelInfo
            val isOnline = channel.onlineStatus == 1
            // Tail rows get the background returned by getBackgroundResource(-1). All other
            // channel rows get the middle card background.
            if (channel.isTail) {
                itemView.setBackgroundResource(getBackgroundResource(-1))
            } else {
                itemView.setBackgroundResource(R.drawable.bg_frame_middle_card)
            }
            
            // 如果是最后一个，添加底部margin
            if (channel.isLast) {
                // Only the last channel gets the 12dp bottom gap. The else branch resets the gap
                // to 0 because a recycled holder may still carry it from an earlier last row.
                val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.setMargins(0, 0, 0, 12.dp)
                itemView.layoutParams = layoutParams
            } else {
                val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.setMargins(0, 0, 0, 0.dp)
                itemView.layoutParams = layoutParams
            }
            // The catalog icon is the fallback image. It is swapped for the placeholder when a
            // previewable channel has no usable cover.
            var res = FrameConstants.getDevCatalogImg(channel.deviceCatalog, null, channel.channelCatalog, channel.deviceAbility)
            ivChannel.isEnabled = isOnline // 灰度操作同时设置给 tvName
            // The default frame is 60x60 with CENTER_INSIDE. Only a remote cover switches it to
            // 60x33 with FIT_XY.
            var size = SizeF(60f, 60f)
            var scaleType = ImageView.ScaleType.CENTER_INSIDE
            // Content is shown when any of these holds: devSource is 0 or 10, the cached check
            // grants "preview" for the device, or the catalog is not an NVR. Otherwise a lock icon
            // is shown. Example: an NVR channel with devSource 3 and no cached preview permission
            // gets the lock.
            if ((channel.devSource == 0 || channel.devSource == 10) || DeviceAndSitePermissionUtils.checkPermissionWithCache(itemView.context, channel.deviceId, "preview") || FrameConstants.isNotNVR(channel.deviceCatalog)) {
                // Previewable catalogs show a snapshot or the placeholder. All other catalogs keep
                // the catalog icon.
                if (FrameConstants.canPreview(channel.deviceCatalog)) {
                    // The cover URL is used only when the channel is online and the URL is
                    // non-empty. An offline channel, or one with no URL, gets the placeholder.
                    if (isOnline && channel.channelPicUrl.isNotEmpty()) {
                        size = SizeF(60f, 33f)
                        scaleType = ImageView.ScaleType.FIT_XY
                        Glide.with(itemView)
                            .load(channel.channelPicUrl)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(channelRadiusPxInt)))
                            .placeholder(R.drawable.ic_frame_channel_empty_placehold)
                            .error(R.drawable.ic_frame_channel_empty_placehold)
                            .into(ivChannel)
                    } else {
                        res = R.drawable.ic_frame_channel_empty_placehold
                        loadRoundedResource(res)
                    }
                } else {
                    loadRoundedResource(res)
                }
            } else {
                loadRoundedResource(R.drawable.ic_channel_lock)
                // This runs after the online-based assignment above, so the lock icon is never
                // drawn in the disabled state, even for an offline channel.
                ivChannel.isEnabled = true
            }
            ivChannel.scaleType = scaleType
            ivChannel.resize(size.width, size.height)
            tvName.text = channel.name
            tvName.isEnabled = isOnline
            // NVR catalogs (isNotNVR false) send clicks to the channel detail callback, and other
            // catalogs send them to onItemClick. In both cases the offline badge appears only when
            // the channel is offline, and the more icon is hidden with its listener cleared.
            if (!FrameConstants.isNotNVR(channel.deviceCatalog)) {
                val color = R.color.color_red_f25645
                tvOfflineStatus.setTextColor(ContextCompat.getColor(itemView.context, color))
                tvOfflineStatus.background = CornerColorDrawable(ContextCompat.getColor(itemView.context, R.color.color_red_f25645_alpha_10), 4.dp)
                tvOfflineStatus.visibility = if (isOnline) View.GONE else View.VISIBLE
                ivMore.visibility = View.GONE
                ivMore.setOnClickListener(null)
                ivArrow.visibility = View.VISIBLE
                itemView.setOnClickListener {
                    onItemClickToChannelDetail.invoke(item)
                }
            } else {
                if (!isOnline) { // 离线通道
                    val color = R.color.color_red_f25645
                    tvOfflineStatus.setTextColor(ContextCompat.getColor(itemView.context, color))
                    tvOfflineStatus.background = CornerColorDrawable(ContextCompat.getColor(itemView.context, R.color.color_red_f25645_alpha_10), 4.dp)
                    tvOfflineStatus.visibility = View.VISIBLE
                    ivMore.visibility = View.GONE
                    ivMore.setOnClickListener(null)
                    ivArrow.visibility = View.VISIBLE
                    itemView.setOnClickListener {
                        onItemClick.invoke(item)
                    }
                } else {
                    // While the channel is online the badge is hidden, so its colors are not
                    // touched.
                    tvOfflineStatus.visibility = View.GONE
                    ivMore.visibility = View.GONE
                    ivMore.setOnClickListener(null)
                    ivArrow.visibility = View.VISIBLE
                    itemView.setOnClickListener {
                        onItemClick.invoke(item)
                    }
                }
            }
            // The extra icon appears only for channels where isLocal() is true.
            ivSimulateChannel.visibility = if (channel.isLocal()) View.VISIBLE else View.GONE
            // The container around the two indicators collapses when both are gone. It must be
            // computed after both visibilities are set.
            llChannelIconContanier.visibility = if (ivSimulateChannel.visibility == View.VISIBLE || tvOfflineStatus.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Binds one CareDevice row: the card shape and margin from the expanded state, the alarm hub
     * strip, the device image, the offline, share, countdown and warning badges, the site line,
     * and the expand control that calls viewModel.toggle.
     */
    class Device(
        view: View,
        private val viewModel: CareDeviceViewModel,
        private val onMoreClick: (View, Item) -> Unit,
        private val onItemClick: (Item) -> Unit,
        private val onWarnClick: (Item) -> Unit
    ) : DeviceViewHolder(view) {
        private val ivDevice: ImageView = view.findViewById(R.id.iv_device)
        private val tvName: TextView = view.findViewById(R.id.tv_name)
        private val tvInfo: TextView = view.findViewById(R.id.tv_info)
        private val ivExpand: ImageView = view.findViewById(R.id.iv_expand)
        private val ivWarning: ImageView = view.findViewById(R.id.iv_warning)
        private val ivMore: ImageView = view.findViewById(R.id.iv_more)
        private val tvSiteId: TextView = view.findViewById(R.id.tv_siteInfo)
        private val tvOfflineStatus: TextView = view.findViewById(R.id.tv_offline)
        private val viewExpand: View = view.findViewById(R.id.view_more_info)
        private val tvMoreNum: TextView = view.findViewById(R.id.tv_more_num)
        private val tvCountDown: TextView = view.findViewById(R.id.tv_countDown)
        private val alarmHostStatus: ConstraintLayout = view.findViewById(R.id.alarm_host_container)
        private val alarmStatusIv: AppCompatImageView = view.findViewById(R.id.armed_status_iv)
        private val alarmStatusTv: AppCompatTextView = view.findViewById(R.id.armed_status_tv)
        private val clInfoContainer: ConstraintLayout = view.findViewById(R.id.cl_info_container)
        private val securityOperationIv: AppCompatImageView = view.findViewById(R.id.security_operation_iv)

        override fun bind(item: Item, position: Int, payloads: Int) {
            val device = item as CareDevice
            val context = itemView.context
            // An expanded device passes 0 to getBackgroundResource and has no bottom margin, so
            // the channel rows follow it directly. A collapsed device passes -2 and keeps a 12dp
            // gap.
            if (device.isExpanded) {
                itemView.setBackgroundResource(getBackgroundResource(0))
                
                // 展开时，底部margin为0
                val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.setMargins(0, 0, 0, 0.dp)
                itemView.layoutParams = layoutParams
            } else {
                itemView.setBackgroundResource(getBackgroundResource(-2))
                
                // 折叠时，添加底部12dp的margin
                val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.setMargins(0, 0, 0, 12.dp)
                itemView.layoutParams = layoutParams
            }
            var color: Int
            // Computed once and reused by the tvInfo, countdown and site icon rules below.
            val isMaybeCompany =
                SiteEntity.isMaybeCompany(
                    device.customerType
                )
            // The alarm hub strip is shown only when all of these hold: the catalog contains
            // "ARC", the device is online, it is not delivered, and defenceStatus is not -1.
            if (!device.deviceCatalog.contains("ARC") || !device.isOnline || device.isDelivered() || device.defenceStatus == -1) {
                alarmHostStatus.visibility = View.GONE
            } else {
                // The returned array is read by index: 0 is the background, 1 the text color, 2
                // the icon and 3 the text. It must therefore hold at least four entries.
                val statusArray = FrameConstants.getAlarmHubSource(device.defenceStatus)
                alarmHostStatus.visibility = View.VISIBLE
                alarmHostStatus.setBackgroundResource(statusArray[0])
                alarmStatusTv.setTextColor(alarmStatusTv.resources.getColor(statusArray[1]))
                alarmStatusIv.setImageResource(statusArray[2])
                alarmStatusTv.setText(statusArray[3])
            }
            val paddingBB = 12.dp
            // While the strip is visible, no top padding is added above it. Bottom padding is 12dp
            // in every case.
            val paddingTop = if (alarmHostStatus.visibility == View.VISIBLE) 0 else paddingBB
            itemView.setPadding(
                itemView.paddingLeft,
                paddingTop,
                itemView.paddingRight,
                paddingBB
            )
            val isDelivered = device.isDelivered()
            val strDeviceIcon = RemoteServiceImageManager.getRemoteDeviceIconWithMiddle(
                device.sid,
                device.deviceModel
            )
            var resId =
                FrameConstants.getDevCatalogImg(
                    device.deviceCatalog,
                    device.deviceModel,
                    null,
                    device.ability,
                    device.deviceSubCatalog
                )
            // A non-null partDic frontUrl wins over the remote model icon. Its error image is the
            // abnormal picture, not the catalog icon, because resId is overwritten before error()
            // is called.
            if (device.partDic?.frontUrl != null) {
                val request = Glide.with(itemView).load(device.partDic?.frontUrl)
                resId = R.drawable.smb_img_common_abnormalpicture_n
                request.error(resId)
                    .circleCrop().into(ivDevice)
            } else if (strDeviceIcon.isNullOrEmpty()) {
                // clear() cancels any request left from an earlier bind, so a late result cannot
                // overwrite the catalog icon set on the next line.
                Glide.with(itemView).clear(ivDevice)
                ivDevice.setImageResource(resId)
            } else {
                // Loads the remote model icon, showing the catalog image while it loads and if it
                // fails.
                Glide.with(itemView).load(strDeviceIcon)
                    .placeholder(resId)
                    .error(resId)
                    .circleCrop().into(ivDevice)
            }

            val ac = device.abnormalCode
            // The warning icon needs all of these: not delivered, online, and a non-null,
            // non-empty abnormalCode.
            ivWarning.visibility =
                if (!isDelivered && device.isOnline && ac != null && !ac.isEmpty()) View.VISIBLE else View.GONE
            // The listener is set even while the icon is hidden. A GONE view receives no clicks.
            ivWarning.setOnClickListener {
                onWarnClick?.invoke(item)
            }
            // An offline device that is not delivered is drawn at half opacity. A delivered device
            // is never dimmed, even when offline.
            if (!device.isOnline && !isDelivered) {
                ivDevice.alpha = 0.5f
            } else {
                ivDevice.alpha = 1.0f
            }
            tvName.isEnabled = device.isOnline || isDelivered // 给 tvName 加上灰度
            tvName.text = device.name
            if (!device.isOnline && !isDelivered) {
                val color2 = R.color.color_red_f25645
                tvOfflineStatus.setTextColor(ContextCompat.getColor(context, color2))
                tvOfflineStatus.background = CornerColorDrawable(
                    ContextCompat.getColor(context, R.color.color_red_f25645_alpha_10),
                    4.dp
                )
                tvOfflineStatus.visibility = View.VISIBLE // 只有设备离线才需要在此标注
            } else {
                tvOfflineStatus.visibility = View.GONE // 只有设备离线才需要在此标注
            }
            var strInfo: String?
            val devShareStatusArray = FrameConstants.getDevShareStatusArray(
                device.sharingStatus,
                device.devSource
            )
            // Arrays longer than three carry their own look: index 0 is the background color, 1
            // the text color, 2 the start icon and 3 the text. Shorter arrays fall back to the
            // sharing-state string and the device-source colors, where index 0 is the background
            // and 1 the text color.
            if (devShareStatusArray.size > 3) {
                tvInfo.setText(devShareStatusArray[3])
                color = devShareStatusArray[1] // 取颜色资源 ID
                tvInfo.setTextColor(ContextCompat.getColor(context, color))
                tvInfo.background = CornerColorDrawable(
                    ContextCompat.getColor(
                        context,
                        devShareStatusArray[0]
                    ), 4.dp
                )
                tvInfo.setStartDrawable(devShareStatusArray[2])
            } else {
                strInfo = context.getString(FrameConstants.getDevSharingStates(
                    device.sharingStatus,
                    device.devSource
                ))
                tvInfo.text = strInfo
                tvInfo.setStartDrawable(0)
                val deviceSourceColor = FrameConstants.getDeviceSourceColor(device.devSource)
                val bgId: Int
                bgId = deviceSourceColor[0]
                tvInfo.background = CornerColorDrawable(
                    ContextCompat.getColor(
                        context,
                        bgId
                    ), 4.dp
                )
                color = deviceSourceColor[1] // 取颜色资源 ID
                tvInfo.setTextColor(ContextCompat.getColor(context, color))
            }
            // tvInfo is hidden in these cases: the owner may be a company outside all-site mode,
            // or devSource is 4, or all-site mode with a company owner plus customerType 2,
            // deviceStatus 5 or 12, or devSource 2 or 12. Example: a company owner in all-site
            // mode with devSource 12 makes the first term true and the second false, so the badge
            // is hidden.
            val isShowTvInfo =
                !(isMaybeCompany && !device.isAllSiteMode || device.devSource == 4) &&
                        !(device.isAllSiteMode && (isMaybeCompany || SiteEntity.isMaybeCompany(device.customerType)) && (
                        device.customerType == 2 || device.deviceStatus == 5 || device.deviceStatus == 12 || device.devSource == 2 || device.devSource == 12
                            ))
            tvInfo.visibility = if (isShowTvInfo) View.VISIBLE else View.GONE

            // The countdown is hidden for devSource 0, 2 or 7, for sharingStatus 1 or 3, for a
            // possible company owner, or when getSharedEndTime returns no text. Otherwise the
            // countdown shows that text.
            if (device.devSource == 0 || device.devSource == 2 || device.devSource == 7 || device.sharingStatus == 1 || device.sharingStatus == 3 || "" == FrameConstants.getSharedEndTime(
                    device.shareEndTime
                ) || isMaybeCompany
            ) {
                tvCountDown.visibility = View.GONE
            } else {
                tvCountDown.text = FrameConstants.getSharedEndTime(device.shareEndTime)
                tvCountDown.visibility =
                    if (tvCountDown.text.length > 0) View.VISIBLE else View.GONE
            }
            tvCountDown.background = CornerColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.color_countDown
                ), 4.dp
            )
            tvCountDown.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_frame_text_state_orange
                )
            )
            // The site line reads "siteNameTip: siteName". The block below shows it only in
            // all-site mode.
            val strSiteID = context.getString(R.string.siteNameTip) + ": " + device.siteName
            tvSiteId.text = strSiteID
            // 过滤掉 VTO VTH VTS
            val canExpand: Boolean = if (FrameConstants.canPreview(device.deviceCatalog)) {
                // For previewable non-NVR catalogs, expanding needs more than one channel and a
                // catalog other than VTO, VTH or VTS. NVRs and non-previewable catalogs need at
                // least one channel. A delivered device never expands. Example: a previewable
                // non-NVR device with one channel gets no expand control, but an NVR with one
                // channel does.
                if (FrameConstants.isNotNVR(device.deviceCatalog)) {
                    (device.deviceCatalog != "VTO" && device.deviceCatalog != "VTH" && device.deviceCatalog != "VTS" && device.channels.size > 1
                            && !device.isDelivered()
                            )
                } else {
                    !device.channels.isEmpty() && !device.isDelivered()
                }
            } else {
                !device.channels.isEmpty() && !device.isDelivered()
            }

            viewExpand.setVisibility(if (canExpand) View.VISIBLE else View.GONE)
            if (viewExpand.visibility == View.VISIBLE) {
                viewExpand.setSelected(device.isExpanded)
                tvMoreNum.text = device.channels.size.toString()
                // The arrow is at 0° when collapsed and 180° when expanded, the same angles the
                // click animation uses.
                ivExpand.rotation = if (device.isExpanded) 180F else 0f
                ivExpand.setSelected(device.isExpanded)
                viewExpand.setSelected(device.isExpanded)
                viewExpand.setOnClickListener {
                    // Every new state here comes from device.isExpanded read before
                    // viewModel.toggle runs, so each one describes the state being switched to.
                    // The margin then reads viewExpand.isSelected: 0dp when expanding and 12dp
                    // when collapsing, the same values bind uses.
                    val toRotation = if (device.isExpanded) 0f else 180f
                    ivExpand.animate()
                        .rotation(toRotation)
                        .setDuration(200)
                        .start()
                    ivExpand.setSelected(!device.isExpanded)
                    viewExpand.setSelected(!device.isExpanded)
                    viewModel.toggle(device)
                    
                    // 根据viewExpand的selected状态设置margin
                    val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                    val bottomMargin = if (viewExpand.isSelected) 0.dp else 12.dp
                    layoutParams.setMargins(0, 0, 0, bottomMargin)
                    itemView.layoutParams = layoutParams
                }
            }
            // tvName's start margin is set back to 10dp on each bind.
            val layoutParams = tvName.layoutParams as ConstraintLayout.LayoutParams //设置tvname距离左边
            layoutParams.setMargins(10.dp, 0.dp, 0, 0)
            // In all-site mode the site line gets a 16dp start icon with 4dp padding. For the
            // easy-install app, the icon is owner or no-owner depending on a non-empty ownerTel.
            // Otherwise it is company or person, based on isMaybeCompany.
            if (device.isAllSiteMode) {
                tvSiteId.visibility = View.VISIBLE
                if (AppProjectCheck.isEasyInstall()) {
                    val ownerTel = device.ownerTel
                    if (ownerTel != null && ownerTel.length > 0) {
                        //安装商 显示有业主icon
                        tvSiteId.setStartDrawable(R.drawable.ic_main_site_owner,
                            Size(UIUtils.dp2px(itemView.context, 16f), UIUtils.dp2px(itemView.context, 16f))
                        )
                    } else {
                        //安装商 显示无业主icon
                        tvSiteId.setStartDrawable(R.drawable.ic_main_site_no_owner,
                            Size(UIUtils.dp2px(itemView.context, 16f), UIUtils.dp2px(itemView.context, 16f))
                        )
                    }
                } else {
                    if (isMaybeCompany) {
                        //业主为企业
                        tvSiteId.setStartDrawable(R.drawable.ic_main_site_owner_company,
                            Size(UIUtils.dp2px(itemView.context, 16f), UIUtils.dp2px(itemView.context, 16f))
                        )
                    } else {
                        //业主为个人
                        tvSiteId.setStartDrawable(R.drawable.ic_main_site_owner_person,
                            Size(UIUtils.dp2px(itemView.context, 16f), UIUtils.dp2px(itemView.context, 16f))
                        )
                    }
                }
                tvSiteId.compoundDrawablePadding = UIUtils.dp2px(itemView.context, 4f)
            } else {
                tvSiteId.visibility = View.GONE
            }
            // The info container collapses only when all four badges are gone, so this line must
            // come after every badge visibility above.
            clInfoContainer.visibility =
                if (tvInfo.visibility == View.VISIBLE || tvOfflineStatus.visibility == View.VISIBLE || tvCountDown.visibility == View.VISIBLE || ivWarning.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            // Shown only when operationStatus is 1.
            securityOperationIv.visibility =
                if (device.operationStatus == 1) View.VISIBLE else View.GONE
            itemView.setOnClickListener {
                onItemClick.invoke(item)
            }
            // A click listener receives the clicked view, so v is non-null here. It is passed on
            // to onMoreClick along with the item.
            ivMore.setOnClickListener { v: View? ->
                onMoreClick.invoke(
                    v!!,
                    item
                )
            }
        }
    }
}
