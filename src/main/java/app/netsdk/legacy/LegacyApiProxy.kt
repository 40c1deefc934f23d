package app.netsdk.legacy

import com.company.NetSDK.INetSDK
import com.company.NetSDK.SDK_IN_LIST_REMOTE_FILE
import com.company.NetSDK.SDK_OUT_LIST_REMOTE_FILE
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.CallResult
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.ProxyBase
import request.AudioLinkageRemoteFileInfoRequest

/**
 * The v2 rule-config APIs' entry to the device SDK: each call fills the SDK's in/out structures,
 * runs the SDK call and reports it as a [CallResult] holding the raw out structure, which the
 * API's mapper converts. A failed call carries the SDK's last error code.
 */
class LegacyApiProxy private constructor() : ProxyBase<Unit>(Unit, "LegacyApiProxy") {

    /** Lists the files of the request's directory on the device. */
    fun getAudioLinkageRemoteFileInfo(param: AudioLinkageRemoteFileInfoRequest): CallResult<Any> =
        call("getAudioLinkageRemoteFileInfo") {
            val out = SDK_OUT_LIST_REMOTE_FILE(MAX_REMOTE_FILES)
            val input = SDK_IN_LIST_REMOTE_FILE().apply { pszPath = param.path }
            if (INetSDK.ListRemoteFile(param.loginHandle, input, out, WAIT_TIME)) out else null
        }

    private fun call(method: String, block: () -> Any?): CallResult<Any> {
        val start = System.currentTimeMillis()
        val result = try {
            val data = block()
            val time = (System.currentTimeMillis() - start).toInt()
            if (data != null) CallResult.success(data, time)
            else CallResult(errorCode = INetSDK.GetLastError(), errorMsg = "$method failed", apiCallTime = time)
        } catch (e: Exception) {
            logError(method, e)
            CallResult(errorCode = -1, errorMsg = e.message ?: "$method failed")
        }
        return postProcess(result).also {
            if (it.success) logSuccess(method, it.apiCallTime) else logFailure(method, it.errorCode, it.errorMsg)
        }
    }

    override fun <R> postProcess(result: CallResult<R>): CallResult<R> = result

    companion object {
        private const val WAIT_TIME = 5000
        private const val MAX_REMOTE_FILES = 64
        private val proxy: LegacyApiProxy by lazy { LegacyApiProxy() }

        fun getInstance(): LegacyApiProxy = proxy
    }
}
