/*
 * Runs the write-system-settings step. From M it moves on when writing is already allowed.
 * Otherwise it asks the requester and sends the answer to builder.requestWriteSettings. Below M it
 * records WRITE_SETTINGS as granted without asking.
 */
package app.permission

import android.Manifest
import android.os.Build
import android.provider.Settings

internal class WriteSettingsPermissionTask(
    permissionBuilder: PermissionBuilder,
) : PermissionTask(permissionBuilder) {
    override fun run() {
        if (!builder.needsWriteSettings()) {
            next()
            return
        }

        // Settings.System.canWrite exists from M, and the check uses the device SDK and the builder's sdkInt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && builder.sdkInt() >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(builder.context())) {
                next()
                return
            }

            if (builder.requester != null) {
                builder.requester?.request(chainTask, mutableListOf(Manifest.permission.WRITE_SETTINGS), true)
                return
            }

            // With no requester, the step moves on with WRITE_SETTINGS in neither set.
            next()
            return
        }

        // Below M there is no runtime check. The name joins the granted set and leaves the denied
        // set, so it is never in both.
        builder.grantedPermissions.add(Manifest.permission.WRITE_SETTINGS)
        builder.deniedPermissions.remove(Manifest.permission.WRITE_SETTINGS)
        next()
    }

    override fun onPermissionResult(permissions: List<String>) {
        builder.requestWriteSettings(this)
    }
}
