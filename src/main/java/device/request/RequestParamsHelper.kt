/*
 * Completes H5 request URLs. resolveUrl makes a relative path absolute on the Retrofit base URL.
 * fillAuthAndBuildUrl optionally adds token and salt, adds language, dark mode and version, then
 * calls buildUrl. buildUrl returns about:blank for an empty url; otherwise it runs
 * fillCommonParams and builds the HReqParam. Every step adds a key only when it is absent, so
 * values set earlier by a caller are kept.
 */
package device.request

import android.text.TextUtils
import com.talberel.retrofitlib.api.RetrofitClient
import com.mm.android.mobilecommon.utils.AreaCodeManager
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.DrakThemeUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.mm.android.webview.bean.HReqParam
import com.galtedex.core.utils.AppGlobals

internal object RequestParamsHelper {
    private const val ABOUT_BLANK = "about:blank"

    fun resolveUrl(url: String): String {
        var result = url
        val isHttp = url.startsWith("http") || url.startsWith("file://") || url.startsWith("https")
        if (!isHttp) {
            if (!url.startsWith("/") && !RetrofitClient.getInstance().getBaseUrl().endsWith("/")) {
                result = "/$url"
            }
            result = RetrofitClient.getInstance().getBaseUrl() + result
        }
        return result
    }

    fun fillAuthAndBuildUrl(
        hReqParam: HReqParam, useToken: Boolean?, useSalt: Boolean?
    ): String {
        // An exception here is printed and swallowed; keys added before it stay, and buildUrl
        // still runs.
        try {
            // A null useToken or useSalt counts as false. With useToken true, this account token
            // is set first, so it is kept over the RetrofitClient token that fillCommonParams
            // would add.
            val accessToken = ProviderManager.getAccountProvider().accessToken ?: ""
            if (useToken == true) {
                if (!hReqParam.params
                        .containsKey("token")
                ) {
                    hReqParam.params.put("token", accessToken)
                }
            }
            if (useSalt == true) {
                if (!hReqParam.params
                        .containsKey("salt")
                ) {
                    hReqParam.params.put("salt", RetrofitClient.getInstance().getSalt() ?: "")
                }
            }
            // language, isDarkMode and version are added whatever the flags are.
            if (!hReqParam.params
                    .containsKey("language")
            ) {
                hReqParam.params
                    .put(
                        "language",
                        ProviderManager.getAppProvider().appLanguage2 ?: ""
                    )
            }
            if (!hReqParam.params
                    .containsKey("isDarkMode")
            ) {
                hReqParam.params.put(
                    "isDarkMode",
                    if (DrakThemeUtils.isNightMode(
                            AppGlobals.getContext()
                        )
                    ) "1" else "0"
                )
            }
            if (!hReqParam.params
                    .containsKey("version")
            ) {
                hReqParam.params
                    .put(
                        "version",
                        CommonHelper.getAppVersionName(ProviderManager.getAppProvider().appContext) ?: ""
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return buildUrl(hReqParam)
    }

    fun buildUrl(hReqParam: HReqParam): String {
        // An empty or null url returns about:blank at once, so no common params are added.
        return if (TextUtils.isEmpty(hReqParam.url)) ABOUT_BLANK else fillCommonParams(hReqParam).build()
    }

    private fun fillCommonParams(hReqParam: HReqParam): HReqParam {
        // With a null account provider nothing is added and the request is returned as given.
        val current = ProviderManager.getAccountProvider()
        current?.let {
            // A null area-code result leads to an empty dialingCode below.
            val areaCodeByShortName = AreaCodeManager.getAreaCodeByShortName(it.userInfo?.country)
            val current2 = ProviderManager.getAccountProvider()
            val userInfo = current2?.userInfo

            if (!hReqParam.params.containsKey("token")) {
                // Here the token comes from RetrofitClient, not the account provider.
                hReqParam.addParam("token", RetrofitClient.getInstance().getToken())
            }
            if (!hReqParam.params
                    .containsKey("salt")
            ) {
                hReqParam.addParam("salt", RetrofitClient.getInstance().getSalt() ?: "")
            }
            if (!hReqParam.params.containsKey("userId")) {
                // A missing user or userId gives an empty userId.
                val userId = it.userInfo?.userId?.toString() ?: ""
                hReqParam.addParam("userId", userId)
            }
            if (!hReqParam.params
                    .containsKey("language")
            ) {
                val appLanguage2: String = DeviceRequestHelper.getAppLanguage()
                hReqParam.addParam("language", appLanguage2)
            }
            if (!hReqParam.params
                    .containsKey("isDarkMode")
            ) {
                hReqParam.addParam(
                    "isDarkMode",
                    DeviceRequestHelper.getDarkModeFlag(),
                )
            }
            if (!hReqParam.params.containsKey("dialingCode")) {
                val code: String = areaCodeByShortName?.let {
                    areaCodeByShortName.internationalDialingCode
                } ?: ""
                hReqParam.addParam("dialingCode", code)
            }
            if (!hReqParam.params
                    .containsKey("countryShortName")
            ) {
                hReqParam.addParam(
                    "countryShortName",
                    it.userInfo?.country ?: "")
            }
            if (!hReqParam.params
                    .containsKey("version")
            ) {
                val current3 = ProviderManager.getAppProvider()
                val current4 = current3.appContext
                // With a null app context, version is skipped entirely rather than set empty.
                if (current4 != null) {
                    val appVersionName: String = CommonHelper.getAppVersionName(current4)
                    hReqParam.addParam("version", appVersionName)
                }
            }
            if (!hReqParam.params
                    .containsKey("username")
            ) {
                // username is the login email, or the login phone when the email is empty; with no
                // user it is empty, as in DeviceRequestHelper.buildAlarmTypesUrl.
                val str2: String?
                if (userInfo != null) {
                    if (TextUtils.isEmpty(userInfo.loginEmail)) {
                        str2 = userInfo.loginPhone
                    } else {
                        str2 = userInfo.loginEmail
                    }
                } else {
                    str2 = ""
                }
                hReqParam.addParam("username", str2 ?: "")
            }
            if (!hReqParam.params
                    .containsKey("uuid")
            ) {
                // uuid is the user's username field, empty when the user or that field is null.
                val str: String?
                if (userInfo != null) {
                    str = userInfo.username
                } else {
                    str = null
                }
                hReqParam.addParam("uuid", str ?: "")
            }
        }

        // The same HReqParam instance is changed in place and returned.
        return hReqParam
    }
}
