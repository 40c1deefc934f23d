/*
 * Builds H5 page URLs for device screens. Each method fills an HReqParam with a page path and
 * query parameters, then hands it to RequestParamsHelper.buildUrl. That call adds the shared
 * account, language and app parameters only for keys not already set.
 */
package device.request

import android.text.TextUtils
import com.mm.android.mobilecommon.utils.DrakThemeUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.mm.android.webview.bean.HReqParam
import com.galtedex.core.utils.AppGlobals

object DeviceRequestHelper {
    fun getDarkModeFlag(): String {
        return if (DrakThemeUtils.isNightMode(AppGlobals.getContext())) "1" else "0"
    }

    fun getAppLanguage(): String {
        return ProviderManager.getAppProvider().appLanguage2
    }

    fun buildDeviceTipUrl(): String {
        val reqParam = HReqParam("dmss-h5/index.html#/esfDeviceTip")
            .addParam("language", getAppLanguage())
            .addParam("isDarkMode", getDarkModeFlag())
        return RequestParamsHelper.buildUrl(reqParam)
    }

    fun buildAlarmTypesUrl(
        deviceSN: String,
        channelId: String,
        devType: String
    ): String {
        val userInfo = ProviderManager.getAccountProvider().userInfo
        val account: String?
        val uuid: String
        // With no user info, account and uuid are empty strings. Otherwise the login email is
        // used, and the login phone only when the email is empty.
        if (userInfo != null) {
            account = if (TextUtils.isEmpty(userInfo.loginEmail)) userInfo.loginPhone
            else userInfo.loginEmail
            uuid = userInfo.username ?: ""
        } else {
            account = ""
            uuid = ""
        }
        // These keys are set before buildUrl runs, so its own username and uuid defaults are
        // skipped; channel id "-1" is sent as "-7".
        val param = HReqParam("dmss-h5-device/alarmTypes")
            .addParam("devType", devType)
            .addParam("deviceId", deviceSN)
            .addParam("channelId", normalizeChannelId(channelId))
            .addParam("username", account ?: "")
            .addParam("uuid", uuid)
        return RequestParamsHelper.buildUrl(param)
    }
}
