/*
 * Gives a preview item's state a fixed code: 0 loading, 1 succeeded, 2–5 failures.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home

enum class OsdItemState(val value: Int) {
    LOADING(0),
    SUCCEED(1),
    FAILED_LOGIN_OF_PASSWORD_ERROR(2),
    FAILED_LOGIN_OF_DEVICE_LOCK(3),
    FAILED_IP_ERROR(4),
    FAILED_UNKNOWN(5),
}
