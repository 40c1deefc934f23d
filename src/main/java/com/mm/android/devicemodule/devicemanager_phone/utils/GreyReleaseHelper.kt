/*
 * Turns one grey-release config entry, looked up through a manager fetched on each call from the
 * app context, into a yes/no flag.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import com.mm.android.devicemodule.devicemanager_base.grey_release.GreyReleaseManager
import com.galtedex.core.utils.AppContext
import org.json.JSONObject

/**
 * 灰度发布配置管理工具类
 * 统一管理从 GreyReleaseManager 获取的各种配置项
 */
object GreyReleaseHelper {
    private const val GREY_CONFIG_KEY_FORCE_LOGIN = "V2ADDDEVICELOGIN"

    /**
     * 获取灰度发布管理器实例
     */
    private fun getGreyReleaseManager(): GreyReleaseManager {
        return GreyReleaseManager.getInstance(AppContext.getContext())
    }

    /**
     * 检查是否允许强制登录流程
     * @return true 表示允许强制登录，false 表示不允许
     */
    fun isForceLoginPopEnabled(): Boolean {
        // A missing entry, or one whose grey flag is false, returns false.
        val bean = getGreyReleaseManager().findGreyConfig(GREY_CONFIG_KEY_FORCE_LOGIN)
        if (null != bean) {
            if (bean.grey) {
                // 处理配置值
                val configValues = JSONObject(bean.configValues)
                val condition = configValues.opt("loginPopType")
                // Only the exact string forceLogin enables it; a missing key or a non-string value
                // gives false.
                if ("forceLogin" == condition) {
                   return true
                }
            }
        }
        return false
    }
}
