/*
 * Sorts login error codes returned by the network SDK into three groups: connection failures,
 * credential failures and a locked account. Each check compares the code against NetSdkErrorCode
 * values.
 */
package app.json

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetSdkErrorCode

/**
 * 输入SDK初始化的网络请求返回的错误码，检查输出错误类型
 */
class NetErrorChecks {
    companion object {
        /**
         * True for a login timeout or a failed connect.
         */
        fun isConnectionError(errorCode: Int): Boolean {
            return errorCode == NetSdkErrorCode.NET_LOGIN_ERROR_TIMEOUT.getCode() ||
                errorCode == NetSdkErrorCode.NET_LOGIN_ERROR_CONNECT.getCode()
        }

        /**
         * Any of four user or password mismatch codes counts as a credential error.
         */
        fun isPasswordError(errorCode: Int): Boolean {
            return errorCode == NetSdkErrorCode.NET_LOGIN_ERROR_PASSWORD.getCode() ||
                errorCode == NetSdkErrorCode.NET_LOGIN_ERROR_USER_OR_PASSOWRD.getCode() ||
                errorCode == NetSdkErrorCode.NET_USER_FLASEPWD.getCode() ||
                errorCode == NetSdkErrorCode.NET_USER_NOMATCHING.getCode()
        }

        /**
         * Only the single lock code matches.
         */
        fun isAccountLocked(errorCode: Int): Boolean {
            return errorCode == NetSdkErrorCode.NET_LOGIN_ERROR_LOCKED.getCode()
        }
    }
}
