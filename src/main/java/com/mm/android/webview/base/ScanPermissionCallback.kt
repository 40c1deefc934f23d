/*
 * Handles permission results from the hipermission library: a granted permission opens the scanner
 * through the WebViewManager, a denial shows a long toast, and closing or finishing does nothing.
 */
package com.mm.android.webview.base

import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.mm.android.webview.R

import me.weyye.hipermission.PermissionCallback

class ScanPermissionCallback(private val activity: FragmentActivity, private val manager: WebViewManager) :
    PermissionCallback {
    override fun onClose() {

    }

    override fun onDeny(permission: String, position: Int) {
        Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_LONG).show()
    }

    override fun onFinish() {

    }

    override fun onGuarantee(permission: String, position: Int) {
        // The scanner opens once for each onGuarantee call, with no check on which permission was
        // granted.
        manager.openScanner()
    }
}
