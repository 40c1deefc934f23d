/*
 * Splits a list of Android permissions into ordinary ones and ones that PermissionGroups marks as
 * special, then wraps both sets in a PermissionRequest. Background location and notification
 * permissions are moved back into the ordinary set when the device OS level and the app's target
 * SDK allow them to be requested together with the others. Both sets keep their input order and
 * drop duplicates.
 */
package permission.helper

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galtedex.core.utils.permission.request.PermissionRequest
import permissiondialog.PermissionGroups

/**
 * FileName: PermissionRequestBuilder
 * Profile: 权限请求build
 */
class PermissionRequestBuilder(activity: FragmentActivity) {
    private var activity: FragmentActivity? = activity
    private var fragment: Fragment? = null

    fun buildRequest(permissions: List<String>): PermissionRequest {
        // permissions requested the normal way
        val perms: MutableCollection<String> = LinkedHashSet()
        // permissions listed by PermissionGroups as special
        val extraPerms: MutableCollection<String> = LinkedHashSet()
        val sdkInt = Build.VERSION.SDK_INT
        val currentActivity = activity
        // The target SDK comes from the activity, with the fragment's context as fallback. If it
        // stays null, neither permission is moved below.
        val targetSdkVersion = if (currentActivity != null) {
            currentActivity.applicationInfo?.targetSdkVersion
        } else {
            fragment?.requireContext()?.applicationInfo?.targetSdkVersion
        }
        // Each permission goes into exactly one set. A duplicate in the input is kept only once,
        // at its first position.
        for (permission in permissions) {
            if (PermissionGroups.getExtraPermissions().contains(permission)) {
                extraPerms.add(permission)
            } else {
                perms.add(permission)
            }
        }
        // 在Android 10，或Android 11且targetSdk低于30时，后台定位权限与普通权限一起申请
        if (extraPerms.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && targetSdkVersion != null && (sdkInt == Build.VERSION_CODES.Q || sdkInt == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R)) {
            // Example: on API 30 with target 29 the permission moves; with target 30 it stays
            // special. On API 29 it moves whatever the target.
            extraPerms.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            perms.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        // 系统版本与targetSdk均不低于33时，通知权限与普通权限一起申请
        if (extraPerms.contains(Manifest.permission.POST_NOTIFICATIONS) && targetSdkVersion != null && (sdkInt >= Build.VERSION_CODES.TIRAMISU && targetSdkVersion >= Build.VERSION_CODES.TIRAMISU)) {
            // Example: on API 33 with target 32 it stays special; on API 34 with target 33 it
            // moves.
            extraPerms.remove(Manifest.permission.POST_NOTIFICATIONS)
            perms.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        return PermissionRequest(activity, fragment, perms, extraPerms)
    }

    fun buildRequestFromArray(vararg permissions: String): PermissionRequest {
        // Converts the varargs to a list; the result is the same as calling buildRequest.
        return buildRequest(permissions.toList())
    }

}
