/*
 * Turns a ShareViewState into a final H5 URL. buildUrl returns "about:blank" when the base URL is
 * empty. Otherwise it adds account and app defaults for every key the caller has not set, then
 * calls build(). addAuthParams writes an optional token, an optional salt and a few common values
 * straight into the parameter map, then delegates to buildUrl. Because defaults fill only absent
 * keys, values set by the caller come first, then those from addAuthParams, then those from
 * fillDefaultParams. resolveUrl is independent and prefixes relative paths with the API client's
 * host URL.
 */
package app.h5.urls

import android.text.TextUtils
import app.h5.request.ShareViewState
import com.talberel.retrofitlib.api.SmbApiClient
import com.mm.android.mobilecommon.utils.AreaCodeManager
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.DrakThemeUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.galtedex.core.utils.AppContext

/**
 * H5 URL 构建工具类
 * 
 * 用于构建 H5 页面 URL
 * 内部使用 ShareViewState 类构建 URL
 * 
 * 提供以下核心方法：
 * - buildUrl(): 构建完整的 H5 URL
 * - fillDefaultParams(): 补充默认参数
 * - resolveUrl(): 解析资源 URL
 * - addAuthParams(): 为 URL 添加认证参数
 */
object H5UrlHelper {

    /**
     * Standard empty-page address, used when there is no base URL to build from.
     */
    private const val ABOUT_BLANK = "about:blank"

    // ==================== 核心构建方法 ====================

    /**
     * 构建完整的 H5 URL
     * 该方法会自动调用 fillDefaultParams() 补充默认参数(userId、token、salt等)
     *
     * @param hReqParam ShareViewState 对象，包含基础 URL 和查询参数
     * @return 最终构建好的 H5 页面 URL，如果基础 URL 为空则返回 "about:blank"
     */
    fun buildUrl(hReqParam: ShareViewState): String {
        // The emptiness check comes first, so an empty base URL leaves hReqParam untouched.
        return if (!TextUtils.isEmpty(hReqParam.baseUrl())) {
            fillDefaultParams(hReqParam)
            hReqParam.build()
        } else {
            ABOUT_BLANK
        }
    }

    /**
     * 填充 H5 请求参数的默认属性
     *
     * @param hReqParam ShareViewState 对象
     * @return 配置了默认参数后的 ShareViewState 对象
     */
    private fun fillDefaultParams(hReqParam: ShareViewState): ShareViewState {
        // With no account provider, no defaults are added and the URL carries only the caller's
        // parameters.
        val accountProvider = ProviderManager.getAccountProvider()
        if (accountProvider != null) {
            // A null country or an unmatched short name gives null here, which later becomes an
            // empty dialingCode.
            val areaCodeByShortName = AreaCodeManager.getAreaCodeByShortName(accountProvider.userInfo?.country)
            val loginInfo = ProviderManager.getAccountProvider()?.userInfo

            // Every default below is added only when its key is absent, so values already present
            // are never overwritten.
            if (!hReqParam.params().containsKey("token")) {
                hReqParam.addParam("token", SmbApiClient.getInstance().getToken())
            }
            if (!hReqParam.params().containsKey("salt")) {
                // A null salt is still sent, as an empty value.
                hReqParam.addParam("salt", SmbApiClient.getInstance().getSalt() ?: "")
            }
            if (!hReqParam.params().containsKey("userId")) {
                hReqParam.addParam("userId", accountProvider.userInfo?.userId?.toString() ?: "")
            }
            if (!hReqParam.params().containsKey("language")) {
                hReqParam.addParam("language", H5ParamsProvider.getAppLanguage())
            }
            if (!hReqParam.params().containsKey("isDarkMode")) {
                hReqParam.addParam("isDarkMode", H5ParamsProvider.getDarkModeFlag())
            }
            if (!hReqParam.params().containsKey("dialingCode")) {
                hReqParam.addParam("dialingCode", areaCodeByShortName?.internationalDialingCode ?: "")
            }
            if (!hReqParam.params().containsKey("countryShortName")) {
                hReqParam.addParam("countryShortName", accountProvider.userInfo?.country ?: "")
            }
            // Unlike the other defaults, version is left out entirely, not sent empty, when the
            // app context is null.
            if (!hReqParam.params().containsKey("version")) {
                val appContext = ProviderManager.getAppProvider().appContext
                if (appContext != null) {
                    hReqParam.addParam("version", CommonHelper.getAppVersionName(appContext))
                }
            }
            if (!hReqParam.params().containsKey("username")) {
                // Uses the same email-else-phone rule as H5ParamsProvider.buildAlarmTypesUrl. With
                // no user info, or a null phone when the email is empty, the result is "".
                hReqParam.addParam("username", (if (loginInfo == null) "" else if (TextUtils.isEmpty(loginInfo.loginEmail)) loginInfo.loginPhone else loginInfo.loginEmail) ?: "")
            }
            if (!hReqParam.params().containsKey("uuid")) {
                hReqParam.addParam("uuid", if (loginInfo == null) "" else loginInfo.username ?: "")
            }
        }
        return hReqParam
    }

    // ==================== 辅助方法 ====================

    /**
     * 解析 URL(补全基础地址)
     * 如果以 http/file/https 开头则认为解析结束，否则补全 SmbApiClient 的基础地址
     *
     * @param url 需要解析的原始路径或缩短的 URL
     * @return 完整的 URL 路径
     */
    fun resolveUrl(url: String): String {
        var resolvedUrl = url
        if (!resolvedUrl.startsWith("http") && !resolvedUrl.startsWith("file://") && !resolvedUrl.startsWith("https")) {
            if (!resolvedUrl.startsWith("/") && !SmbApiClient.getInstance().hostUrl.endsWith("/")) {
                resolvedUrl = "/$resolvedUrl"
            }
            resolvedUrl = SmbApiClient.getInstance().hostUrl + resolvedUrl
        }
        return resolvedUrl
    }

    /**
     * 为 URL 追加认证参数 (从 ProviderManager 获取 token/参数)
     *
     * @param hReqParam ShareViewState 对象
     * @param useToken 是否将 token 放入参数
     * @param useSalt 是否将 salt 放入参数
     * @return 追加了认证参数和常用参数的完整 URL
     */
    fun addAuthParams(hReqParam: ShareViewState, useToken: Boolean?, useSalt: Boolean?): String {
        // Any exception is printed and swallowed. Parameters added before the failure remain, and
        // buildUrl still runs.
        try {
            val accessToken = ProviderManager.getAccountProvider().getAccessToken() ?: ""
            // Only an explicit true enables the token or salt; null counts as false. When skipped,
            // buildUrl still adds token and salt from SmbApiClient if an account provider exists.
            if (useToken == true && !hReqParam.params().containsKey("token")) {
                // This access token comes from the account provider. Since it is put in before
                // buildUrl, it takes precedence over the SmbApiClient token that fillDefaultParams
                // would add.
                hReqParam.params().put("token", accessToken)
            }
            if (useSalt == true && !hReqParam.params().containsKey("salt")) {
                hReqParam.params().put("salt", SmbApiClient.getInstance().getSalt() ?: "")
            }
            if (!hReqParam.params().containsKey("language")) {
                hReqParam.params().put("language", ProviderManager.getAppProvider().appLanguage2 ?: "")
            }
            if (!hReqParam.params().containsKey("isDarkMode")) {
                hReqParam.params().put("isDarkMode", if (DrakThemeUtils.isNightMode(AppContext.getContext())) "1" else "0")
            }
            // Here a missing version name falls back to an empty value instead of omitting the
            // key.
            if (!hReqParam.params().containsKey("version")) {
                hReqParam.params().put("version", CommonHelper.getAppVersionName(ProviderManager.getAppProvider().getAppContext()) ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty base URL still yields "about:blank", discarding the parameters added above.
        return buildUrl(hReqParam)
    }
}
