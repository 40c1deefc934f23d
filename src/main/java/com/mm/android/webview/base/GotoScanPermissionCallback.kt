/*
 * Permission callback for opening the scanner: when a permission is granted it asks WebViewManager
 * to start the capture activity, and when one is denied it shows a long toast, while close and
 * finish do nothing.
 */
package com.mm.android.webview.base

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import me.weyye.hipermission.PermissionCallback
import res.Strings

class GotoScanPermissionCallback(private val activity: FragmentActivity, private val manager: WebViewManager):
    PermissionCallback {
    override fun onClose() {
    }

    override fun onFinish() {
    }

    override fun onDeny(permission: String, position: Int) {
        Toast.makeText(activity, Strings.permissionDeniedTip, Toast.LENGTH_LONG).show()
    }

    override fun onGuarantee(permission: String, position: Int) {
        manager.startCaptureActivity()
    }
}
