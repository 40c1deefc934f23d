/*
 * Requests runtime permissions through a helper fragment attached to the given activity, and
 * suspends until it returns a PermissionResult of Granted, Denied or Rationale.
 */
package com.ralrevel.add_device.utils

import androidx.fragment.app.FragmentActivity

object BlueCardModifyPresenter {

    // 权限结果：对外暴露的结果类型
    sealed class PermissionResult {
        object Granted : PermissionResult()
        object Denied : PermissionResult()
        object Rationale : PermissionResult()
    }

    // 获取或创建权限承载的 Fragment
    private fun getPermissionFragment(activity: FragmentActivity): PermissionFragment {
        val fragmentManager = activity.supportFragmentManager
        val tag = "PermissionHelperFragment"
        // Reusing the fragment found under the fixed tag keeps one helper per activity across
        // repeated requests.
        val existing = fragmentManager.findFragmentByTag(tag) as? PermissionFragment
        return existing ?: PermissionFragment().also {
            // commitNow attaches the fragment synchronously, so it is already added when
            // requestPermissions runs on it. It must be called on the main thread of the fragment
            // host.
            fragmentManager.beginTransaction().add(it, tag).commitNow()
        }
    }

    suspend fun requestPermissions(activity: FragmentActivity, permissions: Array<String>): PermissionResult {
        val fragment = getPermissionFragment(activity)
        return fragment.requestPermissions(permissions)
    }
}
