/*
 * Gives activities a suspend entry point and a callback entry point to PermissionFragment. The
 * suspend extension finds or attaches a tagged PermissionFragment and delegates to it, and
 * requestAsync runs that call in the activity's lifecycle scope, then passes the result on.
 */
package com.ralrevel.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 异步方式的动态权限申请工具
 * 支持suspend和普通回调两种调用方式
 */
object PermissionHelper {

    sealed class PermissionResult {
        object Granted : PermissionResult()
        object Denied : PermissionResult()
        object PermanentlyDenied : PermissionResult()
    }

    /**
     * 异步权限申请 (suspend版本)
     * @param permissions 需要申请的权限数组
     * @return PermissionResult 权限申请结果
     */
    suspend fun FragmentActivity.awaitPermissions(vararg permissions: String): PermissionResult {
        return getPermissionFragment().awaitPermissions(*permissions)
    }

    private fun FragmentActivity.getPermissionFragment(): PermissionFragment {
        val fragmentTag = "PermissionHelperFragment"
        val existingFragment = supportFragmentManager.findFragmentByTag(fragmentTag) as? PermissionFragment
        return existingFragment ?: PermissionFragment().also {
            // commitNow attaches the fragment synchronously, so requireContext in awaitPermissions
            // works right away, and the fixed tag lets later calls reuse the same fragment.
            supportFragmentManager.beginTransaction().add(it, fragmentTag).commitNow()
        }
    }

    /**
     * 异步权限申请 (回调版本)
     * @param activity 发起申请的 Activity
     * @param permissions 需要申请的权限数组
     * @param callback 权限申请结果回调
     */
    @JvmStatic
    fun requestAsync(
        activity: FragmentActivity,
        permissions: Array<String>,
        callback: PermissionCallback2
    ) {
        // Because it runs in lifecycleScope, the request is cancelled when the activity is
        // destroyed, and the callback then never runs.
        activity.lifecycleScope.launch {
            val result = activity.awaitPermissions(*permissions)
            callback.onResult(result)
        }
    }

    /**
     * 权限申请回调接口
     */
    interface PermissionCallback2 {
        fun onResult(result: PermissionResult)
    }
}
