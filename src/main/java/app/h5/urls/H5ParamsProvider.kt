/*
 * Supplies the language and dark-mode values and builds two H5 page URLs. Each builder fills a
 * ShareViewState with a page path and its own parameters, then passes it to H5UrlHelper.buildUrl,
 * which adds account and app defaults for keys not already set. H5UrlHelper also calls
 * getAppLanguage and getDarkModeFlag here for its own defaults.
 */
package app.h5.urls

import android.text.TextUtils
import app.h5.request.ShareViewState
import com.mm.android.mobilecommon.utils.DrakThemeUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.galtedex.core.utils.AppContext

/**
 * H5参数提供工具类
 * 
 * 获取 H5 页面所需的参数（如语言、暗黑模式等）
 * 通过 H5UrlHelper 构建 URL
 */
object H5ParamsProvider {

    /**
     * 获取应用语言
     */
    fun getAppLanguage(): String {
        return ProviderManager.getAppProvider().appLanguage2
    }

    /**
     * 获取暗黑模式标识
     * @return "1" 表示暗黑模式，"0" 表示正常模式
     */
    fun getDarkModeFlag(): String {
        // Returned as a string because it is sent as a URL query value.
        return if (DrakThemeUtils.isNightMode(AppContext.getContext())) "1" else "0"
    }

    /**
     * 构建告警类型页面 URL
     * 
     * @param deviceSN 设备序列号
     * @param channelId 通道ID（-1会被替换为-7）
     * @param devType 设备类型
     * @return H5告警类型页面URL
     */
    fun buildAlarmTypesUrl(deviceSN: String, channelId: String, devType: String): String {
        // Both stay empty when there is no user info. They are still added below, so buildUrl's
        // own username and uuid defaults are skipped for this page.
        var username: String? = ""
        var userId = ""
        val userInfo = ProviderManager.getAccountProvider().getUserInfo()
        if (userInfo != null) {
            // Email wins when non-empty, otherwise the phone is used. For example, email "" and
            // phone "123" give "123". The phone may be null, hence the nullable type and the
            // fallback when adding.
            username = if (TextUtils.isEmpty(userInfo.loginEmail)) {
                userInfo.loginPhone
            } else {
                userInfo.loginEmail
            }
            // uuid carries the account's username field, not its userId.
            userId = userInfo.username ?: ""
        }

        // 通道ID处理：-1替换为-7
        val processedChannelId = ChannelIdNormalizer.normalizeChannelId(channelId)

        // The path has no host. channelId is sent normalized, so an input of "-1" goes out as
        // "-7".
        val hReqParam = ShareViewState("dmss-h5-device/alarmTypes")
            .addParam("devType", devType)
            .addParam("deviceId", deviceSN)
            .addParam("channelId", processedChannelId)
            .addParam("username", username ?: "")
            .addParam("uuid", userId)

        return H5UrlHelper.buildUrl(hReqParam)
    }

    /**
     * 构建ESF设备提示页面 URL
     *
     * @return H5 ESF设备提示页面URL
     */
    fun buildEsfTipUrl(): String {
        // language and isDarkMode are set here explicitly, so buildUrl keeps these values and does
        // not add them again.
        val hReqParam = ShareViewState("dmss-h5/index.html#/esfDeviceTip")
            .addParam("language", getAppLanguage())
            .addParam("isDarkMode", getDarkModeFlag())
        return H5UrlHelper.buildUrl(hReqParam)
    }
}
