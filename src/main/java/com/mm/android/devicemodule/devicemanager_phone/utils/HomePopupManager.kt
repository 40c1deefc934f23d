/*
 * Builds the item lists for two home-screen popups: a per-device action menu and an add-device
 * menu. Each item pairs a localized label and icon with a click callback, and device-menu items
 * also carry an integer type. buildHomeMenu picks items from the device's cloud record,
 * maintenance status, sharing permissions and list position, and appends them in a fixed order
 * that the popup shows as is. Each add-device item opens the add-device flow through the provider
 * with its own request code, some only after checkAndShowLoginDialog runs its callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.multipleChannelSupport
import com.mm.android.unifiedapimodule.ProviderManager
import resources6.DrawableRes2
import resources6.StringRes2

/**
 * Factory for the home-screen device popup/menu definitions.
 */
object HomePopupManager {

    /**
     * The device-detail item is always added first and the top item, when present, is always last;
     * a null device never gets the export, borrowing-details, alarm or door-record items.
     */
    @JvmStatic
    fun buildHomeMenu(
        target: Any,
        context: Context,
        position: Int,
        device: Device?,
        isImouLC: Boolean
    ): List<TypedActionItem> {
        // The pair's first value controls the share item and its second controls the deposit item
        // in the lend branch.
        val sharePermissions = getSharePermissions(device, isImouLC)
        val isShareEnable = sharePermissions.first
        val isLendEnable = sharePermissions.second
        val hasUpgradeFunction = DeviceIconHelper.hasUpgradeFunction(device)
        // A device counts as local when it has no cloud record, and only local devices get the
        // export item.
        val isLocalDevice = device != null && device.getCloudDevice() == null

        val menuList = ArrayList<TypedActionItem>()

        // The third argument is the menu item type.
        menuList.add(TypedActionItem(
            context.getString(StringRes2.device_detail),
            ContextCompat.getDrawable(context, if (hasUpgradeFunction) DrawableRes2.home_menu_detail_upgrade else DrawableRes2.home_menu_detail),
            0
        ) { DeviceRouteUtils.openDeviceDetail(target, device, isImouLC) })

        if (isLocalDevice) {
            menuList.add(TypedActionItem(
                context.getString(StringRes2.my_module_device_export),
                ContextCompat.getDrawable(context, DrawableRes2.home_menu_export),
                5
            ) { DeviceRouteUtils.openDeviceLabel(target, device) })
        }

        if (isShareEnable) {
            menuList.add(TypedActionItem(
                context.getString(StringRes2.home_module_device_share),
                ContextCompat.getDrawable(context, DrawableRes2.home_menu_share),
                1
            ) { DeviceRouteUtils.openDeviceShare(target, device) })
        }

        // A lent-out device gets the borrowing-details item in place of any deposit item, so the
        // two are never shown together; without a cloud record, isShared is null and the != 1 test
        // passes.
        if (device != null && device.getMaintenanceStatus() == Device.MaintenanceStatus.LendOut.value && device.getCloudDevice()?.isShared != 1) {
            menuList.add(TypedActionItem(
                context.getString(StringRes2.Device_Borrowing_Details),
                ContextCompat.getDrawable(context, DrawableRes2.home_menu_borrowing_details),
                7
            ) { DeviceRouteUtils.openBorrowDetails(target, device) })
        } else if (isLendEnable) {
            // Entrusted, UnderReview or Rejected status only switches the label to deposit detail;
            // the click still opens the same trusteeship page.
            val isTrustShip =
                (device != null && device.getMaintenanceStatus() == Device.MaintenanceStatus.Entrusted.value) ||
                        (device != null && device.getMaintenanceStatus() == Device.MaintenanceStatus.UnderReview.value) ||
                        (device != null && device.getMaintenanceStatus() == Device.MaintenanceStatus.Rejected.value)
            menuList.add(TypedActionItem(
                context.getString(if (isTrustShip) StringRes2.home_module_device_deposit_detail else StringRes2.home_module_device_deposit),
                ContextCompat.getDrawable(context, DrawableRes2.home_menu_deposit),
                2
            ) { DeviceRouteUtils.openTrusteeshipPage(target, device) })
        }

        // The alarm service item needs a cloud record that is not shared, an id of at least
        // 1000000 and a cloud deviceType of 11; all four must hold.
        if (device != null && device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice()?.isShared != 1 && device.getCloudDevice()?.deviceType == 11) {
            menuList.add(TypedActionItem(
                context.getString(StringRes2.Alarm_Security_Service),
                ContextCompat.getDrawable(context, DrawableRes2.home_menu_alarm_service),
                3
            ) { DeviceRouteUtils.postGatewayAlarm(device) })
        }

        if (device != null && device.getId() >= 1000000 && device.getCloudDevice() != null) {
            // Either check is enough: the cloud record's DoorOpenRecord ability or
            // multipleChannelSupport for the same key.
            if (device.getCloudDevice()?.hasAbility("DoorOpenRecord") == true || device.multipleChannelSupport("DoorOpenRecord")) {
                menuList.add(TypedActionItem(
                    context.getString(StringRes2.function_open_door_record),
                    ContextCompat.getDrawable(context, DrawableRes2.home_menu_door_record),
                    6
                ) { DeviceRouteUtils.openDoorOpenRecord(target, device) })
            }
        }

        // Position 0 gets no top item, since that device already heads the list; the item's
        // callback is empty, so only its type 4 marks what it does.
        if (position > 0) {
            menuList.add(TypedActionItem(
                context.getString(StringRes2.device_top),
                ContextCompat.getDrawable(context, DrawableRes2.home_menu_top),
                4
            ) {})
        }

        return menuList
    }

    /**
     * The request codes 100, 106, 101, 102 and 103 are the only thing that tells the add flow
     * which mode was picked.
     */
    fun buildAddDeviceMenuItems(context: Context): List<ActionItem> {
        val menuItemList = ArrayList<ActionItem>()

        menuItemList.add(ActionItem(
            context.getString(StringRes2.device_module_device_scan_qr),
            ContextCompat.getDrawable(context, DrawableRes2.add_menu_scan_qr)
        ) {
            checkAndShowLoginDialog(context) {
                goAddDeviceActivity(context, 100)
            }
        })

        menuItemList.add(ActionItem(
            context.getString(StringRes2.add_device_manual),
            ContextCompat.getDrawable(context, DrawableRes2.add_menu_manual)
        ) {
            checkAndShowLoginDialog(context) {
                goAddDeviceActivity(context, 106)
            }
        })

        // IP/domain entry opens the add flow directly, without the login check used by scan,
        // manual and online search.
        menuItemList.add(ActionItem(
            context.getString(StringRes2.ip_domian),
            ContextCompat.getDrawable(context, DrawableRes2.add_menu_ip_domain)
        ) { goAddDeviceActivity(context, 101) })

        menuItemList.add(ActionItem(
            context.getString(StringRes2.online_search),
            ContextCompat.getDrawable(context, DrawableRes2.add_menu_online_search)
        ) {
            checkAndShowLoginDialog(context) {
                goAddDeviceActivity(context, 102)
            }
        })

        // Cloud import is added only when the local data provider reports isEasyViewerLite or
        // isEasyViewerPlus.
        if (ProviderManager.getDMSSLocalDataProvider().isEasyViewerLite() || ProviderManager.getDMSSLocalDataProvider().isEasyViewerPlus()) {
            menuItemList.add(ActionItem(
                context.getString(StringRes2.device_type_cloud_import),
                ContextCompat.getDrawable(context, DrawableRes2.add_menu_cloud_import)
            ) { goAddDeviceActivity(context, 103) })
        }
        return menuItemList
    }

    /**
     * Passes the context and request code through to the device-add provider unchanged.
     */
    private fun goAddDeviceActivity(context: Context, requestCode: Int) {
        ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(context, requestCode)
    }
}
