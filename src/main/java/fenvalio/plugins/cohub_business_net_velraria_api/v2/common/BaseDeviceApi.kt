/*
 * Decodes a JSON request string into a DeviceRequest with a typed param, runs the subclass's
 * doRequest on a coroutine, and pushes either the response or an error response as JSON to
 * DeviceEventChannel on the main dispatcher. The type arguments P and R are read once, at
 * construction, from the subclass's generic superclass, and paramType drives the Gson decode.
 * execute is the entry point; the trace ID and start time it creates flow into every log line, the
 * error recording and the reported duration. Failures become FrameworkError responses, except
 * cancellation, which is logged and recorded but rethrown without a response.
 */
package fenvalio.plugins.cohub_business_net_velraria_api.v2.common

import android.util.Log
import app.channel.DeviceEventChannel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设备 API 请求处理器基类（泛型简化版）
 *
 * 子类直接继承 BaseDeviceApi<P, R>，框架自动从泛型参数中提取 paramType 与 responseType。
 *
 */
abstract class BaseDeviceApi<P, R> : RequestExecutor {

    /**
     * 请求参数实际类型（从泛型参数 P 中提取）
     *
     * 用于 JSON 解析时反序列化 DeviceRequest<P>
     */
    internal val paramType: Type

    /**
     * 响应结果实际类型（从泛型参数 R 中提取）
     */
    internal val responseType: Type

    /**
     * genericSuperclass gives only the direct superclass, so a class that extends a non-generic
     * subclass of this one gets a plain Class here and fails. A class that passes its own type
     * variable gets a TypeVariable, not a concrete type.
     */
    init {
        /**
         * 从 BaseDeviceApi<P, R> 泛型参数中提取 P 和 R 的实际类型
         */
        val superClass = this::class.java.genericSuperclass

        if (superClass is ParameterizedType) {
            // Index 0 is P and index 1 is R, following the declaration order BaseDeviceApi<P, R>.
            paramType = superClass.actualTypeArguments[0]
            responseType = superClass.actualTypeArguments[1]
        } else {
            throw FrameworkError.GenericReflectionError(
                message = "${this::class.simpleName} 必须指定泛型参数，例如: class MyApi : BaseDeviceApi<Param, Response>()",
                apiClassName = this::class.simpleName
            )
        }
        Log.d(TAG, "创建 API: ${this::class.simpleName}, paramType = $paramType, responseType = $responseType")
    }

    /**
     * Logs and records the error, then sends an error DeviceResponse whose duration is elapsed
     * milliseconds narrowed to Int.
     */
    private suspend fun handleFrameworkError(
        error: FrameworkError,
        startTime: Long,
        sessionId: String,
        deviceMac: String,
        traceID: String? = null
    ) {
        recordAndLogError(error, startTime, traceID)
        val errorResponse = DeviceResponse.error<R>(
            error.code,
            error.message,
            deviceMac,
            sessionId,
            (System.currentTimeMillis() - startTime).toInt()
        )

        // Responses are always sent from the main dispatcher, both here and in
        // sendSuccessResponse.
        withContext(Dispatchers.Main) {
            DeviceEventChannel.send(gson.toJson(errorResponse))
        }
    }

    /**
     * 根据异常类型输出对应级别的日志
     */
    private fun logFrameworkError(error: FrameworkError, startTime: Long, traceID: String? = null) {
        // A startTime of 0 or less yields 0, and the duration line below is then left out.
        val duration = if (startTime > 0) System.currentTimeMillis() - startTime else 0L

        val logMessage = buildString {
            traceID?.let { append("[$it] ") }
            append("API 执行失败: ${this@BaseDeviceApi::class.simpleName}")
            if (duration > 0) {
                append("\n  - duration: ${duration}ms")
            }
            append("\n  - errorType: ${error::class.simpleName}")
            append("\n  - code: ${error.code}")
            append("\n  - message: ${error.message}")

            // Appends only the extra fields of known subtypes, and skips any that are null.
            when (error) {
                is FrameworkError.JsonParseError -> {
                    error.fieldName?.let { append("\n  - fieldName: $it") }
                    error.rawJson?.let { append("\n  - rawJson: $it") }
                }
                is FrameworkError.GenericReflectionError -> {
                    error.apiClassName?.let { append("\n  - apiClassName: $it") }
                }
                is FrameworkError.InvalidParamError -> {
                    error.paramName?.let { append("\n  - paramName: $it") }
                }
                is FrameworkError.DataConversionError -> {
                    error.stage?.let { append("\n  - stage: $it") }
                    error.sourceType?.let { append("\n  - sourceType: $it") }
                    error.targetType?.let { append("\n  - targetType: $it") }
                    error.traceID?.let { append("\n  - traceID: $it") }
                }
                is FrameworkError.NativeSdkError -> {
                    error.methodName?.let { append("\n  - methodName: $it") }
                }
                else -> {}
            }
        }

        // shouldLogError chooses between an error log that carries the cause and a debug log
        // without it.
        if (error.shouldLogError) {
            Log.e(TAG, logMessage, error.cause)
        } else {
            Log.d(TAG, logMessage)
        }
    }


    /**
     * 解析请求 JSON
     */
    private fun parseRequest(requestJson: String): DeviceRequest<P> {
        return try {
            // Builds the type DeviceRequest<paramType> so that Gson decodes param into the
            // concrete class instead of a generic map.
            val type = TypeToken.getParameterized(
                DeviceRequest::class.java,
                paramType
            ).type
            // Gson returns null for empty input, so !! throws NullPointerException here, which
            // this catch misses. The caller's catch of Exception handles it.
            gson.fromJson<DeviceRequest<P>>(requestJson, type)!!
        } catch (e: JsonParseException) {
            throw FrameworkError.JsonParseError(
                message = "请求参数解析失败，请检查 ${this::class.simpleName} 的参数定义",
                cause = e,
                rawJson = requestJson.take(200)
            )
        }
    }

    /**
     * 记录并输出错误日志
     */
    private fun recordAndLogError(error: FrameworkError, startTime: Long, traceID: String?) {
        logFrameworkError(error, startTime, traceID)
        // A missing trace ID or class name is recorded as an empty string.
        ErrorRecorder.record(error, traceID ?: "", this::class.simpleName ?: "")
    }

    /**
     * 发送成功的业务响应
     */
    private suspend fun sendSuccessResponse(
        response: DeviceResponse<R>,
        sessionId: String,
        deviceMac: String,
        startTime: Long,
        traceID: String? = null
    ) {
        // The sessionID and deviceMac from the request overwrite whatever doRequest put in its
        // response.
        val finalResponse = response.copy(
            deviceMac = deviceMac,
            sessionID = sessionId
        )

        val responseJson = gson.toJson(finalResponse)
        withContext(Dispatchers.Main) {
            DeviceEventChannel.send(responseJson)
        }

        // The duration includes the time taken to send on the main thread.
        val duration = System.currentTimeMillis() - startTime
        val traceIDPart = traceID?.let { "[$it] " } ?: ""
        Log.d(TAG, "${traceIDPart}API 执行成功: ${this::class.simpleName}, duration=${duration}ms, success=${response.success}")
    }

    override fun execute(requestJson: String, scope: CoroutineScope): Job {
        // The trace ID is the first 8 characters of a random UUID, which is its first hex group.
        val traceID = java.util.UUID.randomUUID().toString().take(8)
        val startTime = System.currentTimeMillis()
        Log.d(TAG, "[$traceID] 执行 API: ${this::class.simpleName}, requestLength=${requestJson.length}")

        return scope.launch {
            // Parsing runs outside the main try because sessionId and deviceMac come from the parsed
            // request. A parse failure sends an error response with empty sessionId and deviceMac.
            val request = try {
                parseRequest(requestJson)
            } catch (e: Exception) {
                handleFrameworkError(FrameworkError.wrap(e), startTime, "", "", traceID)
                return@launch
            }
            val sessionId = request.sessionID
            val deviceMac = request.deviceMac

            try {
                // A check before and after doRequest makes a cancelled job throw
                // CancellationException, so a cancelled request sends no response.
                ensureActive()
                val response = doRequest(request.param)
                ensureActive()
                sendSuccessResponse(response, sessionId, deviceMac, startTime, traceID)
                Log.d(TAG, "[$traceID] API 执行成功: ${this@BaseDeviceApi::class.simpleName}")
            } catch (dataError: FrameworkError.DataConversionError) {
                // Caught before the generic Exception case so the copy can stamp the trace ID onto
                // the error.
                handleFrameworkError(dataError.copy(traceID = traceID), startTime, sessionId, deviceMac, traceID)
            } catch (e: CancellationException) {
                val frameworkError = FrameworkError.CoroutineCancelled(cause = e)
                recordAndLogError(frameworkError, startTime, traceID)
                throw e
            } catch (e: Exception) {
                val frameworkError = FrameworkError.wrap(e)
                handleFrameworkError(frameworkError, startTime, sessionId, deviceMac, traceID)
            }
        }
    }

    /**
     * 执行业务逻辑（子类必须实现）
     */
    @Throws(FrameworkError.DataConversionError::class)
    abstract suspend fun doRequest(param: P?): DeviceResponse<R>

    companion object {
        private const val TAG = "BaseDeviceApi"

        // One Gson with default builder settings is shared by every subclass, for both decoding
        // and encoding.
        private var gsonBuilder: GsonBuilder = GsonBuilder()
        private var _gson: Gson = gsonBuilder.create()

        internal val gson: Gson get() = _gson
    }
}
