/*
 * Wraps one call result with a success flag, optional data, an error code, a session ID and the
 * call time. When the result is a failure, construction fills errorMsg from NetSdkErrorCode. If no
 * code was passed in, construction also takes the code from INetSDK.GetLastError(). Since that
 * code is read when the object is built, a failure result should be built right after the SDK call
 * that failed.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base

import android.annotation.SuppressLint

import com.company.NetSDK.INetSDK

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetSdkErrorCode

@SuppressLint("DiscouragedApi")
class BaseResponseDTO<T>(

    /**
     * 请求是否成功
     */
    var success: Boolean = false,

    /**
     * 消息
     */
    var data: T? = null,

    /**
     * 错误码
     * 如果此次请求失败且未指定错误码，errorCode取自INetSDK.GetLastError()。
     */
    var errorCode: Int? = null,

    /**
     * 本次请求的会话ID
     */
    var sessionId: String = "",

    /**
     * 接口调用时间
     */
    var apiCallTime: Long = 0L
) {

    /**
     * 错误消息：如果此次请求失败的话，errorMsg对应java端自己定义的错误原因。
     */
    var errorMsg = ""

    /**
     * Runs after every constructor property is assigned, so success and errorCode are the values
     * passed in; a success keeps errorMsg empty and errorCode unchanged.
     */
    init {
        if (!success) {
            errorMsg = NetSdkErrorCode.getErrorMessage()
            if (this.errorCode == null) {
                // The mask clears the sign bit, for example 0x80000005 becomes 5, so a code taken
                // from the SDK is never negative.
                this.errorCode = INetSDK.GetLastError() and 0x7fffffff
            }
        }
    }
}
