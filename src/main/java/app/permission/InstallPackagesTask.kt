/*
 * Runs the install-packages step of a permission chain. It moves on with next() when the builder
 * doesn't need it, when the device SDK or builder.sdkInt() is below O, or when installs are
 * already allowed. Otherwise it asks through the requester, and the answer goes to
 * builder.requestInstall.
 */
package app.permission

import android.Manifest
import android.os.Build

internal class InstallPackagesTask(
    permissionBuilder: PermissionBuilder,
) : PermissionTask(permissionBuilder) {
    override fun run() {
        if (!builder.needsInstallPackages() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O || builder.sdkInt() < Build.VERSION_CODES.O) {
            next()
            return
        }

        if (builder.context().packageManager.canRequestPackageInstalls()) {
            next()
            return
        }

        if (builder.requester != null) {
            builder.requester?.request(chainTask, mutableListOf(Manifest.permission.REQUEST_INSTALL_PACKAGES), true)
            return
        }

        // With no requester the step is passed without asking.
        next()
    }

    override fun onPermissionResult(permissions: List<String>) {
        builder.requestInstall(this)
    }

    companion object
}
