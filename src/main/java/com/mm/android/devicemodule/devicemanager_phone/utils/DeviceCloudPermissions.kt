/*
 * Computes a (share, deposit) pair of flags for a device from its cloud fields, the DCloud country
 * setting, the current platform and a stored preference. A base rule picks the pair, then later
 * checks can only narrow it, except that shareEnable 0 may turn sharing back on for a device not
 * shared to this user.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.SPUtils
import com.mm.android.unifiedapimodule.ProviderManager

fun getDepositShareFlags(device: Device?, mIsImouLC: Boolean): Pair<Boolean, Boolean> {
    // A null device or a missing cloud device returns (false, false).
    val cloudDevice = device?.cloudDevice ?: return false to false

    var enableDeposit: Boolean
    var enableShare: Boolean

    if (ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry && device.id >= 1000000
        && cloudDevice.isShared != 1 && cloudDevice.deviceType != 6 && cloudDevice.deviceType != 24
        && "true".equals(cloudDevice.isOnline, ignoreCase = true)) {
        enableDeposit = if (mIsImouLC && ProviderManager.getAppProvider().currentPlatform == 100) {
            false
        } else {
            cloudDevice.supportDeposit()
        }
        enableShare = true
    } else {
        // Outside a DCloud-selected country, sharing needs the same id, shared, type 6 and online
        // checks but not the type 24 exclusion, and deposit stays off.
        enableShare = (!ProviderManager.getDMSSLocalDataProvider()
            .isDCloudSelectCountry && device.id >= 1000000) 
            && cloudDevice.isShared != 1 && cloudDevice.deviceType != 6 
            && "true".equals(cloudDevice.isOnline, ignoreCase = true)
        enableDeposit = false
    }
    if (cloudDevice.shareEnable == 0) {
        enableShare = cloudDevice.isShared != 1
        enableDeposit = false
    }

    if (device.id >= 1000000 && cloudDevice.shareEnable != 0 && cloudDevice.isShared == 1 
        && cloudDevice.deviceType == 11 && "true".equals(cloudDevice.isOnline, ignoreCase = true)) {
        enableShare = false
        enableDeposit = false
    }

    if (device.id >= 1000000 && (cloudDevice.deviceType == 17 || cloudDevice.deviceType == 5 || cloudDevice.deviceType == 15)) {
        if (cloudDevice.isShared == 1 && "true".equals(cloudDevice.isOnline, ignoreCase = true)) {
            enableShare = false
            enableDeposit = false
        } else {
            enableDeposit = false
        }
    }

    // The preference defaults to true, so deposit is turned off only when it was stored as false.
    val isSelectCountrySupportDeposit = SPUtils.get("select_country_support_deposit", "is_support_deposit", true) as Boolean

    if (isSelectCountrySupportDeposit == false) {
        enableDeposit = false
    }

    return enableShare to enableDeposit
}
