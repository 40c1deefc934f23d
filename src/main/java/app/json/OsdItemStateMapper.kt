/*
 * Converts a login handle and SDK login code into the OSD item state shown for a device. It uses
 * NetErrorChecks to classify nonzero codes.
 */
package app.json

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.OsdItemState

/**
 * 输入SDK初始化的网络请求返回的错误码，检查输出错误类型
 */
class OsdItemStateMapper {
    companion object {
        fun toOsdItemState(loginHandle: Long?, netLoginCode: Int?): OsdItemState {
            var itemState: OsdItemState
            // Every call logs the code at warn level, including successful ones.
            OsdLog.warn("OsdItemStateHelper", "netLoginCode:" + netLoginCode)

            // A null code gives FAILED_UNKNOWN whatever the handle is.
            if ((netLoginCode == null)) {
                OsdLog.warn("OsdItemStateHelper", "netCodeToItemState: login code is null.")
                return OsdItemState.FAILED_UNKNOWN
            }
            if ((netLoginCode == 0)) {
                itemState = OsdItemState.SUCCEED
            } else {
                // The order of checks decides overlaps. Connection errors are checked first, then
                // the lock, then credentials. An unrecognized nonzero code with a null handle is
                // reported as a password error, while the same code with a handle is reported as
                // unknown.
                itemState = if (NetErrorChecks.isConnectionError(netLoginCode)) {
                    OsdItemState.FAILED_IP_ERROR
                } else if (NetErrorChecks.isAccountLocked(netLoginCode)) {
                    OsdItemState.FAILED_LOGIN_OF_DEVICE_LOCK
                } else if ((NetErrorChecks.isPasswordError(netLoginCode) || (loginHandle == null))) {
                    OsdItemState.FAILED_LOGIN_OF_PASSWORD_ERROR
                } else {
                    OsdItemState.FAILED_UNKNOWN
                }
            }
            return itemState
        }
    }
}
