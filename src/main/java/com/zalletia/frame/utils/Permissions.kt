/*
 * Wraps PermissionRequester in one static call: onGranted runs once the permissions are granted, a
 * denial shows a fixed refusal message, and the settings callback is ignored.
 */
package com.zalletia.frame.utils

import android.content.Context
import app.permission.PermissionRequester
import com.zalletia.frame.R
import plugin.PluginInitializer

object Permissions {

    @JvmStatic
    fun requestPermissions(
        context: Context,
        permissions: Array<out String>,
        message: String,
        onGranted: () -> Unit,
    ) {
        PermissionRequester(object : PermissionRequester.PermissionListener {
            override fun onPermissionGranted() {
                onGranted.invoke()
            }

            override fun onPermissionDenied() {
                PluginInitializer.showMessage(R.string.permission_refused_tips)
            }

            override fun onPermissionSetting(isSetting: Boolean) {}
        }).requestWithMessage(context, permissions, message)
    }
}
