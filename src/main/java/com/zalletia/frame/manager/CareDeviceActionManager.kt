/*
 * Turns taps on a device list into navigation and pop-up menus, handling two kinds of list entry:
 * whole devices (CareDevice) and their channels (ChannelInfo). Each public function captures a
 * fragment and returns a lambda for the list to call. Plain taps open a Flutter page or a native
 * preview, the warning tap opens a malfunction dialog, and the "more" tap builds a menu from the
 * entry's fields. Each menu entry wraps an operation object that runs when that entry is picked.
 * The only state changed is the tint of the tapped dot view, which is set when a menu opens and
 * restored when it closes.
 */
package com.zalletia.frame.manager

import android.view.View
import android.widget.ImageView
import app.prirodex.PageRouter
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.FrameConstants
import com.zalletia.frame.R
import com.zalletia.frame.beans.DevicePopupItem
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.ui.widgets.BottomMalfunctionDialog
import com.zalletia.frame.utils.ApplyPermission
import com.zalletia.frame.utils.ChannelConfiguration
import com.zalletia.frame.utils.ChannelDetail
import com.zalletia.frame.utils.ChannelPreview
import com.zalletia.frame.utils.DeviceDetailOperation
import com.zalletia.frame.utils.MoveSiteOperation
import com.zalletia.frame.utils.RenewalOperation
import com.zalletia.frame.utils.SecurityServiceOperation
import com.zalletia.frame.utils.ShareOperation
import com.zalletia.frame.utils.StopServiceOperation
import com.zalletia.frame.utils.VtoPlayOperation
import com.zalletia.frame.utils.VtoUnlockOperation
import com.zalletia.frame.utils.getDrawable
import com.zalletia.frame.utils.toChannelMap
import com.zalletia.frame.utils.toMap
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.popup.HDPopup
import com.mm.android.care.common.popup.IHDPopup
import com.mm.android.care.common.popup.PopupItem
import com.mm.android.care.common.utils.getDp
import com.mm.android.sassmodule.repo.SiteManager
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.ChannelInfo
import com.mm.android.sassmodule.repo.network.Item
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Holds no fields, so each factory call returns a new lambda whose only captured state is its
 * arguments.
 */
object CareDeviceActionManager {

    /**
     * Entries that are neither CareDevice nor ChannelInfo are ignored.
     */
    fun onDeviceItemClick(fragment: BaseFrameFragment): (Item) -> Unit =
        { device: Item ->
            if (device is CareDevice) {
                // The device branch runs in the fragment's lifecycleScope, so the coroutine is
                // cancelled if the fragment is destroyed before it routes or shows a toast.
                fragment.lifecycleScope.launch {
                    // A null channel-name map becomes empty, so the permission check below then
                    // treats key 2 as absent.
                    val channels = Business.getInstance().channelNames ?: emptyMap()
                    val flutterUrl = try {
                        if (device.deviceCatalog == "ARC") {
                            // For ARC devices the flag is true when the device is offline or its
                            // devSource is 2 or 7. For example, an online device with devSource 7
                            // gives true, and an online device with devSource 1 gives false.
                            val callNVRMultiView =
                                !device.isOnline || device.devSource == 2 || device.devSource == 7
                            FrameConstants.getFlutterUrl(device.deviceCatalog, callNVRMultiView)
                        } else {
                            FrameConstants.getFlutterUrl(device.deviceCatalog, false)
                        }
                    } catch (t: Exception) {
                        // Any Exception from the URL lookup is turned into an empty string, so it
                        // ends in the same "not supported" toast as an unknown catalog.
                        t.printStackTrace()
                        ""
                    }
                    if (flutterUrl.isEmpty()) {
                        // An empty URL is the signal that no page exists for this catalog.
                        fragment.toast(R.string.common_msg_dev_not_supported)
                    } else if ((flutterUrl == "ecloud://flutterPage/BridgeDetailWidget"
                                || flutterUrl == "ecloud://flutterPage/NewSwitchDetailWidget"
                                || flutterUrl == "ecloud://flutterPage/APDetailPage"
                                || flutterUrl == "ecloud://flutterPage/ACDetailWidget")
                        && !channels.containsKey(2)
                    ) {
                        // Only the four listed pages need key 2 in the channel-name map. Every
                        // other non-empty URL routes directly with the device's map.
                        fragment.toast(R.string.common_msg_no_permission)
                    } else fragment.routeToFlutter(flutterUrl, device.toMap())
                }
            } else if (device is ChannelInfo) {
                // Channel entries skip the coroutine and the permission check. The payload is the
                // channel map when the catalog can be previewed, and the generic map otherwise.
                fragment.routeToFlutter(
                    FrameConstants.getFlutterUrl(
                        device.channelCatalog,
                        isChannel = true
                    ),
                    if (FrameConstants.canPreview(device.channelCatalog)) device.toChannelMap() else device.toMap()
                )
            }
        }


    /**
     * Only CareDevice entries react. The dialog is keyed by the device's siteId and added to the
     * fragment's child fragment manager under a fixed tag.
     */
    fun onWarnClick(fragment: BaseFrameFragment) =
        { device: Item ->
            if (device is CareDevice) {
                BottomMalfunctionDialog.newInstance(device.siteId)
                    .show(fragment.childFragmentManager, "BottomMalfunctionDialog")
            }
        }

    /**
     * The refresh callback is forwarded only to the device menu. The channel menu gets the parent
     * deviceId taken from the channel instead.
     */
    fun onMoreClick(fragment: BaseFrameFragment, refreshDevice: () -> Unit) =
        { itemView: View, item: Item ->
            if (item is CareDevice) {
                showDeviceMorePop(fragment, refreshDevice, item, itemView)
            } else if (item is ChannelInfo) {
                showChannelMorePop(fragment, item.deviceId, item, itemView)
            }
        }



    fun onChannelItemClick(fragment: BaseFrameFragment) =
        { device: Item ->
            if (device is ChannelInfo) {
                // unitType 17 opens the native channel preview with an empty third argument. Any
                // other unit type opens the Flutter NVR channel detail page.
                if (device.unitType == 17) {
                    PageRouter.openPreviewChannel(
                        device.deviceId,
                        device.channelId,
                        "",
                        fragment.activity
                    )
                } else {
                    fragment.routeToFlutter(
                        "ecloud://flutterPage/NVRChannelDetail", device.toMap()
                    )
                }
            }
        }


    /**
     * 点击当前设备，显示设备详情和下面的操作
     */
    private fun showDeviceMorePop(
        fragment: BaseFrameFragment,
        refreshDevice: () -> Unit,
        item: Item,
        dotOp: View
    ) {
        // The current site may be null. Every use below goes through ?. or falls back to "", so a
        // missing site never throws here.
        val mCurrentSite = SiteManager.getInstance().currentSite
        // The caller must pass a CareDevice; any other Item makes this cast throw
        // ClassCastException.
        val device = item as CareDevice

        val isSource = device.devSource
        val sharingStatus = device.sharingStatus
        // True only when the protocol version equals 3. This flag gates the Stop Service entry.
        val supportTrustDev: Boolean =
            if (Business.getInstance().protocolVersion == 3) true else false
        // Security-service entries are considered only when the catalog supports that service and
        // the customer type is not flagged by isMaybeCompany.
        val isNeedService: Boolean =
            if (FrameConstants.supportSecurityService(device.deviceCatalog) && !SiteEntity.isMaybeCompany(
                    device.customerType
                )
            ) true else false
        // A null site counts as not supporting trusteeship, which keeps the sharing and renewal
        // entries below available.
        val isPermissionService = mCurrentSite?.supportSiteTrusteeShipAndDeliver() == true
        val isLocalDownloadSource = device.customerType == 2

        // Menu entries appear in the order they are added here, and "view details" is always the
        // first one.
        val popupItems = mutableListOf<PopupItem>()
        popupItems.add(
            DevicePopupItem(
                fragment.getString(R.string.message_message_godetail),
                fragment.getDrawable(R.drawable.ic_frame_view_details),
                DeviceDetailOperation.Device(device, fragment)
            )
        )
        // VTO devices whose source is not 2 get a talk entry. They also get an open-door entry
        // placed before it, but only when doorNum is greater than 0.
        if (device.deviceCatalog == "VTO" && isSource != 2) {
            if (device.doorNum > 0) {
                popupItems.add(
                    DevicePopupItem(
                        fragment.getString(R.string.device_module_open),
                        fragment.getDrawable(R.drawable.ic_frame_vto_open_door),
                        VtoUnlockOperation(
                            isOnline = device.isOnline,
                            doorNumber = device.doorNum,
                            siteId = device.siteId,
                            deviceId = device.id,
                            fragment = fragment,
                            orgStatus = mCurrentSite?.orgStatus
                        )
                    )
                )
            }
            popupItems.add(
                DevicePopupItem(
                    fragment.getString(R.string.web_cos_video_opt_talk),
                    fragment.getDrawable(R.drawable.ic_frame_vto_talk),
                    VtoPlayOperation(
                        isOnline = device.isOnline,
                        siteId = device.siteId,
                        deviceId = device.id,
                        fragment = fragment,
                        orgStatus = mCurrentSite?.orgStatus
                    )
                )
            )
        }

        // The move operation is built with scene value 1 and the current site id, or "" when there
        // is no site.
        if (device.canMoveSite) {
            popupItems.add(
                DevicePopupItem(
                    fragment.getString(R.string.mobile_native_frame_move_to_another_site),
                    fragment.getDrawable(R.drawable.ic_frame_move_site),
                    MoveSiteOperation(
                        1,
                        mCurrentSite?.id ?: "",
                        device.id,
                        device.isRootIot,
                        fragment
                    )
                )
            )
        }
        // The conditions here and at the next block cannot both hold. For example, source 3 with
        // sharingStatus 1 fails this test but passes the next one, so only "cancel lending
        // application" is shown.
        if (sharingStatus != 1 && isSource == 3 && !isPermissionService) {
            // needApply is true when a target company id is present. In that case only the
            // cancel-lend entry is added, without "apply for permission".
            val needApply = device.thirdAkTargetCompanyId.isNotEmpty()
            popupItems.add(
                DevicePopupItem(
                    fragment.getString(R.string.mobile_flutter_canceMenuLend),
                    fragment.getDrawable(R.drawable.ic_frame_cancel_lend),
                    ShareOperation(device = device,
                        fragment = fragment,
                        onSuccess = { refreshDevice() })
                )
            )
            if (!needApply) {
                popupItems.add(
                    DevicePopupItem(
                        fragment.getString(R.string.mobile_flutter_apply_for_permission),
                        fragment.getDrawable(R.drawable.ic_frame_apply_permission),
                        ApplyPermission(device = device,
                            fragment = fragment,
                            currentSite = mCurrentSite,
                            onSuccess = { refreshDevice() })
                    )
                )
            }
        }
        // sharingStatus 1 adds this entry whatever the source. Source 8 adds it only when the site
        // does not support trusteeship.
        if (sharingStatus == 1 || (isSource == 8 && !isPermissionService)) {
            popupItems.add(
                DevicePopupItem(
                    fragment.getString(R.string.Device_Cancle_Lending_Application),
                    fragment.getDrawable(R.drawable.ic_frame_cancel_app),
                    ShareOperation(device = device,
                        fragment = fragment,
                        onSuccess = { refreshDevice() })
                )
            )
        }
        // For source 1, renewal and "apply for permission" are added together. Both are skipped
        // when customerType is 2.
        if (sharingStatus != 1 && isSource == 1 && !isPermissionService) {
            if (!isLocalDownloadSource) {
                popupItems.add(
                    DevicePopupItem(
                        fragment.getString(R.string.hostingRenewal),
                        fragment.getDrawable(R.drawable.ic_frame_renewal),
                        RenewalOperation(
                            device = device,
                            fragment = fragment,
                            currentSite = mCurrentSite,
                            onSuccess = { refreshDevice() })
                    )
                )
                popupItems.add(
                    DevicePopupItem(
                        fragment.getString(R.string.mobile_flutter_apply_for_permission),
                        fragment.getDrawable(R.drawable.ic_frame_apply_permission),
                        ApplyPermission(device = device,
                            fragment = fragment,
                            currentSite = mCurrentSite,
                            onSuccess = { refreshDevice() })
                    )
                )
            }
        }
        // The two security checks below are mutually exclusive. Stop Service needs both
        // operationStatus and hasArcPermission to equal 1, while the apply-security entry needs at
        // least one of them to differ from 1.
        if (isNeedService) {
            if (supportTrustDev && device.operationStatus == 1 && device.hasArcPermission == 1) {
                popupItems.add(
                    DevicePopupItem(
                        fragment.getString(R.string.Device_Stop_Service),
                        fragment.getDrawable(R.drawable.ic_frame_stop_service),
                        StopServiceOperation(
                            currentScene = 1,
                            siteId = mCurrentSite?.id ?: "",
                            deviceId = device.id,
                            fragment = fragment,
                            onSuccess = { refreshDevice() }
                        )
                    )
                )
            }
            // For example, operationStatus 1 with hasArcPermission 0 skips Stop Service. It can
            // still add "apply security" if the device allows it and its devSource is not 7.
            if (device.canApplySecurity && (device.hasArcPermission != 1 ||device.operationStatus != 1) && device.devSource != 7) {
                popupItems.add(
                    DevicePopupItem(
                        fragment.getString(R.string.Alarm_Security_Service),
                        fragment.getDrawable(R.drawable.ic_frame_apply_security),
                        SecurityServiceOperation(
                            deviceCatalog = device.deviceCatalog,
                            deviceId = device.id,
                            sourceType = device.sourceType,
                            fragment = fragment,
                            defenceStatus = device.defenceStatus
                        )
                    )
                )
            }
        }

        // The dot icon is tinted while the menu is open. The onDismiss handler restores the
        // default colour.
        if (dotOp is ImageView) {
            dotOp.setColorFilter(dotOp.context.resources.getColor(R.color.HDUIColorMWPicker))
        }

        HDPopup.popupList(
            dotOp.context, popupItems,
            object : HDPopup.OnPopItemClickListener<PopupItem> {
                // The cast holds because this list is filled only with DevicePopupItem entries.
                override fun onItemClick(position: Int, item: PopupItem, popup: IHDPopup) {
                    // The popup is dismissed before the operation runs, so any dialog or page the
                    // operation opens is not covered by the menu.
                    popup.dismiss()
                    val op = (item as DevicePopupItem).operation
                    op.operate()
                }
            }
        ).offset(getDp(4))
            .show(dotOp)
            .onDismiss {
                (dotOp as? ImageView)?.run {
                    // This runs on every dismissal, including after an item is picked, so the tint
                    // is always reset.
                    setColorFilter(
                        dotOp.context.resources.getColor(R.color.color_frame_86909c)
                    )
                }
            }
    }


    /**
     * 点击当前通道，显示通道配置和属性
     */
    private fun showChannelMorePop(
        fragment: BaseFrameFragment,
        deviceId: String,
        channel: ChannelInfo,
        dotOp: View
    ) {
        // Channel menu: "edit" is shown for non-17 unit types, preview is always shown, and
        // advanced configuration is shown when the device abilities allow it.
        val popupItems = mutableListOf<PopupItem>()
        // unitType 17 channels get no edit entry, which matches the native-preview path in
        // onChannelItemClick.
        if (channel.unitType != 17) {
            popupItems.add(
                DevicePopupItem(
                    fragment.getString(R.string.edit_collection_point_page_title),
                    fragment.getDrawable(R.drawable.ic_frame_edit_details),
                    ChannelDetail(channel, fragment)
                )
            )
        }
        // Preview is added unconditionally, so the channel menu always has at least one entry.
        popupItems.add(
            DevicePopupItem(
                fragment.getString(R.string.son_Preview),
                fragment.getDrawable(R.drawable.ic_frame_video_preview),
                ChannelPreview(
                    deviceId,
                    fragment,
                    channel
                )
            )
        )

        // Advanced configuration needs both WebCJ and IOTTUNNEL in the device ability, and
        // NoWebService must be absent from the channel ability.
        if (channel.deviceAbility.contains("WebCJ") && channel.deviceAbility.contains("IOTTUNNEL")
            && !channel.channelAbility.contains("NoWebService")
        ) {
            popupItems.add(
                DevicePopupItem(
                    fragment.getString(R.string.son_AdvancedConfiguration),
                    fragment.getDrawable(R.drawable.ic_frame_advance_config),
                    ChannelConfiguration(deviceId, fragment, channel)
                )
            )
        }
        if (dotOp is ImageView) {
            dotOp.setColorFilter(dotOp.context.resources.getColor(R.color.HDUIColorMWPicker))
        }
        // The listener, offset and tint reset mirror the device menu, so any change to popup
        // behaviour belongs in both places.
        HDPopup.popupList(
            dotOp.context, popupItems,
            object : HDPopup.OnPopItemClickListener<PopupItem> {
                override fun onItemClick(position: Int, item: PopupItem, popup: IHDPopup) {
                    popup.dismiss()
                    val op = (item as DevicePopupItem).operation
                    op.operate()
                }
            }
        ).offset(getDp(4)).show(dotOp).onDismiss {
            (dotOp as? ImageView)?.run {
                setColorFilter(dotOp.context.resources.getColor(R.color.color_frame_86909c))
            }
        }
    }



}
