/*
 * Runs synchronous Retrofit calls against two IMobileApi proxies, one built from ApiClient's
 * retrofit() and one from dosRetrofit(), and turns every failure into a BusinessException. A
 * lazily created singleton holds both proxies. apiService() and dosService() build each proxy on
 * first use and cache it on that instance. The lambda overloads of execute pick a proxy, build the
 * Call and pass it to execute(Call). destroy() drops the singleton and tears down ApiClient, so
 * later calls create fresh proxies.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.sassmodule.okhttp.ApiClient
import com.mm.android.sassmodule.okhttp.BaseErrorHandler
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Response

/**
 * Description: 网络请求客户端
 */
class NetClient {
    private var apiService: IMobileApi? = null
    private var dosService: IMobileApi? = null

    companion object {
        @Volatile
        private var sInstance: NetClient? = null

        @JvmStatic
        fun getInstance(): NetClient {
            // The first check skips the lock once the instance exists, and the second check inside
            // the lock stops two threads that both saw null from each creating one.
            if (sInstance == null) {
                synchronized(NetClient::class.java) {
                    if (sInstance == null) {
                        sInstance = NetClient()
                    }
                }
            }
            return sInstance!!
        }

        /**
         * 通用HTTP请求接口
         */
        @JvmStatic
        fun apiService(): IMobileApi {
            var apiService =
                getInstance().apiService
            // The proxy is cached on the current singleton, so after destroy() a new instance
            // starts empty and builds the proxy again.
            if (apiService == null) {
                apiService = ApiClient.getInstance().retrofit()
                    .create(IMobileApi::class.java)
                getInstance().apiService = apiService
            }
            return apiService!!
        }

        @JvmStatic
        fun destroy() {
            sInstance = null
            ApiClient.getInstance().destroy()
        }

        @JvmStatic
        fun dosService(): IMobileApi {
            var dosService =
                getInstance().dosService
            if (dosService == null) {
                dosService = ApiClient.getInstance().dosRetrofit()
                    .create(IMobileApi::class.java)
                getInstance().dosService = dosService
            }
            return dosService!!
        }

        /**
         * dos平台
         */
        fun <T> dosExecute(api: (IMobileApi)-> Call<T>): T {
            return execute<T>(api.invoke(dosService()))
        }

        /**
         * 通用平台
         */
        fun <T> execute(api: (IMobileApi)-> Call<T>): T {
            return execute<T>(api.invoke(apiService()))
        }

        /**
         * 同步执行请求，异常统一转换为 BusinessException
         */
        @JvmStatic
        fun <T> execute(call: Call<T>): T {
            try {
                val response: Response<T> = call.execute()
                val body = response.body()
                // Any status other than 200, including other 2xx codes, takes this path: with no
                // error body it throws BusinessException(1), otherwise the code and body text go
                // to BaseErrorHandler.filtration.
                if (response.code() != 200) {
                    if (response.errorBody() == null) {
                        throw BusinessException(1)
                    }
                    val errMsg = response.errorBody()!!.string()
                    val code = response.code()
                    BaseErrorHandler.filtration(code, errMsg)
                }
                // A null body, as Retrofit gives for non-2xx responses, makes body!! throw
                // NullPointerException, which the catch maps to BusinessException(1).
                return body!!
            } catch (e: Throwable) {
                e.printStackTrace()
                // SocketTimeoutException is itself an IOException, so its branch must come before
                // the IOException branch to keep code 11 instead of 26.
                when (e) {
                    is BusinessException -> {
                        throw e
                    }
                    is SocketTimeoutException -> {
                        throw BusinessException(11, e)
                    }
                    is ConnectException,
                    is IOException -> {
                        throw BusinessException(26, e)
                    }
                    else -> {
                        throw BusinessException(1)
                    }
                }
            }
        }

    }
}
