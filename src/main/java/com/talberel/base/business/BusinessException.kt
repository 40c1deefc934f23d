package com.talberel.base.business

/**
 * 业务异常类
 *
 * @param errorCode 错误码
 * @param errorMessage 错误信息
 * @param errorData 其他业务数据
 * @param cause 原始异常
 */
data class BusinessException(
    val errorCode: String = "1",// 业务错误码
    val expandCode: String? = "1",//扩展错误码
    val errorMessage: String? = null, // 错误描述/提示
    val errorData: Any? = null, // 其他业务数据
    override val cause: Throwable? = null,
    val httpCode: Int = -1,
) :
    Exception(cause) {

    /**
     * Prints every field, so a log line still shows both codes and httpCode when errorMessage is
     * null and no cause exists.
     */
    override fun toString(): String {
        return "BusinessException(errorCode='$errorCode', expandCode='$expandCode', errorMessage=$errorMessage, " +
                "errorData=$errorData, cause=$cause, httpCode=$httpCode)"
    }
}
