/*
 * Sorts network login error codes into three groups: timeout or connection failure, bad
 * credentials, and a locked account. Each check is exact equality against NetSdkErrorCode values,
 * so a code outside these groups matches none of them.
 */
package app.osd

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetSdkErrorCode

class NetLoginErrors {

    companion object Checker {

        fun isTimeoutOrConnectError(errorCode: Int): Boolean {
            return errorCode == NetSdkErrorCode.NET_LOGIN_ERROR_TIMEOUT.code || errorCode == NetSdkErrorCode.NET_LOGIN_ERROR_CONNECT.code
        }

        fun isPasswordError(errorCode: Int): Boolean {
            // Any of these four distinct codes counts as a credential failure.
            return errorCode == NetSdkErrorCode.NET_LOGIN_ERROR_PASSWORD.code ||
                    errorCode == NetSdkErrorCode.NET_LOGIN_ERROR_USER_OR_PASSOWRD.code ||
                    errorCode == NetSdkErrorCode.NET_USER_FLASEPWD.code ||
                    errorCode == NetSdkErrorCode.NET_USER_NOMATCHING.code
        }

        fun isLockedError(errorCode: Int): Boolean {
            return errorCode == NetSdkErrorCode.NET_LOGIN_ERROR_LOCKED.code
        }

    }
}
