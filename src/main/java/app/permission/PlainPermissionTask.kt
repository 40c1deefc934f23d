/*
 * Runs the ordinary runtime-permission step. run() splits builder.permissions into those already
 * granted, which it records in builder.grantedPermissions, and those still ungranted. Only the
 * first pass that has a requester asks for the ungranted ones; later passes go to
 * builder.requestPermissions.
 */
package app.permission

import permission.PermissionChecker

internal class PlainPermissionTask(
    permissionBuilder: PermissionBuilder,
) : PermissionTask(permissionBuilder) {
    override fun run() {
        val ungrantedPermissions = mutableListOf<String>()
        for (permission in builder.permissions) {
            if (PermissionChecker.isGranted(builder.context(), permission)) {
                builder.grantedPermissions.add(permission)
                continue
            }

            ungrantedPermissions.add(permission)
        }

        if (ungrantedPermissions.isEmpty()) {
            next()
            return
        }

        // firstRequest is cleared before asking, so a rerun of this task takes the
        // requestPermissions path instead of the requester.
        if (builder.firstRequest && builder.requester != null) {
            builder.firstRequest = false
            builder.askedPermissions.addAll(ungrantedPermissions)
            builder.requester?.request(chainTask, ungrantedPermissions, true)
            return
        }

        // Passes the full builder.permissions list, not only the ungranted names.
        builder.requestPermissions(builder.permissions, this)
    }

    override fun onPermissionResult(permissions: List<String>) {
        // Union of the granted set and the given names. For example, granted {CAMERA} plus []
        // gives {CAMERA}, so next() is reached only when both are empty.
        val combinedPermissions: MutableSet<String> = HashSet(builder.grantedPermissions)
        combinedPermissions.addAll(permissions)

        if (combinedPermissions.isNotEmpty()) {
            builder.requestPermissions(combinedPermissions, this)
            return
        }

        next()
    }
}
