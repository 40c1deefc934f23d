/*
 * Runs the all-files storage step. It moves on when the step isn't needed, below R, or when the
 * app already manages external storage. Otherwise it asks the requester, and the answer goes to
 * builder.requestManageStorage.
 */
package app.permission

import android.Manifest
import android.os.Build
import android.os.Environment

internal class ManageStorageTask(
    permissionBuilder: PermissionBuilder,
) : PermissionTask(permissionBuilder) {
    override fun run() {
        // Only the device SDK is checked here, not builder.sdkInt() as in the install step.
        if (!builder.needsManageStorage() || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            next()
            return
        }

        if (Environment.isExternalStorageManager()) {
            next()
            return
        }

        if (builder.requester != null) {
            builder.requester?.request(chainTask, mutableListOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE), true)
            return
        }

        next()
    }

    override fun onPermissionResult(permissions: List<String>) {
        builder.requestManageStorage(this)
    }

    companion object
}
