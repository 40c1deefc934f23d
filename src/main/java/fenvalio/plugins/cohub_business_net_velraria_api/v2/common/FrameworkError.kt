/*
 * Defines a sealed set of framework exceptions, each with a negative error code taken by default
 * from the companion constants. wrap maps any Throwable onto this set so callers handle a single
 * type, and shouldLogError lets them skip logging for coroutine cancellation. DataConversionError
 * adds context fields and a copy function that rebuilds it with chosen fields replaced.
 */
package fenvalio.plugins.cohub_business_net_velraria_api.v2.common

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.util.concurrent.CancellationException

/**
 * 框架异常
 */
sealed class FrameworkError(
    override val message: String,
    override val cause: Throwable? = null
) : Exception(message, cause) {

    companion object {
        /**
         * CODE_SUCCESS is 0, the same as CallResult's default errorCode, while every error code
         * below is negative and distinct.
         */
        const val CODE_SUCCESS = 0

        /** Gson 解析失败（JSON格式错误/字段类型不匹配）。*/
        const val CODE_JSON_PARSE_ERROR = -10001

        /** 泛型反射失败。*/
        const val CODE_GENERIC_REFLECTION_ERROR = -10002

        /** 协程被取消。*/
        const val CODE_COROUTINE_CANCELLED = -10003

        /** 无效参数。*/
        const val CODE_INVALID_PARAM = -10004

        /** 数据转换异常。*/
        const val CODE_DATA_CONVERSION_ERROR = -10006

        /** 调用厂商 Sdk的 Api 时，抛出异常。*/
        const val CODE_NATIVE_SDK_ERROR = -10007

        /** 未知错误（兜底）。*/
        const val CODE_UNKNOWN_ERROR = -10099

        /**
         * 将 Throwable 统一封装为 FrameworkError。
         */
        fun wrap(throwable: Throwable): FrameworkError {
            // Cancellations become CoroutineCancelled and Gson parse or syntax exceptions become
            // JsonParseError. An existing FrameworkError is returned as is rather than nested, and
            // anything else becomes UnknownError with the original as its cause.
            return when (throwable) {
                is CancellationException -> CoroutineCancelled(cause = throwable)
                is JsonParseException, is JsonSyntaxException -> JsonParseError(cause = throwable)
                is FrameworkError -> throwable
                else -> UnknownError(cause = throwable)
            }
        }
    }

    /** 错误码 */
    abstract val code: Int

    /**
     * 是否应该记录错误日志
     * 协程主动取消是正常的控制流操作，不应该记录错误日志
     */
    val shouldLogError: Boolean
        get() = this !is CoroutineCancelled

    /**
     * Each subclass defaults code to its own constant, but callers can pass another code, so code
     * alone does not identify the subclass.
     */
    class JsonParseError(
        override val code: Int = CODE_JSON_PARSE_ERROR,
        message: String = "JSON解析失败",
        cause: Throwable? = null,
        val fieldName: String? = null,
        val rawJson: String? = null
    ) : FrameworkError(message, cause)

    class GenericReflectionError(
        override val code: Int = CODE_GENERIC_REFLECTION_ERROR,
        message: String = "泛型反射失败",
        cause: Throwable? = null,
        val apiClassName: String? = null
    ) : FrameworkError(message, cause)

    /**
     * This is the only subclass for which shouldLogError is false.
     */
    class CoroutineCancelled(
        override val code: Int = CODE_COROUTINE_CANCELLED,
        message: String = "协程被取消",
        cause: Throwable? = null
    ) : FrameworkError(message, cause)

    class InvalidParamError(
        override val code: Int = CODE_INVALID_PARAM,
        message: String = "参数验证失败",
        cause: Throwable? = null,
        val paramName: String? = null
    ) : FrameworkError(message, cause)

    /**
     * copy is written by hand because this is not a data class. It forwards every field, so
     * copy(stage = "parse") keeps code, message, cause, sourceType, targetType and traceID.
     */
    class DataConversionError(
        override val code: Int = CODE_DATA_CONVERSION_ERROR,
        message: String = "数据转换异常",
        cause: Throwable? = null,
        val stage: String? = null,
        val sourceType: String? = null,
        val targetType: String? = null,
        val traceID: String? = null
    ) : FrameworkError(message, cause) {

        /** 复制当前异常，并替换指定字段。*/
        fun copy(
            code: Int = this.code,
            message: String = this.message,
            cause: Throwable? = this.cause,
            stage: String? = this.stage,
            sourceType: String? = this.sourceType,
            targetType: String? = this.targetType,
            traceID: String? = this.traceID
        ): DataConversionError =
            DataConversionError(code, message, cause, stage, sourceType, targetType, traceID)
    }

    /**
     * 厂家SDK 层发生崩溃
     * */
    class NativeSdkError(
        override val code: Int = CODE_NATIVE_SDK_ERROR,
        message: String = "SDK 原生崩溃",
        cause: Throwable? = null,
        val methodName: String? = null
    ) : FrameworkError(message, cause)

    class UnknownError(
        override val code: Int = CODE_UNKNOWN_ERROR,
        message: String = "未知错误",
        cause: Throwable? = null
    ) : FrameworkError(message, cause)
}
