/*
 * Maps a network login result code, together with whether a login handle was obtained, to the
 * OsdItemState shown for an item. It tests the categories in a fixed order using NetLoginErrors.
 */
package app.osd

import app.json.OsdLog
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.OsdItemState

class OsdItemStateMapper {

    companion object Mapper {

        fun toItemState(loginHandle: Long?, netLoginCode: Int?): OsdItemState {
            OsdLog.warn("OsdItemStateHelper", "netLoginCode:$netLoginCode")
            if (netLoginCode == null) {
                OsdLog.warn("OsdItemStateHelper", "netCodeToItemState: login code is null.")
                return OsdItemState.FAILED_UNKNOWN
            }

            // Zero means success whatever the handle is, so code 0 with a null handle still gives
            // SUCCEED.
            if (netLoginCode == 0) {
                return OsdItemState.SUCCEED
            }

            if (NetLoginErrors.isTimeoutOrConnectError(netLoginCode)) {
                return OsdItemState.FAILED_IP_ERROR
            }

            if (NetLoginErrors.isLockedError(netLoginCode)) {
                return OsdItemState.FAILED_LOGIN_OF_DEVICE_LOCK
            }

            // Timeout and lock are tested first. Only after that does a null handle with any other
            // non-zero code get reported as a password error instead of as unknown.
            if (NetLoginErrors.isPasswordError(netLoginCode) || loginHandle == null) {
                return OsdItemState.FAILED_LOGIN_OF_PASSWORD_ERROR
            }

            return OsdItemState.FAILED_UNKNOWN
        }

    }
}
