/*
 * Helpers that derive a playback token and a type label from DeviceEntity, and find the Activity
 * behind a Context.
 */
package com.mm.android.mobilecommon.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.unifiedapimodule.ProviderManager

object Utils {

    /**
     * A non-empty paasToken wins; a Paas device without one gets "".
     */
    @JvmStatic
    fun getPlayToken(entity: DeviceEntity?): String {
        var token = "";
        if (entity == null) {
            return token
        }
        val paasToken = entity.paasToken
        if (paasToken != null && paasToken.isNotEmpty()) {
            return paasToken
        }
        // Other devices use the account's openUserToken, or "" when there is no user info.
        if (!entity.isPaasDevice()) {
            token = ProviderManager.getAccountProvider().getUserInfo()?.openUserToken ?: ""
        }
        return token
    }

    /**
     * Types 5 and 15 map to "DB", 6 and 24 to "DS", 11 to "ARC", and every other type or a null
     * entity to "".
     */
    @JvmStatic
    fun getDeviceTypeBackUp(entity: DeviceEntity?): String {
        if (entity == null) {
            return ""
        }
        return when (entity.getDeviceType()) {
            5 -> {
                "DB"
            }
            6 -> {
                "DS"
            }
            15 -> {
                "DB"
            }
            24 -> {
                "DS"
            }
            11 -> {
                "ARC"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers recursively until it reaches an Activity; returns null for a
     * bare non-Activity context.
     */
    fun getActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> getActivity(context.baseContext)
        else -> null
    }
}
