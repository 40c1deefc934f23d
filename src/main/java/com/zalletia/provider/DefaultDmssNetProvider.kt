/*
 * Supplies the network layer with error handling, host re-initialization and the identity and
 * header values it sends, all read from the app and account providers. handleException turns a
 * business error code into a numeric API code, remaps a few values and passes it to
 * ApiUtils.filtration. If that call throws and the code is an auth failure, a logout broadcast is
 * sent instead of rethrowing. reInitNet rebuilds the API clients in a fixed order, and the getters
 * read the current account state on each call rather than caching it, so login and logout show up
 * on the next request.
 */
package com.zalletia.provider

import android.content.Context
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.DMSSErrorCode
import com.talberel.retrofitlib.api.RetrofitClient
import com.mm.android.mobilecommon.ext.isThirdAccount
import com.mm.android.mobilecommon.retrofitlib.api.ApiClient
import com.mm.android.mobilecommon.utils.APPInfoUtils
import com.mm.android.mobilecommon.utils.ApiUtils
import com.mm.android.mobilecommon.utils.AreaCodeManager
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.api.INetProvider
import com.fendarel.RouterProviders

class DefaultDmssNetProvider : INetProvider {


    companion object {
        private const val TAG = "NetProvider"
    }

    override fun handleException(exception: BusinessException, next: Boolean) {
        try {
            val errorCode = exception.errorCode

            // Codes containing "DC" are converted by DMSSErrorCode.toApiCode, and the rest are
            // parsed as integers: "404" gives 404, while a non-numeric "abc" gives -1.
            var code = if (errorCode.contains("DC")) {
                DMSSErrorCode.toApiCode(errorCode)
            } else {
                errorCode.toIntOrNull() ?: -1
            }

            LogUtil.i("Retrofit", "apiCode: $code")
            // Only 13 and 15 change (13 becomes 11, 15 becomes 7); 1 and every other code pass
            // through unchanged.
            code = when (code) {
                1 -> 1
                13 -> 11
                15 -> 7
                else -> code
            }

            // Only the mobilecommon BusinessException thrown from here is caught below; any other
            // exception type propagates to the caller.
            ApiUtils.filtration(exception.httpCode, code, exception.errorMessage)
        } catch (e: com.mm.android.mobilecommon.exception.BusinessException) {
            val errorCode = e.errorCode
            // Auth-failure codes are swallowed here and end in the logout broadcast below; every
            // other code is rethrown.
            if (!BusinessAuthUtil.isAuthFailed(errorCode)) {
                // Rethrow the original exception when next is set
                throw if (!next) e else exception
            }
            // The broadcast carries the same error code that was judged an auth failure.
            SendBroadcastActionUtil.sendLoginOutAction(ProviderManager.getAppProvider().appContext, errorCode)
        }
    }

    override fun init(mContext: Context?) {
    }

    override fun reInitNet(host: String) {
        val final_url = "" + host
        val port = ProviderManager.getAppProvider().openApiPort.toString() + ""
        // Stays empty while logged out, so RetrofitClient is then initialized with no token.
        var accessToken = ""
        if (RouterProviders.accountProvider().isLogin()) {
            // The token comes from the care module's ProviderManager, not the unifiedapimodule one
            // imported above.
            accessToken = com.mm.android.care.ProviderManager.getAccountProvider().userInfo.token
            LogUtil.d(DefaultDmssNetProvider.TAG, "host = " + ProviderManager.getAppProvider().dcloudHost + " , port = " + port)
        }

        ApiClient.getInstance().reInitNet(final_url + ":" + ProviderManager.getAppProvider().openApiPort)
        // the device module's cloud client is made on that client (nothing else calls initTPApi)
        com.mm.android.unifiedapimodule.ProviderManager.getDMSSDeviceFunProvider()?.initTPApi()
        host.let {
            // RetrofitClient is left as it was when no cloud host is configured; the same token is
            // passed for both credential arguments.
            if (!ProviderManager.getAppProvider().dcloudHost.isNullOrEmpty()) {
                RetrofitClient.getInstance().init(ProviderManager.getAppProvider().dcloudHost, port, accessToken, accessToken, true, true)
            }
        }
        // the device endpoints' facade is made on RetrofitClient's client as it now stands (only DeviceAddProvider.init made it, which nothing reaches before the settings)
        com.galtedex.protocol.projson.SmbCommonApiFacade.initApi()
    }

    override fun getProjectId(): String {
        return "Base"
    }

    override fun getSignKey(): String {
        // A null salt becomes an empty string.
        return RetrofitClient.getInstance().getSalt().orEmpty()
    }

    override fun getTerminalId(): String {
        return APPInfoUtils.getTerminalID()
    }

    override fun getToken(): String {
        return com.mm.android.care.ProviderManager.getAccountProvider().userInfo.token
    }

    override fun getAccount(url: String): String? {
        // An empty or null phone falls back to email; otherwise areaCode "86" with phone "123"
        // gives "86+123". The url argument is not used.
        return if (ProviderManager.getAccountProvider().userInfo.phone.orEmpty().isEmpty()) {
            ProviderManager.getAccountProvider().userInfo.email
        } else {
            ProviderManager.getAccountProvider().userInfo.areaCode + "+" + ProviderManager.getAccountProvider().userInfo.phone
        }
    }

    override fun getEventApiSecretKey(): String {
        return super.getEventApiSecretKey()
    }

    override fun getHeaderCountry(): String {
        val accountProvider = ProviderManager.getAccountProvider()
        // A third-party account prefers the AreaCodeManager country, then the user's country. A
        // logged-in account uses accountCountry, and otherwise AreaCodeManager is tried first,
        // then the app context's country info.
        val country = if (isThirdAccount()) {
            AreaCodeManager.getCountry().takeIf { it.isNotEmpty() } ?: accountProvider.userInfo.country
        } else if (accountProvider.isLogin) {
            accountProvider.accountCountry
        } else {
            AreaCodeManager.getCountry().takeIf { it.isNotEmpty() } ?: ProviderManager.getAppProvider().getCountryInfo(ProviderManager.getAppProvider().getAppContext())
        }
        // Throws NullPointerException if the chosen source yields null.
        return country!!
    }
}
