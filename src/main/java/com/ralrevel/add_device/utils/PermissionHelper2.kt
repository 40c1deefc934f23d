/*
 * Requests runtime permissions from a suspend call by routing them through a headless fragment
 * attached to the given activity, and returns one of three results: granted, denied or permanently
 * denied.
 */
package com.ralrevel.add_device.utils

import androidx.fragment.app.FragmentActivity

object PermissionHelper2 {
    sealed class PermissionResult {
        object Granted : PermissionResult()
        object Denied : PermissionResult()
        object PermanentlyDenied : PermissionResult()
    }

    private fun findOrCreateFragment(activity: FragmentActivity): PermissionFragment {
        val fm = activity.supportFragmentManager
        // An existing fragment under this tag is reused, so repeated requests don't add
        // duplicates; commitNow attaches a new one at once, before awaitPermissions runs.
        val existing = fm.findFragmentByTag("PermissionHelperFragment") as? PermissionFragment
        if (existing != null) return existing
        val fragment = PermissionFragment()
        fm.beginTransaction()
            .add(fragment, "PermissionHelperFragment")
            .commitNow()
        return fragment
    }

    suspend fun requestPermissions(
        activity: FragmentActivity,
        vararg permissions: String
    ): PermissionResult {
        val fragment = findOrCreateFragment(activity)
        return fragment.awaitPermissions(*permissions)
    }
}
