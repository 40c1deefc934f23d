/*
 * Binds one home-list row for an ARC cloud device, showing its picture, name, online or offline
 * styling, room arming mode, and battery, network and tamper icons. bindContent is the entry
 * point: it works out online status once and passes it to bindOnlineState and then to
 * updateRoomMode, so the room-mode step can override the background and padding for online rows.
 * bindOnlineState refreshes the status icons through updateStatusIcons and, when the device is
 * offline, writes the last-seen text through bindOfflineTime. Views are looked up once in init and
 * stay nullable, so each update goes through safe calls and a view missing from the layout is
 * simply skipped.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device

import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.ext.isARC3000H
import com.mm.android.mobilecommon.ext.isARC3800H
import com.mm.android.mobilecommon.utils.DrakThemeUtils
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.mobilecommon.widget.combinebitmap.helper.Utils
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView
import devicemanager.home.MaintenanceStatusHelper
import resources6.ColorRes2
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.StringRes2
import org.jetbrains.anko.topPadding

/**
 * Row holder for the ARC layout; it adds its own views to the fields inherited from
 * BaseHomeDeviceViewHolder and refills them on each bind.
 */
class DeviceCloudARCViewHolder(homeDeviceViewHolder: HomeDeviceAdapter, itemView: View, viewType: Int): BaseHomeDeviceViewHolder(homeDeviceViewHolder, itemView, viewType) {

    private  var containerLayout: LinearLayout? = null
    private  var arcImage: ImageView? = null
    private  var onlineLayout: LinearLayout? = null
    private  var offlineText: TextView? = null
    private  var nameText: TextView? = null
    private var batteryIcon: ImageView? = null
    private var networkIcon: ImageView? = null
    private var roomModeLayout: LinearLayout? = null
    private var roomModeIcon: ImageView? = null
    private var roomModeText: TextView? = null
    private var contentLayout: ConstraintLayout? = null
    private var tamperIcon: ImageView? = null

    /**
     * Looks up every view once per holder; roundLabel, the share and deposit fields and moreButton
     * are inherited fields, and roundLabel is read later by bindContent.
     */
    init {
        containerLayout = itemView.findViewById(ResourceIds.container_layout)
        roundLabel = itemView.findViewById<RoundTextView>(ResourceIds.deposit_str)
        arcImage = itemView.findViewById(ResourceIds.arc_image)
        onlineLayout = itemView.findViewById<LinearLayout>(ResourceIds.online_layout)
        offlineText = itemView.findViewById<TextView>(ResourceIds.offline_text)
        nameText = itemView.findViewById<TextView>(ResourceIds.device_name)

        batteryIcon = itemView.findViewById<ImageView>(ResourceIds.battery_icon)
        networkIcon = itemView.findViewById<ImageView>(ResourceIds.network_icon)
        roomModeLayout = itemView.findViewById<LinearLayout>(ResourceIds.room_mode_layout)
        roomModeIcon = itemView.findViewById<ImageView>(ResourceIds.room_mode_icon)
        roomModeText = itemView.findViewById<TextView>(ResourceIds.room_mode_text)
        contentLayout = itemView.findViewById(ResourceIds.content_layout)
        tamperIcon = itemView.findViewById<ImageView>(ResourceIds.tamper_icon) //拆除报警

        shareTipText = itemView.findViewById(ResourceIds.share_tip_text)
        shareTipLayout = itemView.findViewById(ResourceIds.share_tip_layout)
        shareTipIcon = itemView.findViewById(ResourceIds.share_tip_icon)
        depositLayout = itemView.findViewById(ResourceIds.deposit_layout)
        depositText = itemView.findViewById(ResourceIds.deposit_text)
        //接收共享提示
        shareLayout = itemView.findViewById<RelativeLayout>(ResourceIds.share_layout)
        receiveShareText = itemView.findViewById(ResourceIds.receive_share_text)
        moreButton = itemView.findViewById(ResourceIds.more_button)


    }



    /**
     * Sets the tamper, battery and network icons from the cloud record and returns at once for
     * null; each icon changes only when its inputs are present, so a missing field leaves whatever
     * the view already showed.
     */
    private fun updateStatusIcons(deviceEntity: DeviceEntity?) {
        if (deviceEntity == null) return
        val battery = deviceEntity.batteryPercent
        val powertype = deviceEntity.powerType
        // The tamper icon shows only for the exact string "1"; any other non-null value hides it,
        // and null leaves it untouched.
        if (deviceEntity.hubTamper != null){
            tamperIcon?.setVisibility(if (deviceEntity.hubTamper == "1") View.VISIBLE else View.GONE)
        }

        // Battery needs both fields. Power type 0 means external power and takes priority over any
        // level; otherwise 81..100 maps to level 5, 61..80 to 4, 41..60 to 3 and 21..40 to 2, and
        // everything else, including 0..20, negatives and values over 100, maps to level 1. For
        // example, 75 gives level 4 and 101 gives level 1.
        if (powertype != null && battery != null) {
            if (powertype == 0) {
                val batteryBitmap =
                    BitmapFactory.decodeResource(context.resources, DrawableRes2.battery_external_power)
                batteryIcon?.setImageBitmap(batteryBitmap)
            } else if (battery >= 81 && battery < 101) {
                //满电
                val batteryBitmap =
                    BitmapFactory.decodeResource(context.resources, DrawableRes2.battery_level_5)
                batteryIcon?.setImageBitmap(batteryBitmap)
            } else if (battery >= 61 && battery < 81) {
                val batteryBitmap =
                    BitmapFactory.decodeResource(context.resources, DrawableRes2.battery_level_4)
                batteryIcon?.setImageBitmap(batteryBitmap)
            } else if (battery >= 41 && battery < 61) {
                //一半电
                val batteryBitmap =
                    BitmapFactory.decodeResource(context.resources, DrawableRes2.battery_level_3)
                batteryIcon?.setImageBitmap(batteryBitmap)
            } else if (battery >= 21 && battery < 41) {
                //两格电
                val batteryBitmap =
                    BitmapFactory.decodeResource(context.resources, DrawableRes2.battery_level_2)
                batteryIcon?.setImageBitmap(batteryBitmap)
            } else {
                //一格电
                val batteryBitmap =
                    BitmapFactory.decodeResource(context.resources, DrawableRes2.battery_level_1)
                batteryIcon?.setImageBitmap(batteryBitmap)
            }
            // Made visible only in this branch, so the icon keeps its earlier visibility when
            // either battery field is null.
            batteryIcon?.visibility = View.VISIBLE
        }
        // With no current link reported, the link states are checked in the order wired, Wi-Fi,
        // then cellular, each matching "Connect" while ignoring case; the first connected one
        // decides the icon, and if none is connected the icon keeps its old image.
        if (deviceEntity.currIntoNet == null) {
            if (deviceEntity.ethState != null && "Connect".equals(
                    deviceEntity.ethState,
                    ignoreCase = true
                )
            ) {
                //有线
                val networkBitmap =
                    BitmapFactory.decodeResource(context.resources, DrawableRes2.network_wired)
                networkIcon?.setImageBitmap(networkBitmap)
            } else if (deviceEntity.wifiState != null && "Connect".equals(
                    deviceEntity.wifiState,
                    ignoreCase = true
                )
            ) {
                //wifi
                when (deviceEntity.wifiIntensity) {
                    5 -> {
                        val networkBitmap =
                            BitmapFactory.decodeResource(context.resources, DrawableRes2.wifi_level_5)
                        networkIcon?.setImageBitmap(networkBitmap)
                    }

                    4 -> {
                        val networkBitmap =
                            BitmapFactory.decodeResource(context.resources, DrawableRes2.wifi_level_4)
                        networkIcon?.setImageBitmap(networkBitmap)
                    }

                    3 -> {
                        val networkBitmap =
                            BitmapFactory.decodeResource(context.resources, DrawableRes2.wifi_level_3)
                        networkIcon?.setImageBitmap(networkBitmap)
                    }

                    2 -> {
                        val networkBitmap =
                            BitmapFactory.decodeResource(context.resources, DrawableRes2.wifi_level_2)
                        networkIcon?.setImageBitmap(networkBitmap)
                    }

                    1 -> {
                        val networkBitmap =
                            BitmapFactory.decodeResource(context.resources, DrawableRes2.wifi_level_1)
                        networkIcon?.setImageBitmap(networkBitmap)
                    }

                    else -> {
                        val networkBitmap =
                            BitmapFactory.decodeResource(context.resources, DrawableRes2.wifi_level_0)
                        networkIcon?.setImageBitmap(networkBitmap)
                    }
                }
            } else if (deviceEntity.cellularState != null && "Connect".equals(
                    deviceEntity.cellularState,
                    ignoreCase = true
                )
            ) {
                //4G
                when (deviceEntity.cellulIntensity) {
                    5 -> {
                        val networkBitmap =
                            BitmapFactory.decodeResource(context.resources, DrawableRes2.cellular_level_5)
                        networkIcon?.setImageBitmap(networkBitmap)
                    }

                    4 -> {
                        val networkBitmap =
                            BitmapFactory.decodeResource(context.resources, DrawableRes2.cellular_level_4)
                        networkIcon?.setImageBitmap(networkBitmap)
                    }

                    3 -> {
                        val networkBitmap =
                            BitmapFactory.decodeResource(context.resources, DrawableRes2.cellular_level_3)
                        networkIcon?.setImageBitmap(networkBitmap)
                    }

                    2 -> {
                        val networkBitmap =
                            BitmapFactory.decodeResource(context.resources, DrawableRes2.cellular_level_2)
                        networkIcon?.setImageBitmap(networkBitmap)
                    }

                    1 -> {
                        val networkBitmap =
                            BitmapFactory.decodeResource(context.resources, DrawableRes2.cellular_level_1)
                        networkIcon?.setImageBitmap(networkBitmap)
                    }

                    else -> {
                        val networkBitmap =
                            BitmapFactory.decodeResource(context.resources, DrawableRes2.cellular_level_0)
                        networkIcon?.setImageBitmap(networkBitmap)
                    }
                }
            }
        } else if ("LAN" == deviceEntity.currIntoNet) {
            //有线
            val networkBitmap =
                BitmapFactory.decodeResource(context.resources, DrawableRes2.network_wired)
            networkIcon?.setImageBitmap(networkBitmap)
        } else if ("Wifi" == deviceEntity.currIntoNet) {
            //wifi
            when (deviceEntity.wifiIntensity) {
                5 -> {
                    val networkBitmap =
                        BitmapFactory.decodeResource(context.resources, DrawableRes2.wifi_level_5)
                    networkIcon?.setImageBitmap(networkBitmap)
                }

                4 -> {
                    val networkBitmap =
                        BitmapFactory.decodeResource(context.resources, DrawableRes2.wifi_level_4)
                    networkIcon?.setImageBitmap(networkBitmap)
                }

                3 -> {
                    val networkBitmap =
                        BitmapFactory.decodeResource(context.resources, DrawableRes2.wifi_level_3)
                    networkIcon?.setImageBitmap(networkBitmap)
                }

                2 -> {
                    val networkBitmap =
                        BitmapFactory.decodeResource(context.resources, DrawableRes2.wifi_level_2)
                    networkIcon?.setImageBitmap(networkBitmap)
                }

                1 -> {
                    val networkBitmap =
                        BitmapFactory.decodeResource(context.resources, DrawableRes2.wifi_level_1)
                    networkIcon?.setImageBitmap(networkBitmap)
                }

                else -> {
                    val networkBitmap =
                        BitmapFactory.decodeResource(context.resources, DrawableRes2.wifi_level_0)
                    networkIcon?.setImageBitmap(networkBitmap)
                }
            }
        } else if ("SIMCard" == deviceEntity.currIntoNet) {
            //4G
            when (deviceEntity.cellulIntensity) {
                5 -> {
                    val networkBitmap =
                        BitmapFactory.decodeResource(context.resources, DrawableRes2.cellular_level_5)
                    networkIcon?.setImageBitmap(networkBitmap)
                }

                4 -> {
                    val networkBitmap =
                        BitmapFactory.decodeResource(context.resources, DrawableRes2.cellular_level_4)
                    networkIcon?.setImageBitmap(networkBitmap)
                }

                3 -> {
                    val networkBitmap =
                        BitmapFactory.decodeResource(context.resources, DrawableRes2.cellular_level_3)
                    networkIcon?.setImageBitmap(networkBitmap)
                }

                2 -> {
                    val networkBitmap =
                        BitmapFactory.decodeResource(context.resources, DrawableRes2.cellular_level_2)
                    networkIcon?.setImageBitmap(networkBitmap)
                }

                1 -> {
                    val networkBitmap =
                        BitmapFactory.decodeResource(context.resources, DrawableRes2.cellular_level_1)
                    networkIcon?.setImageBitmap(networkBitmap)
                }

                else -> {
                    val networkBitmap =
                        BitmapFactory.decodeResource(context.resources, DrawableRes2.cellular_level_0)
                    networkIcon?.setImageBitmap(networkBitmap)
                }
            }
        }
        // Runs on every non-null call, so the network icon is shown even when no branch above set
        // an image.
        networkIcon?.visibility = View.VISIBLE
    }


    /**
     * Applies online or offline styling and the click action. The device picture follows the
     * hardware id: ARC3000H and ARC3800H each have their own image, and any other id keeps the
     * current image.
     */
    private fun bindOnlineState(device: Device, isOnline: Boolean) {
        var deviceEntity = device.cloudDevice
        // Status icons are refreshed only when a cloud record exists.
        if (device.cloudDevice != null) updateStatusIcons(deviceEntity)
        if (deviceEntity != null && isARC3000H(deviceEntity.hwid)) {
            arcImage?.setImageResource(DrawableRes2.arc3000h_device)
        } else if (deviceEntity != null && isARC3800H(deviceEntity.hwid)) {
            arcImage?.setImageResource(DrawableRes2.arc3800h_device)
        }
        // Online rows use full opacity and show the online layout; this branch leaves the
        // background and padding alone because updateRoomMode, called next by bindContent, sets
        // them.
        if (isOnline) {
            //设备在线状态
            nameText?.setTextColor(
                context.resources.getColor(
                    ColorRes2.device_name_online
                )
            )
            arcImage?.alpha = 1.0f
            onlineLayout?.visibility = View.VISIBLE
            offlineText?.visibility = View.GONE
        } else {
            //设备不在线状态
            nameText?.setTextColor(
                context.resources.getColor(
                    ColorRes2.device_name_offline
                )
            )
            // Offline rows dim the image to 30% opacity, hide the room-mode strip, clear the
            // background and use a 12 dp top padding. This matches the layout that updateRoomMode
            // uses for an unknown mode, and it stays in place because updateRoomMode returns early
            // for offline rows.
            arcImage?.alpha = 0.3f
            onlineLayout?.visibility = View.GONE
            offlineText?.visibility = View.VISIBLE
            //去掉背景
            containerLayout?.setBackgroundColor(Color.TRANSPARENT)
            roomModeLayout?.visibility = View.GONE

            contentLayout?.let { con->
                con.topPadding = Utils.dp2px(context, 12f)
            }

            // Always passes false, so the offline label uses the single-line colored form of
            // bindOfflineTime.
            bindOfflineTime(device = device, offlineText, false)
        }

        nameText?.setText(device.deviceName)
        // The listener is replaced on each bind, so a click reports the device currently bound to
        // this row.
        itemView.setOnClickListener {
            itemActionListener?.onDeviceClick(device)
        }
    }

    /**
     * Shows the room arming-mode strip. It returns without changes when the row is offline, the
     * cloud record is missing or no mode is reported.
     */
    private fun updateRoomMode(device: Device, isOnline: Boolean) {
        //房间模式
        val deviceEntity = device.cloudDevice
        if (deviceEntity == null || deviceEntity.roomMode == null || !isOnline) {
            return
        }
        roomModeLayout?.visibility = View.VISIBLE
        // With the strip visible, the content needs no extra top space, so the padding drops to 0.
        contentLayout?.let { con->
            con.topPadding = Utils.dp2px(context, 0f)
        }

        // Modes 0 and 1 share the arm background and text color and differ only in icon and label;
        // mode 2 uses the disarm background with a fixed opaque text color given inline rather
        // than as a resource.
        when (deviceEntity.roomMode) {
            0 -> {
                containerLayout?.setBackgroundResource(DrawableRes2.room_mode_arm_background)
                roomModeIcon?.setImageResource(DrawableRes2.room_mode_arm_all_icon)
                roomModeText?.setTextColor(ContextCompat.getColor(context, ColorRes2.room_mode_text))
                roomModeText?.setText(context.getString(StringRes2.room_mode_arm_all))
            }

            1 -> {
                containerLayout?.setBackgroundResource(DrawableRes2.room_mode_arm_background)
                roomModeIcon?.setImageResource(DrawableRes2.room_mode_arm_half_icon)
                roomModeText?.setTextColor(ContextCompat.getColor(context, ColorRes2.room_mode_text))
                roomModeText?.setText(context.getString(StringRes2.room_mode_arm_half))
            }

            2 -> {
                containerLayout?.setBackgroundResource(DrawableRes2.room_mode_disarm_background)
                roomModeIcon?.setImageResource(DrawableRes2.room_mode_disarm_icon)
                roomModeText?.setTextColor(Color.argb(255, 39, 208,90))
                roomModeText?.setText(context.getString(StringRes2.room_mode_disarm))
            }

            else -> {
                // An unknown mode hides the strip and restores the transparent background and 12
                // dp padding, the same as the offline layout.
                roomModeLayout?.visibility = View.GONE
                containerLayout?.setBackgroundColor(Color.TRANSPARENT)

                contentLayout?.let { con->
                    con.topPadding = Utils.dp2px(context, 12f)
                }
            }
        }
    }

    /**
     * Entry point for each bind. It sets the maintenance label, works out online status, then runs
     * bindOnlineState before updateRoomMode so the room-mode styling wins, and finishes with
     * bindStatusIcon.
     */
    override fun bindContent(holder: BaseHomeDeviceViewHolder?, pos: Int) {
        // The maintenance label is hidden when the list has no element at pos or the element has
        // no device; otherwise MaintenanceStatusHelper decides how it looks.
        if (holder?.roundLabel != null) {
            if (elements[pos] != null) {
                if (elements[pos].device != null) {
                    MaintenanceStatusHelper.bindStatus(holder.roundLabel, elements[pos].device.maintenanceStatus)
                } else {
                    holder.roundLabel.visibility = View.GONE
                }
            } else {
                holder.roundLabel.visibility = View.GONE
            }
        }
        val device = currentDevice
        // A row counts as online only when a cloud record exists and its isOnline field equals the
        // exact string "true"; "TRUE", null or a missing record all count as offline.
        val isOnline: Boolean = device.cloudDevice != null && "true" == device.cloudDevice.isOnline
        bindOnlineState(device, isOnline)
        updateRoomMode(device, isOnline)
        bindStatusIcon(device)
    }

    /**
     * Writes the last-seen label into offlineText, returning early when the view, the device or
     * the context is null; the label background depends on night mode.
     */
    override fun bindOfflineTime(
        device: Device?,
        offlineText: TextView?,
        zijibeiwang: Boolean
    ) {
        offlineText?:return
        device?:return
        val context = this@DeviceCloudARCViewHolder.context ?: return

        val isNightMode = DrakThemeUtils.isNightMode(context)
        offlineText.setBackgroundResource(if (isNightMode) DrawableRes2.borde_tag_gray_device_night else DrawableRes2.shape_device_item_label)
        offlineText.gravity = Gravity.CENTER
        var offlineTime = ""
        // offlineTime stays empty unless the cloud record has a non-empty update time. An empty
        // result means no text is written at all, so the view keeps any text it already had.
        if (device.cloudDevice != null && !TextUtils.isEmpty(device.cloudDevice.devUpdateTime)) {
            offlineTime = TimeUtils.getOfflineTime(device.cloudDevice.devUpdateTime)
        }
        val offline = context.getString(StringRes2.mobile_flutter_msg_offline)
        if (!TextUtils.isEmpty(offlineTime)) {
            // When zijibeiwang is true, the label is followed by two line breaks and then the
            // uncolored time; when it is false, the label and time share one line and the time
            // part is colored.
            if (zijibeiwang) {
                offlineText.setText(offline + "\n\n" + offlineTime)
            } else {
                val offlineSting = SpannableString("$offline $offlineTime")
                // The span starts at offline.length, so it covers the separating space as well as
                // the time. With a 7-character label and a 2-character time, the text has 10
                // characters and indices 7 to 10 are colored; the color switches with night mode.
                offlineSting.setSpan(
                    ForegroundColorSpan(context.resources.getColor(if (isNightMode) ColorRes2.c_8698a5 else ColorRes2.c_435566)),
                    offline.length,
                    offlineSting.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                offlineText.setText(offlineSting)
            }
        }


    }
}
