/*
 * Runs the notification step. It moves on when the step isn't needed or PermissionChecker reports
 * notifications enabled. Otherwise it asks the requester for POST_NOTIFICATIONS and routes the
 * answer to builder.requestNotification.
 */
package app.permission

import android.Manifest
import permission.PermissionChecker

internal class NotificationPermissionTask(
    permissionBuilder: PermissionBuilder,
) : PermissionTask(permissionBuilder) {
    override fun run() {
        if (!builder.needsNotification()) {
            next()
            return
        }

        // No SDK level is checked before this call.
        if (PermissionChecker.areNotificationsEnabled(builder.context())) {
            next()
            return
        }

        if (builder.requester != null) {
            builder.requester?.request(chainTask, mutableListOf(Manifest.permission.POST_NOTIFICATIONS), true)
            return
        }

        next()
    }

    override fun onPermissionResult(permissions: List<String>) {
        builder.requestNotification(this)
    }
}
