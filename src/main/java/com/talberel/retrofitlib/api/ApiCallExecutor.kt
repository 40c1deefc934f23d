/*
 * Runs Retrofit calls synchronously on the calling thread and turns the outcome into a body, a
 * thrown BusinessException or an HttpResult. Each executor first checks the HTTP status and then,
 * for status 200, reads the response envelope's "success", "code" and message fields. An error tip
 * from the app bridge replaces the server message whenever that tip is not blank. Errors raised
 * inside the try block pass through the same catch as network exceptions. There they are mapped to
 * code "13", code "15", a rethrow chosen by error code, or the generic code "1".
 */
package com.talberel.retrofitlib.api

import app.ext.getString
import app2.TraceApplication
import com.talberel.base.business.BusinessException
import com.google.gson.Gson
import com.fendarel.RouterProviders
import com.ralrevel.common.StringIds
import com.ralrevel.extensions.isNetworkConnected
import logger2.TraceLogger
import org.json.JSONObject
import retrofit2.Call
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * 请求执行器：对 Retrofit Call 同步执行、响应校验、异常转换与错误处理。
 */
object ApiCallExecutor {

    /** 按错误码和 HTTP 状态码获取错误提示 */
    private fun getErrorTips2(errorCode: String, httpCode: Int): String? {
        // Callers use the returned tip in place of the server message only when it is non-blank,
        // so a null or blank tip keeps the server text.
        return RouterProviders.factory.getAppBridge().getErrorTips(errorCode, httpCode)
    }

    /**
     * 执行请求，失败时抛出 BusinessException
     */
    @Throws(BusinessException::class)
    fun <T> executeOrThrow(call: Call<T>?, handleThrow: Boolean): T {
        // The URL is read before execute only so that the failure log can name the request.
        val url = call?.request()?.url
        try {
            val response = call?.execute()
            val statusCode = response?.code()
            TraceLogger.debug("RetrofitHelper", "RetrofitHelper === executeCall === code:$statusCode")
            // Only an exact 200 reads the envelope; any other status, for example 201, takes an
            // error branch.
            if (statusCode == 200) {
                val result = response!!.body()
                // The body is serialized with Gson and re-parsed as a JSONObject so its fields can
                // be read whatever T is; a missing "success" key makes get throw, and the catch
                // turns that into code "1".
                val resultObj = JSONObject(Gson().toJson(result))
                val success = resultObj.get("success").toString()
                // The value is compared as a string, so both a boolean true and the string "true"
                // count as success.
                if (success == "true") return response.body() as T
                val code = resultObj.get("code").toString()
                // "errMsg" wins over "msg"; if neither key exists, get throws and the request ends
                // as code "1".
                val msg = if (resultObj.has("errMsg")) {
                    resultObj.get("errMsg").toString()
                } else {
                    resultObj.get("msg").toString()
                }
                val tipsText = getErrorTips2(code, statusCode!!)
                val msgTx = if (tipsText.isNullOrBlank()) msg else tipsText
                // Because this is thrown inside the try, the catch below receives it, and its
                // error code decides whether it escapes as is or becomes the generic code "1".
                throw BusinessException(code, null, msgTx, null, null, statusCode)
            } else if ("404" == statusCode.toString()) {
                // A 404 differs from other non-200 statuses only in its message, and both still
                // pass through the catch.
                throw BusinessException(statusCode.toString(), null, "服务器接口异常", null, null, statusCode!!)
            } else {
                throw BusinessException(statusCode.toString(), null, "网络请求异常", null, null, statusCode!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TraceLogger.debug("RetrofitHelper", "RetrofitHelper === executeCall === 请求异常了:$url --$e")
            // Timeouts map to "13", and connect or SSL handshake failures map to "15". Unknown
            // host maps to "15" only when handleThrow is set, and BusinessExceptions are handled
            // per code. Any case that does not throw inside this when reaches the generic "1"
            // below.
            when (e) {
                is SocketTimeoutException -> throw BusinessException("13", null, null, null, e)
                is ConnectException, is SSLHandshakeException -> throw BusinessException("15", null, null, null, e)
                is UnknownHostException -> {
                    if (handleThrow) {
                        // The no-network text is used only when the device reports no connection;
                        // an unknown host while connected gives an empty message.
                        val errorTips = if (!TraceApplication.context.isNetworkConnected()) StringIds.noNetwork.getString() else ""
                        throw BusinessException("15", null, errorTips)
                    }
                }
                is BusinessException -> {
                    when (e.errorCode) {
                        // This code is rethrown regardless of handleThrow and keeps only its code
                        // and message.
                        ErrorCodes.codeYl101016 -> throw BusinessException(e.errorCode, null, e.errorMessage)
                        // These codes leave the when without throwing, so they end as the generic
                        // code "1" wrapping the original exception.
                        ErrorCodes.codeYl101002, ErrorCodes.codeError010401, ErrorCodes.codeEc103003, ErrorCodes.codeYl103003 -> {}
                        else -> if (handleThrow) {
                            // When handleThrow is false, a server error reaching this branch
                            // becomes code "1" instead.
                            throw BusinessException(e.errorCode, e.expandCode, e.errorMessage, null, null, e.httpCode)
                        }
                    }
                }
                else -> {}
            }
            // The original exception is kept as the cause.
            throw BusinessException("1", null, null, null, e)
        }
    }

    /**
     * 执行请求并返回 HttpResult（不抛异常）
     */
    fun <T> executeForResult(
        call: Call<T>?,
        handleThrow: Boolean
    ): HttpResult<T> {
        val url = call?.request()?.url
        try {
            val response = call?.execute()
            val statusCode = response?.code()
            TraceLogger.debug("RetrofitHelper", "executeCall === code:$statusCode")
            // This mirrors executeOrThrow but returns results instead of throwing. On success the
            // body is paired with a default-constructed BusinessException, so the error object is
            // never null.
            if (statusCode == 200) {
                val result = response!!.body()
                val resultObj = JSONObject(Gson().toJson(result))
                val success = resultObj.get("success").toString()
                return if (success == "true") {
                    HttpResult(
                        response.body(),
                        BusinessException()
                    )
                } else {
                    val code = resultObj.get("code").toString()
                    // Unlike executeOrThrow, when both message keys are missing the message is
                    // empty instead of raising an exception.
                    val msg = when {
                        resultObj.has("errMsg") -> resultObj.get("errMsg").toString()
                        resultObj.has("msg") -> resultObj.get("msg").toString()
                        else -> ""
                    }
                    val tipsText = getErrorTips2(code, statusCode!!)
                    val msgTx = if (tipsText.isNullOrBlank()) msg else tipsText
                    HttpResult(null, BusinessException(code, null, msgTx, null, null, statusCode))
                }
            } else if ("404" == statusCode.toString()) {
                // Both 404 and other statuses use the httpError text and return directly, so they
                // never reach the catch.
                return HttpResult(null, BusinessException(statusCode.toString(), null, StringIds.httpError.getString(), null, null, statusCode!!))
            } else {
                return HttpResult(null, BusinessException(statusCode.toString(), null, StringIds.httpError.getString(), null, null, statusCode!!))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TraceLogger.debug("RetrofitHelper", "RetrofitHelper === executeCall === 请求异常了:$url --$e")
            // The try block reports its own errors by returning, so this when only sees exceptions
            // raised by the calls inside it.
            when (e) {
                is SocketTimeoutException -> return HttpResult(null, BusinessException("13", null, null, null, e))
                is ConnectException, is SSLHandshakeException -> return HttpResult(null, BusinessException("15", null, null, null, e))
                is UnknownHostException -> {
                    if (handleThrow) {
                        val errorTips = if (!TraceApplication.context.isNetworkConnected()) StringIds.noNetwork.getString() else ""
                        return HttpResult(null, BusinessException("15", null, errorTips))
                    }
                }
                is BusinessException -> {
                    when (e.errorCode) {
                        ErrorCodes.codeYl101016 -> return HttpResult(null, BusinessException(e.errorCode, null, e.errorMessage))
                        // These codes skip the early return and fall through to the generic "1"
                        // result.
                        ErrorCodes.codeYl101002, ErrorCodes.codeError010401, ErrorCodes.codeEc103003, ErrorCodes.codeYl103003 -> {}
                        else -> if (handleThrow) {
                            return HttpResult(null, BusinessException(e.errorCode, e.expandCode, e.errorMessage, null, null, e.httpCode))
                        }
                    }
                }
                else -> {}
            }
            return HttpResult(null, BusinessException("1", null, null, null, e))
        }
    }

    /**
     * 同步执行请求（异常时走 RouterProviders.factory.getExceptionHandler 统一处理）
     */
    @Throws(BusinessException::class)
    fun <T> executeWithHandler(call: Call<T>?, handleThrow: Boolean = false, throwSmbException: Boolean = false): T {
        // The toast flag is always passed as false here.
        return executeWithToast(call, handleThrow, throwSmbException, false)
    }

    /**
     * 同步执行请求
     */
    @Throws(BusinessException::class)
    fun <T> executeWithToast(
        call: Call<T>?,
        handleThrow: Boolean,
        throwSmbException: Boolean,
        errorHandlerToast: Boolean
    ): T {
        val url = call?.request()?.url
        try {
            val response = call?.execute()
            val statusCode = response?.code()
            TraceLogger.debug("RetrofitHelper", "executeCall === code:$statusCode")
            if (statusCode == 200) {
                response!!.body()
                val resultObj = JSONObject(Gson().toJson(response.body()))
                TraceLogger.debug("RetrofitHelper", "executeCall === 返回结果:$resultObj")
                val success = resultObj.get("success").toString()
                val code = resultObj.get("code").toString()
                // An error is raised only when both tests hold. For example, success "false" with
                // code "10000" still returns the body.
                if (success != "true" && code != "10000") {
                    val msg = when {
                        resultObj.has("errMsg") -> resultObj.get("errMsg").toString()
                        resultObj.has("msg") -> resultObj.get("msg").toString()
                        else -> ""
                    }
                    val tipsText = getErrorTips2(code, statusCode!!)
                    val msgTx = if (tipsText.isNullOrBlank()) msg else tipsText
                    // The envelope's "data" travels as the exception's errorData, and the catch
                    // forwards it to the net provider.
                    val data = if (resultObj.has("data")) resultObj.get("data") else null
                    throw BusinessException(code, null, msgTx, data, null, statusCode)
                }
                // A 200 response with a null body raises a default BusinessException, which goes
                // through the catch like any other error.
                return response.body() ?: throw BusinessException()
            } else {
                if ("404" == statusCode.toString()) {
                    throw BusinessException(statusCode.toString(), null, StringIds.httpError.getString(), null, null, statusCode!!)
                }
                throw BusinessException(statusCode.toString(), null, StringIds.httpError.getString(), null, null, statusCode!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TraceLogger.debug("RetrofitHelper", "RetrofitHelper === executeCall === 请求异常了:url = $url ---- $e")
            // Each branch hands a mapped exception to the net provider's handleException together
            // with throwSmbException. If that call returns normally, the throw after the when
            // still runs, so the catch never returns a value.
            when (e) {
                is SocketTimeoutException -> RouterProviders.factory.getNetProvider().handleException(BusinessException("13", null, null, null, e), throwSmbException)
                is ConnectException, is SSLHandshakeException -> RouterProviders.factory.getNetProvider().handleException(BusinessException("15", null, null, null, e), throwSmbException)
                is UnknownHostException -> {
                    // Unlike the other executors, unknown host is always passed to the handler,
                    // whatever handleThrow is.
                    val errorTips = if (!TraceApplication.context.isNetworkConnected()) StringIds.noNetwork.getString() else ""
                    RouterProviders.factory.getNetProvider().handleException(BusinessException("15", null, errorTips, null, e), throwSmbException)
                }
                is BusinessException -> {
                    when (e.errorCode) {
                        // This code bypasses the handler and is rethrown directly.
                        ErrorCodes.codeYl101016 -> throw BusinessException(e.errorCode, null, e.errorMessage)
                        // These codes skip the handler and end as the generic code "1".
                        ErrorCodes.codeYl101002, ErrorCodes.codeError010401, ErrorCodes.codeEc103003, ErrorCodes.codeYl103003 -> {}
                        else -> RouterProviders.factory.getNetProvider().handleException(BusinessException(e.errorCode, e.expandCode, e.errorMessage, e.errorData, null, e.httpCode), throwSmbException)
                    }
                }
                else -> RouterProviders.factory.getNetProvider().handleException(BusinessException("1", null, null, null, e), throwSmbException)
            }
            throw BusinessException("1", null, null, null, e)
        }
    }
}
