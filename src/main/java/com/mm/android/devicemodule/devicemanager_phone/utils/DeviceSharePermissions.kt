/*
 * Decides whether a device may be shared and deposited, and returns Pair(share, deposit). A base
 * decision comes first, from the region flag, the id threshold, the share state, the type and the
 * online state. Later rules can only override it, so their order matters: a zero shareEnable,
 * online shared type-11 devices, types 17, 5 and 15, and last a stored per-country deposit flag. A
 * device without cloud info gets (false, false).
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.SPUtils
import com.mm.android.unifiedapimodule.ProviderManager

fun getSharePermissions(device: Device?, mIsImouLC: Boolean): Pair<Boolean, Boolean> {
    var hasSharedPermission = false
    var hasDepositPermission = false
    val mDevInfo = device?.cloudDevice
    if (mDevInfo == null) {
        return Pair(hasSharedPermission, hasDepositPermission)
    } else {
        //国内云产商展示共享设备以及存押策略
        if (ProviderManager.getDMSSLocalDataProvider()
                .isDCloudSelectCountry && device.id >= 1000000L && mDevInfo.isShared != 1 && mDevInfo.deviceType != 6 && mDevInfo.deviceType != 24 && "true".equals(
                mDevInfo.isOnline,
                true
            )
        ) {
            //用户没有共享设备
            hasSharedPermission = true
            // Deposit needs both: not (mIsImouLC and platform 100), and supportDeposit true.
            hasDepositPermission =
                !(mIsImouLC && ProviderManager.getAppProvider().currentPlatform == 100)
            //开启存押按钮
            if (hasDepositPermission) {
                hasDepositPermission = mDevInfo.supportDeposit()
            }
        } else if (!ProviderManager.getDMSSLocalDataProvider()
                .isDCloudSelectCountry && device.id >= 1000000L && mDevInfo.isShared != 1 && mDevInfo.deviceType != 6 && "true".equals(
                mDevInfo.isOnline,
                true
            )
        ) {
            // Outside isDCloudSelectCountry, type 24 is not excluded and deposit is never granted.
            // isOnline is compared ignoring case, so "TRUE" counts and null does not.
            hasSharedPermission = true
            hasDepositPermission = false
        }

        //过滤网关共享次数为0的设备
        if (mDevInfo.shareEnable == 0) {
            hasSharedPermission = mDevInfo.isShared != 1
            hasDepositPermission = false
        }

        //在线的被共享网关设备既不可共享也不可存押
        if (device.id >= 1000000L && mDevInfo.shareEnable != 0) {
            if (mDevInfo.isShared == 1 && mDevInfo.deviceType == 11 && "true".equals(
                    mDevInfo.isOnline,
                    true
                )
            ) {
                hasSharedPermission = false
                hasDepositPermission = false
            }
        }

        if (device.id >= 1000000L) {
            // These types never get deposit; they lose share only when they are shared and online.
            if (mDevInfo.deviceType == 17 || mDevInfo.deviceType == 5 || mDevInfo.deviceType == 15) {
                if (mDevInfo.isShared == 1 && "true".equals(
                        mDevInfo.isOnline,
                        true
                    )
                ) {
                    hasSharedPermission = false
                }
                hasDepositPermission = false
            }
        }

        // A missing preference reads as true, so deposit is cleared only when the stored flag is
        // false.
        val selectCountrySupportDeposit = SPUtils.get(
            "select_country_support_deposit",
            "is_support_deposit",
            true
        )
        //根据营业执照地区来展示是否支持存押
        if ((selectCountrySupportDeposit as Boolean).not()){
            hasDepositPermission = false
        }

        return Pair(hasSharedPermission, hasDepositPermission)
    }
}
