/*
 * Turns the SDK's most recent error text into user-facing failure responses. The companion reads
 * TtlvApiModule.getLastError(), sorts the text into one of the enum constants with substring
 * tests, and resolves that constant's string resource name to Chinese or another language through
 * ActivityProvider. buildTslErrorResp and buildTslLoginErrorResp wrap the resulting text in a
 * BaseResponseDTO marked unsuccessful with null data; the login variant also pulls a numeric error
 * code and retry or lock counts out of the text. Every text lookup needs a bound activity,
 * otherwise it yields an empty string.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

import provider.ActivityProvider
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule
import convert.getChineseStringByName
import convert.getStringByName
import org.json.JSONObject

/**
 * TSL业务错误码
 */
enum class TslErrorCode(val errorMsgRscName: String) {
    /**
     * 请求超时
     */
    TIMEOUT("netsdk_error_code_2"),

    /**
     * 1879048195
     * 账号被锁定
     */
    ACCOUNT_LOCKED("netsdk_error_code_104"),
    NETWORK_ERROR("netsdk_error_code_108"),

    //1879048194
    WRONG_USR_OR_PASSWORD("netsdk_error_code_150"),

    /**
     * 未知错误
     */
    UNKNOWN_ERROR("netsdk_error_code_9999"),

    /**
     * Picked only when the error text contains both vcsProcessSdkResultError and 403; that test
     * runs after the numeric code checks, so any of those codes takes precedence.
     */
    INVALID_CONNECTION("tsl_error_code_invalid_connection"),

    EXCEED_CONNECTION("netsdk_error_code_110");

    companion object {

        private fun extractErrorCode(lastError: String): Int? {
            // Finds the first standalone run of ten or more digits; toIntOrNull turns values above
            // Int.MAX_VALUE into null, e.g. 1879048194 is kept but 3000000000 gives null, as does
            // text with no such run.
            val codeRegex = Regex("\\b\\d{10,}\\b")
            val match = codeRegex.find(lastError)
            return match?.value?.toIntOrNull()
        }

        /**
         * 根据最近一次错误构建失败响应
         */
        @JvmStatic
        fun <T> buildTslErrorResp(): BaseResponseDTO<T> {
            val lastError: String = TtlvApiModule.getLastError().trim { it <= ' ' }
            return BaseResponseDTO<T>(true).apply {
                success = false
                data = null
                errorMsg = TslErrorCode.getErrorMsg(lastError)
            }
        }

        /**
         * 登录相关的错误：当错误体中同时包含 RmLogin 和 RmLock 时，
         * 返回剩余重试次数或锁定秒数的提示，否则返回通用错误描述。
         */
        @JvmStatic
        fun <T> buildTslLoginErrorResp(): BaseResponseDTO<T> {
            val lastError: String = TtlvApiModule.getLastError().trim { it <= ' ' }

            // 提取错误码
            val errorCode = extractErrorCode(lastError)

            var rmLogin: Int? = null
            var rmLock: Int? = null
            var errorMsg: String = ""
            //判断结果内容中是否包含 body:"{"RmLock":600}",的错误消息内容
            val regex = Regex("""body:(\{[^}]*\})""")
            val match = regex.find(lastError)
            if (match != null) {
                val jsonStr = match.groupValues[1] // 获取捕获的JSON部分
                try {
                    val jsonObj = JSONObject(jsonStr)
                    rmLogin = if (jsonObj.has("RmLogin")) jsonObj.getInt("RmLogin") else null
                    rmLock = if (jsonObj.has("RmLock")) jsonObj.getInt("RmLock") else null
                } catch (e: Exception) {
                    errorMsg = getErrorMsg(lastError)
                }
            }
            // Both keys must parse as integers. A positive RmLogin shows the remaining-retries
            // text with that count, otherwise the lock text with RmLock, e.g. RmLogin 0 and RmLock
            // 600 put 600 into the {num} placeholder of ts_password_lock_seconds. With no bound
            // activity errorMsg stays empty.
            if (rmLogin != null && rmLock != null) {
                ActivityProvider.getActivityBinding()?.activity?.let { activity ->
                    val retryTimesRscName = if (rmLogin > 0) {
                        "ts_password_retry_count"
                    } else {
                        "ts_password_lock_seconds"
                    }
                    val retryTimesNumber = if (rmLogin > 0) rmLogin else rmLock
                    // 根据语言获取中文或其他语言版本的资源
                    val errorContent = if (ActivityProvider.isChineseLocale()) {
                        retryTimesRscName.getChineseStringByName(activity.application)
                    } else {
                        retryTimesRscName.getStringByName(activity.application)
                    } ?: ""
                    errorMsg = errorContent.replace("{num}", retryTimesNumber.toString())
                }
            } else {
                errorMsg = getErrorMsg(lastError)
            }

            // 构建返回对象
            return BaseResponseDTO<T>(true).apply {
                success = false
                data = null
                this.errorMsg = errorMsg
                // Only a code found by extractErrorCode overrides the DTO's own errorCode value.
                if (errorCode != null) {
                    this.errorCode = errorCode
                }
            }
        }

        @JvmStatic
        fun getErrorMsg(): String {
            val lastError: String = TtlvApiModule.getLastError().trim { it <= ' ' }
            // Branches are tried in order and the first match wins, so text containing both
            // 1879048194 and timeout maps to WRONG_USR_OR_PASSWORD.
            val errorCodeEnum: TslErrorCode = when {
                lastError.contains("1879048194") -> WRONG_USR_OR_PASSWORD
                lastError.contains("1879048195") -> ACCOUNT_LOCKED
                lastError.contains("1879048236") -> EXCEED_CONNECTION
                // 同时包含 vcsProcessSdkResultError 和 403 的错误的统一提示
                lastError.contains("vcsProcessSdkResultError") && lastError.contains("403") -> INVALID_CONNECTION
                // 包含timeout的错误的统一提示
                lastError.contains("timeout") -> TIMEOUT
                else -> UNKNOWN_ERROR
            }
            // errorMsg 根据错误码获取中文或其他语言版本的描述
            var errorMsg: String = ActivityProvider.getActivityBinding()?.activity?.let { activity ->
                return if (ActivityProvider.isChineseLocale()) {
                    errorCodeEnum.errorMsgRscName.getChineseStringByName(activity.application)
                } else {
                    errorCodeEnum.errorMsgRscName.getStringByName(activity.application)
                } ?: ""
            } ?: ""
            // Reached only with no bound activity, because the return inside the inline let block
            // leaves the method directly with the resolved text, or an empty string when the
            // resource is missing.
            return errorMsg
        }

        @JvmStatic
        fun getErrorMsg(lastError: String): String {
            // Same classification as the no-argument overload, applied to text the caller passes
            // in.
            val errorCodeEnum: TslErrorCode = when {
                lastError.contains("1879048194") -> WRONG_USR_OR_PASSWORD
                lastError.contains("1879048195") -> ACCOUNT_LOCKED
                lastError.contains("1879048236") -> EXCEED_CONNECTION
                // 同时包含 vcsProcessSdkResultError 和 403 的错误的统一提示
                lastError.contains("vcsProcessSdkResultError") && lastError.contains("403") -> INVALID_CONNECTION
                // 包含timeout的错误的统一提示
                lastError.contains("timeout") -> TIMEOUT
                else -> UNKNOWN_ERROR
            }
            // errorMsg 根据错误码获取中文或其他语言版本的描述
            var errorMsg: String = ActivityProvider.getActivityBinding()?.activity?.let { activity ->
                return if (ActivityProvider.isChineseLocale()) {
                    errorCodeEnum.errorMsgRscName.getChineseStringByName(activity.application)
                } else {
                    errorCodeEnum.errorMsgRscName.getStringByName(activity.application)
                } ?: ""
            } ?: ""
            return errorMsg
        }
    }
}
