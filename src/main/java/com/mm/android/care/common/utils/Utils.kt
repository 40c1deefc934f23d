/*
 * Small helpers: a device-type label for a DeviceEntity, the play token for a device, and the
 * Activity behind a Context.
 */
package com.mm.android.care.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.entity.user.UniUserInfo

object Utils {
    @JvmStatic
    fun getDeviceTypeBackUp(device: DeviceEntity?): String {
        return if(device==null) {
            ""
        }else{
            // Types 5 and 15 both map to DB, and 6 and 24 both map to DS. A null device or any
            // other type gives an empty string.
            when(device.deviceType){
                5->"DB"
                6,24->"DS"
                11->"ARC"
                15->"DB"
                else->""
            }
        }
    }

    @JvmStatic
    fun getPlayToken(device: DeviceEntity?): String {
        // Devices with isPaasDevice set use their own paasToken; all others use the logged-in
        // account's openUserToken. A null device or a missing token gives an empty string.
        return if (device == null) {
            ""
        } else if (device.isPaasDevice) {
            device.paasToken ?: ""
        } else {
            val userInfo: UniUserInfo? = ProviderManager.getAccountProvider().userInfo
            userInfo?.openUserToken ?: ""
        }
    }

    fun getActivity(context: Context): Activity? {
        // Activity must be tested before ContextWrapper, because an Activity is itself a
        // ContextWrapper. Wrappers are unwrapped through baseContext until an Activity or a
        // non-wrapper Context is reached; the latter gives null.
        return when (context) {
            is Activity -> {
                context
            }

            is ContextWrapper -> {
                getActivity(context.baseContext)
            }

            else -> {
                null
            }
        }
    }
}
