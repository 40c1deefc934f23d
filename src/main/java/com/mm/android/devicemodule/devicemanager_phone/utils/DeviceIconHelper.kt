/*
 * Turns a device record into a drawable resource id for its icon, with two small status checks
 * that read the same record. getDeviceIconRes prefers the cloud record and tries its rules in a
 * fixed order: the dual-eye flag, then type 0 with a channel count, then the hwid checks, and last
 * the deviceType table. Without a cloud record it falls back to the local type and channel count.
 * The public helpers call one another, so a change to getIconResByType reaches every path.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import android.widget.ImageView
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.ext.isARC3000H
import com.mm.android.mobilecommon.ext.isARC3800H
import com.mm.android.unifiedapimodule.ProviderManager
import resources6.DrawableRes2

object DeviceIconHelper {

    @JvmStatic
    fun setDeviceIcon(imageView: ImageView, device: Device?) {
        imageView.setImageResource(getDeviceIconRes(device))
    }

    @JvmStatic
    fun getDeviceIconRes(device: Device?): Int {
        // A null device, or one with no cloud record, goes to the local mapping, and that mapping
        // gives the default icon for a null device.
        val cloudDevice = device?.cloudDevice
            ?: return getIconResByDevice(device)

        val deviceType = cloudDevice.deviceType
        return when {
            // The dual-eye check comes first, so types 33 and 34 use their own icons; any other
            // type of a dual-eye device goes straight to the type table and skips the hwid checks.
            device.isDualEye() -> when (deviceType) {
                33 -> DrawableRes2.deviceIconType33
                34 -> DrawableRes2.deviceIconType34
                else -> getIconResByType(deviceType)
            }

            // Type 0 with 0 or more channels gets the type-3 icon before any hwid check; for
            // example, type 0 with 4 channels gives deviceIconType3, while a negative count goes
            // on to the hwid checks.
            deviceType == 0
                    && device.channelCount >= 0 -> DrawableRes2.deviceIconType3

            else -> when {
                // The hwid checks override the type table, so a device of type 5 whose hwid passes
                // isARC3000H gets arc3000hDeviceIcon, not deviceIconType5.
                isARC3000H(cloudDevice.hwid) -> DrawableRes2.arc3000hDeviceIcon
                isARC3800H(cloudDevice.hwid) -> DrawableRes2.arc3800hDeviceIcon
                else -> getIconResByType(deviceType)
            }
        }
    }

    @JvmStatic
    fun getIconResByHwid(hwid: String?, deviceType: Int): Int {
        return when {
            isARC3000H(hwid) -> DrawableRes2.arc3000hDeviceIcon
            isARC3800H(hwid) -> DrawableRes2.arc3800hDeviceIcon
            else -> getIconResByType(deviceType)
        }
    }

    @JvmStatic
    fun getIconResByType(deviceType: Int): Int {
        // Several types share an icon: 5 and 15, 13 and 14, 25 and 32, 37 and 38; type 11 maps to
        // arc3000hDeviceIcon. Type 2 and every unlisted type, such as 0, 1, 4 or 10, get the
        // default icon.
        return when (deviceType) {
            2 -> DrawableRes2.defaultDeviceIcon
            3 -> DrawableRes2.deviceIconType3
            5 -> DrawableRes2.deviceIconType5
            6 -> DrawableRes2.deviceIconType6
            7 -> DrawableRes2.deviceIconType7
            8 -> DrawableRes2.deviceIconType8
            9 -> DrawableRes2.deviceIconType9
            11 -> DrawableRes2.arc3000hDeviceIcon
            12 -> DrawableRes2.deviceIconType12
            13 -> DrawableRes2.deviceIconType13
            14 -> DrawableRes2.deviceIconType13
            15 -> DrawableRes2.deviceIconType5
            16 -> DrawableRes2.deviceIconType16
            17 -> DrawableRes2.deviceIconType17
            19 -> DrawableRes2.deviceIconType19
            20 -> DrawableRes2.deviceIconType20
            21 -> DrawableRes2.deviceIconType21
            23 -> DrawableRes2.deviceIconType23
            24 -> DrawableRes2.deviceIconType24
            25 -> DrawableRes2.deviceIconType25
            26 -> DrawableRes2.deviceIconType26
            27 -> DrawableRes2.deviceIconType27
            28 -> DrawableRes2.deviceIconType28
            29 -> DrawableRes2.deviceIconType29
            31 -> DrawableRes2.deviceIconType31
            32 -> DrawableRes2.deviceIconType25
            33 -> DrawableRes2.deviceIconType33
            34 -> DrawableRes2.deviceIconType34
            35 -> DrawableRes2.deviceIconType35
            36 -> DrawableRes2.deviceIconType36
            37 -> DrawableRes2.deviceIconType37
            38 -> DrawableRes2.deviceIconType37
            39 -> DrawableRes2.deviceIconType39
            else -> DrawableRes2.defaultDeviceIcon
        }
    }

    @JvmStatic
    fun getIconResByDevice(device: Device?): Int =
        if (device != null) {
            // Reads the local type field, not the cloud deviceType.
            getIconResByTypeAndChannel(device.type, device.channelCount)
        } else {
            DrawableRes2.defaultDeviceIcon
        }

    /**
     * Icon by the device's local type and channel count
     */
    @JvmStatic
    fun getIconResByTypeAndChannel(type: Int?, channelCount: Int): Int {
        // A null type matches no branch and gets the default icon. For type 0, one channel gives
        // the default icon and any other count of 0 or more gives the type-3 icon; for example, 0
        // with 8 channels gives deviceIconType3, and 0 with -1 gives the default.
        return when {
            type == 4 -> DrawableRes2.deviceIconType17
            type == 1 -> DrawableRes2.deviceIconType12
            type == 2 -> DrawableRes2.arc3000hDeviceIcon
            type == 3 -> DrawableRes2.localDeviceIconType3
            type == 0
                    && channelCount == 1 -> DrawableRes2.defaultDeviceIcon

            type == 0
                    && channelCount >= 0 -> DrawableRes2.deviceIconType3

            else -> DrawableRes2.defaultDeviceIcon
        }
    }

    /**
     * Whether the device is online
     */
    @JvmStatic
    fun isOnline(device: Device?) =
        "true" == device?.cloudDevice?.isOnline

    /**
     * Whether the upgrade function is supported
     */
    @JvmStatic
    fun hasUpgradeFunction(device: Device?) = device?.cloudDevice?.let {
        // True only when canBeUpgrade is exactly 1 and the compatible provider reports the
        // configure function; a null device or a missing cloud record gives false.
        it.canBeUpgrade == 1
                && ProviderManager.getDMSSDeviceCompatibleProvider().hasConfigureFunction(it)
    } ?: false

}
