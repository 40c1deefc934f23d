package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

/**
 * Each state carries a fixed code from 0 to 6, independent of declaration order.
 */
enum class BoundaryItemState(val value: Int) {
    LOADING(0), // state: loading
    SUCCEED(1), // state: succeeded
    FAILED_LOGIN_OF_PASSWORD_ERROR(2), // failed: wrong password
    FAILED_LOGIN_OF_DEVICE_LOCK(3), // failed: locked
    FAILED_IP_ERROR(4), // failed: IP error
    FAILED_UNKNOWN(5), // failed: unknown
    DEVICE_OFFLINE(6); // state: offline
}
