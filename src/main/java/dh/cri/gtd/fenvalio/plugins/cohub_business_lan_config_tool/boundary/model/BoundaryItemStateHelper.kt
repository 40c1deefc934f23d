/*
 * Maps an SDK login result code, plus whether a login handle exists, to a BoundaryItemState for a
 * device entry. The codes are grouped into fixed sets that are checked in a set order, so the
 * order of the when branches decides cases that could match more than one rule.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetSdkErrorCode

class BoundaryItemStateHelper {

    companion object {

        private const val TAG = "Boundary.BoundaryItemStateHelper"

        /**
         * -10000 is a literal rather than a NetSdkErrorCode entry, and it is the only code that
         * produces DEVICE_OFFLINE.
         */
        private val OFFLINE_ERROR_CODES = setOf<Int>(
            -10000
        )

        private val IP_ERROR_CODES = setOf<Int>(
            NetSdkErrorCode.NET_LOGIN_ERROR_TIMEOUT.code,
            NetSdkErrorCode.NET_LOGIN_ERROR_CONNECT.code
        )

        private val PWD_ERROR_CODES = setOf<Int>(
            NetSdkErrorCode.NET_LOGIN_ERROR_PASSWORD.code,
            NetSdkErrorCode.NET_LOGIN_ERROR_USER_OR_PASSOWRD.code,
            NetSdkErrorCode.NET_USER_FLASEPWD.code,
            NetSdkErrorCode.NET_USER_NOMATCHING.code
        )

        private val LOCKED_ERROR_CODES = setOf<Int>(
            NetSdkErrorCode.NET_LOGIN_ERROR_LOCKED.code
        )

        /**
         * 离线行为
         */
        private fun isOfflineError(errorCode: Int): Boolean = errorCode in OFFLINE_ERROR_CODES

        /**
         * IP 错误
         */
        private fun isIpError(errorCode: Int): Boolean = errorCode in IP_ERROR_CODES

        /**
         * 密码错误
         */
        private fun isPwdError(errorCode: Int): Boolean = errorCode in PWD_ERROR_CODES

        /**
         * 账户锁定
         */
        private fun isLockedError(errorCode: Int): Boolean = errorCode in LOCKED_ERROR_CODES

        /**
         * 根据SDK登录错误码和登录状态<handle>返回设备条目状态
         */
        fun netCodeToItemState(loginHandle: Long?, netLoginCode: Int?): BoundaryItemState {
            Log.w(TAG, "netLoginCode:" + netLoginCode)
            // A missing code is reported as FAILED_UNKNOWN even when a handle exists.
            if (netLoginCode == null) {
                Log.w(TAG, "netCodeToItemState: login code is null.")
                return BoundaryItemState.FAILED_UNKNOWN
            }

            return when (netLoginCode) {
                // Code 0 gives SUCCEED without looking at loginHandle, so a null handle with code
                // 0 still counts as success.
                0 -> BoundaryItemState.SUCCEED

                else -> when {
                    // The branches run top to bottom, so a code listed in two sets takes the
                    // earlier state.
                    isOfflineError(netLoginCode) -> BoundaryItemState.DEVICE_OFFLINE
                    isIpError(netLoginCode) -> BoundaryItemState.FAILED_IP_ERROR
                    isLockedError(netLoginCode) -> BoundaryItemState.FAILED_LOGIN_OF_DEVICE_LOCK
                    // A null handle turns any non-zero code outside the offline, IP and lock sets
                    // into a password error; e.g. an unlisted code with a null handle gives
                    // FAILED_LOGIN_OF_PASSWORD_ERROR, and with a handle gives FAILED_UNKNOWN.
                    isPwdError(netLoginCode) || loginHandle == null -> BoundaryItemState.FAILED_LOGIN_OF_PASSWORD_ERROR
                    else -> BoundaryItemState.FAILED_UNKNOWN
                }
            }
        }
    }

}
