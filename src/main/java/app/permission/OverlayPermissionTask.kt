/*
 * Runs the draw-over-other-apps step. From M it moves on when overlays are already allowed.
 * Otherwise it asks the requester and routes the answer to builder.requestOverlay. Below M it
 * records the permission as granted without asking.
 */
package app.permission

import android.Manifest
import android.os.Build
import android.provider.Settings

internal class OverlayPermissionTask(
    permissionBuilder: PermissionBuilder,
) : PermissionTask(permissionBuilder) {
    override fun run() {
        if (!builder.needsOverlay()) {
            next()
            return
        }

        // canDrawOverlays exists from M, and the check uses the device SDK and the builder's sdkInt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && builder.sdkInt() >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(builder.context())) {
                next()
                return
            }

            if (builder.requester != null) {
                builder.requester?.request(chainTask, mutableListOf(Manifest.permission.SYSTEM_ALERT_WINDOW), true)
                return
            }

            // With no requester, the step moves on without recording SYSTEM_ALERT_WINDOW as
            // granted or denied.
            next()
            return
        }

        // Below M there is no runtime check. The name is added to the granted set and taken out of
        // the denied set, so the two sets never both hold it.
        builder.grantedPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW)
        builder.deniedPermissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW)
        next()
    }

    override fun onPermissionResult(permissions: List<String>) {
        builder.requestOverlay(this)
    }
}
