/*
 * Splits a list of permission names into two ordered, duplicate-free sets and wraps them in a
 * PermissionRequest2. Names in PermissionGroups' grouped list go to the grouped set and all others
 * go to the ordered set. Two platform rules then move background location or notification
 * permission out of the grouped set, depending on the device SDK and the app's target SDK.
 * createRequestFromArray is a vararg front end to createRequest.
 */
package permission

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import groups.PermissionGroups
import app.permission.PermissionRequest2

class PermissionRequestBuilder {

    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    fun createRequest(permissionArray: List<String>): PermissionRequest2{
        // LinkedHashSet keeps the caller's order and drops duplicates, so a permission passed
        // twice yields one entry.
        val orderedPermissions = LinkedHashSet<String>()
        val groupedPermissions = LinkedHashSet<String>()
        val sdkVersion = Build.VERSION.SDK_INT

        // The target SDK comes from the activity when one is set. If neither source yields a
        // value, both SDK rules below are skipped.
        val targetVersion = if ((activity as? Context) != null) {
            activity?.applicationInfo?.targetSdkVersion
        } else {
            fragment?.requireContext()?.applicationInfo?.targetSdkVersion
        }

        // 对所有的权限进行分组
        for (permission in permissionArray) {
            if (PermissionGroups.getGroupedPermissions().contains(permission)) {
                groupedPermissions.add(permission)
            } else {
                orderedPermissions.add(permission)
            }
        }

        // 处理 Android 10 和 11 上的后台定位逻辑
        if (groupedPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && targetVersion != null) {
            // On API 29 background location always moves to the ordered set. On API 30 with
            // targetSdk 29 it moves, but with targetSdk 30 it stays grouped.
            if (sdkVersion == 29) {
                // 如果是 Android 10，把后台定位权限移到普通权限中
                groupedPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                orderedPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else if (sdkVersion == 30 && targetVersion < 30) {
                // 如果是 Android 11 并且 targetSdk < 30，把后台定位权限移到普通权限中
                groupedPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                orderedPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }

        // 处理 Android 13 上通知权限逻辑
        if (groupedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS) && targetVersion != null) {
            // Moved only when both device and target are at API 33 or above. For example, device
            // 34 with target 32 leaves it grouped.
            if (sdkVersion >= 33 && targetVersion >= 33) {
                groupedPermissions.remove(Manifest.permission.POST_NOTIFICATIONS)
                orderedPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        return PermissionRequest2(activity, fragment, orderedPermissions, groupedPermissions)
    }

    fun createRequestFromArray(vararg permissionArray: String): PermissionRequest2{
        return createRequest(permissionArray.asList())
    }
}
