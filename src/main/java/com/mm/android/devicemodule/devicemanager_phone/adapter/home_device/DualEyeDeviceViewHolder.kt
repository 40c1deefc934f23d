/*
 * Binds one home-list row for a device with two lenses. It loads a cover image for each lens from
 * local cover files and uses the device's cell-window mode to decide which cover goes on top. When
 * the device reports the CloseCamera ability, it also shows a privacy cover and toggle. Views are
 * looked up once in init and kept in fields inherited from BaseHomeDeviceViewHolder and in the
 * private lateinit fields here. bindContent reads currentDevice and the elements list, and it
 * forwards row and privacy-toggle clicks to itemActionListener.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.dhsdk.play.CellWindowMode
import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.supportPTZ
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.DisplayUtil
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.squareup.picasso.Picasso
import devicemanager.home.MaintenanceStatusHelper
import java.io.File
import resources6.DrawableRes2
import resources6.ResourceIds

class DualEyeDeviceViewHolder(
    homeDeviceAdapter: HomeDeviceAdapter,
    itemView: View,
    viewType: Int
) : BaseHomeDeviceViewHolder(
    homeDeviceAdapter,
    itemView,
    viewType
) {

    /**
     * Receives the offline-since text from bindOfflineTime when isOnline is the string "false".
     */
    private lateinit var offlineText: TextView
    /**
     * Overlay that hides the lens covers. Its visibility also decides whether the offline footer
     * may be shown further down in bindContent.
     */
    private lateinit var privacyCover: View
    /**
     * Its tag holds a Boolean set on every bind where the toggle is visible, and the click
     * listener reads it back.
     */
    private lateinit var privacyToggle: ImageView

    private lateinit var signalStrengthIcon: ImageView
    /**
     * Image view that receives the bottom cover.
     */
    private lateinit var broadcastChannelIcon: ImageView

    /**
     * With channels, this fills in the two covers, the row click and the privacy views. Without
     * channels, it shows a default cover and clears the row click. The maintenance label, offline
     * footer, status icon and network icon are handled after that in both cases.
     */
    override fun bindContent(holder: BaseHomeDeviceViewHolder, position: Int) {
        val channelList = currentDevice.channelList

        if (channelList != null && !channelList.isEmpty()) {
            // Sorting a copy by channel number leaves the device's own list untouched. The privacy
            // check below still reads the unsorted list by index.
            val sortedChannels = ArrayList(channelList).apply { sortWith(ChannelNumberComparator()) }
            // Cover of the first channel without PTZ, else of the first channel
            val picturePath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(
                currentDevice.ip,
                (sortedChannels.firstOrNull { channel -> channel.channelEntity?.supportPTZ() != true }?.num
                    ?: sortedChannels.first().num),
                currentDevice.isFromCloud,
                CommonHelper.isIPType(currentDevice),
                currentDevice.port
            )

            // The second lens' cover has "_1" inserted before the extension
            val dotIndex = picturePath.lastIndexOf('.').takeIf { it > picturePath.lastIndexOf(File.separatorChar) } ?: -1
            // With no dot in the file name there is no second-lens path, so the bottom cover gets an empty path.
            // Example: "cover.jpg" becomes "cover_1.jpg"; the "_1" goes before the last dot in
            // the file name.
            val segmentedPicturePath = if (dotIndex == -1) {
                ""
            } else {
                // This branch runs only when the dot lies after the last path separator. For
                // "/x/v1.2/cover", the last dot is in a directory name, so dotIndex is -1 and the
                // path becomes empty.
                picturePath.substring(0, dotIndex) + "_1" + picturePath.substring(dotIndex)
            }

            // In reversed picture-in-picture mode the two covers swap places
            val isSwitch = CellWindowMode.ReversePicInPic.name.equals(
                currentDevice?.cloudDevice?.cellWindowMode,
                ignoreCase = true
            )

            // Normally the plain path goes on top and the "_1" path on the bottom. With isSwitch
            // true they trade places.
            val coverPathTop = if (isSwitch) segmentedPicturePath else picturePath
            val coverPathBottom = if (isSwitch) picturePath else segmentedPicturePath

            // parent is the shared Picasso singleton, so turning indicators off here applies to
            // every load made through it.
            val parent = Picasso.get()
            parent.setIndicatorsEnabled(false)
            // The top cover is resized to the window width minus 28 dp and a height of 192 dp. The
            // bottom cover load below is not resized.
            val width = UIUtils.getWindowWidth(activity) - UIUtils.dp2px(context, 28f)
            val height = UIUtils.dip2px(context, 192f)

            // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha. defaultCover shows
            // while loading and when the file cannot be loaded.
            parent.load(File(coverPathTop))
                .error(DrawableRes2.defaultCover)
                .resize(width, height)
                .placeholder(DrawableRes2.defaultCover)
                .config(Bitmap.Config.RGB_565)
                .noFade()
                .into(holder.netIcon)

            parent.load(File(coverPathBottom))
                .error(DrawableRes2.defaultCover)
                .placeholder(DrawableRes2.defaultCover)
                .config(Bitmap.Config.RGB_565)
                .noFade()
                .into(broadcastChannelIcon)

            // The listener is set again on each bind because the no-channel branch clears it with
            // null.
            holder.collapseArea.setOnClickListener {
                itemActionListener?.onDeviceClick(currentDevice)
            }

            // Without the ability, both privacy views are hidden. With it, the toggle is always
            // visible, and the cover depends on the camera state and the online state.
            if (currentDevice?.cloudDevice?.hasAbility("CloseCamera") != true) {
                privacyCover.visibility = View.GONE
                privacyToggle.visibility = View.GONE
            } else {
                privacyToggle.visibility = View.VISIBLE
                val channelList = currentDevice.channelList
                // Only the first two entries are checked, and getOrNull keeps a one-channel list
                // from throwing. If either entry is on with PTZ, the toggle shows privacyOnIcon
                // and its tag is true.
                if (isCameraOnWithPtz(channelList.getOrNull(0)?.channelEntity)
                    || isCameraOnWithPtz(channelList.getOrNull(1)?.channelEntity)
                ) {
                    // bringToFront puts the cover above the cover images. It shows only when
                    // isOnline is exactly the string "true".
                    if ("true" == currentDevice.cloudDevice?.isOnline) {
                        privacyCover.visibility = View.VISIBLE
                        privacyCover.bringToFront()
                    } else {
                        privacyCover.visibility = View.GONE
                    }
                    privacyToggle.setImageResource(DrawableRes2.privacyOnIcon)
                    privacyToggle.tag = true
                } else {
                    privacyCover.visibility = View.GONE
                    privacyToggle.setImageResource(DrawableRes2.privacyOffIcon)
                    privacyToggle.tag = false
                }
                // The tag holds the current privacy state; a click asks for the opposite
                privacyToggle.setOnClickListener {
                    // The cast relies on both branches above having set the tag to a Boolean
                    // before the listener is attached.
                    itemActionListener?.onPrivacyChanged(currentDevice, !(privacyToggle.tag as Boolean))
                }
            }
        } else {
            // With no channels there is no cover file to look up, so the default drawable is
            // loaded directly.
            Picasso.get().load(DrawableRes2.defaultCover).config(Bitmap.Config.RGB_565).noFade().into(holder.netIcon)
            holder.collapseArea.setOnClickListener(null)
            privacyCover.visibility = View.GONE
            privacyToggle.visibility = View.GONE
        }

        if (holder.roundLabel != null) {
            // A missing element or device hides the label. Otherwise MaintenanceStatusHelper
            // decides its look from maintenanceStatus.
            if (elements.get(position) == null || elements.get(position).device == null) {
                holder.roundLabel.visibility = View.GONE
            } else {
                MaintenanceStatusHelper.showMaintenanceStatus(
                    holder.roundLabel,
                    elements.get(position).device.maintenanceStatus
                )
            }
        }

        hideLabels()

        // isOnline is compared as a string. "true" hides the footer. "false" shows it with the
        // offline time unless the privacy cover is visible, in which case it is left as it was.
        // Any other value, null included, hides it.
        if ("true" == currentDevice.cloudDevice?.isOnline) {
            holder.bottomDivider.visibility = View.GONE
        } else if ("false" == currentDevice.cloudDevice?.isOnline) {
            if (privacyCover.visibility != View.VISIBLE) {
                holder.bottomDivider.visibility = View.VISIBLE
                bindOfflineTime(currentDevice, offlineText, true)
            }
        } else {
            if (holder.bottomDivider != null) {
                holder.bottomDivider.visibility = View.GONE
            }
        }

        bindStatusIcon(currentDevice)
        bindNetworkIcon(currentDevice, signalStrengthIcon)
    }

    /**
     * Returns true only when the entity exists, its camera status is "on" in any letter case, and
     * it supports PTZ. A null or empty status gives false.
     */
    private fun isCameraOnWithPtz(channelEntity: ChannelEntity?): Boolean {
        return (channelEntity != null && !TextUtils.isEmpty(channelEntity.getCameraStatus())) && channelEntity.getCameraStatus().equals(
            "on",
            ignoreCase = true
        ) && channelEntity.supportPTZ()
    }

    /**
     * Orders channels by ascending num through compareValues.
     */
    class ChannelNumberComparator : Comparator<Channel> {
        override fun compare(o1: Channel, o2: Channel): Int {
            return compareValues(o1.num, o2.num)
        }
    }

    /**
     * Runs once per holder. Every lateinit field that bindContent uses is assigned here.
     */
    init {
        this.contentView = itemView.findViewById(ResourceIds.linearLayout_ll)

        deviceNameText = itemView.findViewById(ResourceIds.deviceNameText)
        moreButton = itemView.findViewById(ResourceIds.moreButton)
        netIcon = itemView.findViewById(ResourceIds.netIcon)

        this.collapseArea = itemView.findViewById(ResourceIds.collapseArea)

        roundLabel = itemView.findViewById(ResourceIds.marketStatus)
        shareTipLayout = itemView.findViewById(ResourceIds.shareReceiveTip)
        shareTipIcon = itemView.findViewById(ResourceIds.shareReceiveTipIcon)
        shareTipText = itemView.findViewById(ResourceIds.shareReceiveTipText)
        depositLayout = itemView.findViewById(ResourceIds.depositLayout)
        depositText = itemView.findViewById(ResourceIds.depositTag)
        shareLayout = itemView.findViewById(ResourceIds.shareReceiveLayout)
        receiveShareText = itemView.findViewById(ResourceIds.shareReceiveText)

        statusTextA = itemView.findViewById(ResourceIds.statusA)
        statusTextB = itemView.findViewById(ResourceIds.statusB)

        labelTextL = itemView.findViewById(ResourceIds.statusL)
        labelTextM = itemView.findViewById(ResourceIds.labelM)
        labelTextP = itemView.findViewById(ResourceIds.labelP)
        labelTextQ = itemView.findViewById(ResourceIds.statusP)

        // When isReusePad is true, the collapse area is fixed at 347 dp. Otherwise it gets -1, the
        // value of MATCH_PARENT, and fills its parent.
        val layoutParams = collapseArea.layoutParams
        layoutParams.width = if (ProviderManager.getDMSSLocalDataProvider().isReusePad) {
            DisplayUtil.dp2px(context, 347)
        } else {
            -1
        }

        this.bottomDivider = itemView.findViewById(ResourceIds.viewFooters)
        this.offlineText = itemView.findViewById(ResourceIds.timeIsNotOnline)
        this.privacyCover = itemView.findViewById(ResourceIds.windowProtection)
        this.privacyToggle = itemView.findViewById(ResourceIds.windowProtection_switch)

        this.signalStrengthIcon = itemView.findViewById(ResourceIds.signalStrengthIcon)
        this.broadcastChannelIcon = itemView.findViewById(ResourceIds.broadcastingChannelDescTag)
    }
}
