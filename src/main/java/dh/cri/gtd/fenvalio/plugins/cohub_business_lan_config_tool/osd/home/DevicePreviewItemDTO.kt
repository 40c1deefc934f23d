/*
 * Holds one device's login result, network settings, credentials and channel count for a preview
 * list, and derives its display state from the login result. On construction and on every login
 * update, itemState is recomputed through needsLogin, so it is SUCCEED unless a login is needed.
 * applyInfo copies a freshly fetched OsdDeviceDto in one pass, and the channel count is capped at
 * 2 both at construction and on update.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home

import app.json.OsdItemStateMapper
import app.json.OsdLog
import osd.OsdDeviceDto

data class DevicePreviewItemDTO(
    //基础信息
    private var _loginHandle: Long?,
    private var _loginErrorCode: Int?,
    private var _loginErrorMsg: String?,
    var deviceIp: String,
    var deviceSubnetMask: String,
    var deviceGateway: String,
    var isDhcpEnable: Boolean,
    //detail
    val deviceMac: String,
    val deviceSn: String,
    val devicePort: Int,
    var deviceName: String,
    val deviceType: String,
    val deviceDetailType: String,
    var deviceChannelCount: Int,
    var userName: String,
    var password: String,
    var channel: Int = 0,
) {
    var position: Int = -1
    var itemState: OsdItemState = OsdItemState.SUCCEED

    val loginHandle: Long?
        get() = _loginHandle

    val loginErrorCode: Int?
        get() = _loginErrorCode

    val loginErrorMsg: String?
        get() = _loginErrorMsg

    /**
     * This runs after the property initializers, so itemState's SUCCEED default is replaced by the
     * state derived from the constructor's login arguments.
     */
    init {
        refreshItemState()
        // The constructor does not clamp, so a device reporting 4 channels is stored as 2 here.
        if (deviceChannelCount > 2) {
            deviceChannelCount = 2
        }
        OsdLog.debug(
            TAG,
            "init: $loginHandle, $loginErrorCode, $needsLogin, $itemState, $deviceChannelCount"
        )
    }

    private fun refreshItemState() {
        itemState = if (needsLogin) {
            OsdItemStateMapper.toOsdItemState(loginHandle, loginErrorCode)
        } else {
            OsdItemState.SUCCEED
        }
    }

    /**
     * Only the login fields feed itemState, so the later steps (credentials, network, channels) do
     * not change it.
     */
    fun applyInfo(loginHandle: Long?, newDto: OsdDeviceDto) {
        updateLoginInfo(
            loginHandle = loginHandle,
            loginErrorCode = newDto.loginErrorCode,
            loginErrorMsg = newDto.loginErrorMsg
        )
        setCredentials(newDto.userName, newDto.password)
        updateNetwork(
            deviceIp = newDto.deviceIp,
            deviceSubnetMask = newDto.deviceSubnetMask,
            deviceGateway = newDto.deviceGateway,
            isDhcpEnable = newDto.isDhcpEnable,
        )

        updateChannelCount(newDto.deviceChannelCount)
    }

    fun updateNetwork(
        deviceIp: String,
        deviceSubnetMask: String,
        deviceGateway: String,
        isDhcpEnable: Boolean
    ) {
        this.deviceIp = deviceIp
        this.deviceSubnetMask = deviceSubnetMask
        this.deviceGateway = deviceGateway
        this.isDhcpEnable = isDhcpEnable
    }

    fun updateLoginInfo(loginHandle: Long?, loginErrorCode: Int?, loginErrorMsg: String?) {
        this._loginHandle = loginHandle
        // A null code is stored as 0, so a non-null handle with a null code (handle 5, code null)
        // yields needsLogin false and itemState SUCCEED.
        this._loginErrorCode = loginErrorCode ?: 0
        this._loginErrorMsg = loginErrorMsg
        refreshItemState()
        OsdLog.debug(
            TAG,
            "updateLoginInfo: $loginHandle, $loginErrorCode, $loginErrorMsg, $itemState"
        )
    }

    fun updateChannelCount(count: Int) {
        // Values of 2 or less, including zero or negative ones, are kept unchanged.
        deviceChannelCount = if (count > 2) 2 else count
    }

    // No handle means not logged in; a known non-zero error code means the login failed
    val needsLogin: Boolean
        get() {
            if (loginHandle == null) {
                return true
            }
            // When a handle is present but the code is unknown, the device counts as logged in.
            if (loginErrorCode == null) {
                return false
            }
            if (loginErrorCode != 0) {
                return true
            }
            return false
        }

    fun setCredentials(userName: String, password: String) {
        this.userName = userName
        this.password = password
    }

    companion object {
        private const val TAG = "DevicePreviewItemDTO"
    }
}
