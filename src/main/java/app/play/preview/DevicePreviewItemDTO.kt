/*
 * Keeps one device's row in a preview list: network settings, credentials, channel count and last
 * login result, from which itemState is derived. Login fields are private and change only through
 * updateLoginInfo, which recomputes itemState each time; updateFrom copies a DeviceDto's values in
 * one call. Channel count is capped at 2 in init and setChannelCount.
 */
package app.play.preview

import app.device.DeviceDto
import app.osd.OsdItemStateMapper
import app.osd.OsdLog
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.OsdItemState

/**
 * 设备预览项数据类
 * 用于管理设备预览列表中每一项的状态和数据
 */
data class DevicePreviewItemDTO(
    // 系统登录句柄
    private var _loginHandle: Long?,

    private var _loginErrorCode: Int?,

    private var _loginErrorMsg: String?,

    var deviceIp: String,

    var deviceSubnetMask: String,

    var deviceGateway: String,

    var isDhcpEnable: Boolean,

    val deviceMac: String,

    val deviceSn: String,


    val devicePort: Int,

    /**
     * 设备名称
     */
    var deviceName: String,

    val deviceType: String,

    val deviceDetailType: String,
    /**
     * 通道数量（最多为 2）
     */
    var deviceChannelCount: Int,

    var userName: String,

    var password: String,

    var channel: Int = 0,
) {
    val loginHandle: Long?
        get() = _loginHandle

    val loginErrorCode: Int?
        get() = _loginErrorCode

    val loginErrorMsg: String?
        get() = _loginErrorMsg

    /**
     * 在列表中的索引位置
     * 默认值为 -1，表示尚未设置
     */
    var position: Int = -1

    /**
     * This default is replaced in init by updateItemState.
     */
    var itemState: OsdItemState = OsdItemState.SUCCEED

    init {
        // 初始化时根据 loginHandle 和 loginErrorCode 设置初始状态
        updateItemState()
        // Caps the constructor value at 2, e.g. 4 becomes 2; zero or negative counts stay as
        // given.
        if (deviceChannelCount > 2) {
            deviceChannelCount = 2
        }
        OsdLog.debug(
            TAG,
            "init: $loginHandle, $loginErrorCode, ${hasValidLogin()}, $itemState, $deviceChannelCount"
        )
    }

    /**
     * 根据登录状态更新 itemState
     */
    private fun updateItemState() {
        // hasValidLogin is true when the handle is null or the error code is non-zero; then the
        // state comes from OsdItemStateMapper, else SUCCEED. E.g. handle 123 with error 0 gives
        // SUCCEED.
        itemState = if (hasValidLogin()) {
            // 未登录或登录出错时，使用映射的状态
            OsdItemStateMapper.stateOf(loginHandle, loginErrorCode)
        } else {
            // 已有登录句柄且无错误码时为成功状态
            OsdItemState.SUCCEED
        }
    }

    /**
     * The handle comes from the argument while error code and message come from newDto; login info
     * goes first so itemState is refreshed before the rest is copied.
     */
    fun updateFrom(loginHandle: Long?, newDto: DeviceDto) {
        updateLoginInfo(loginHandle, newDto.loginErrorCode, newDto.loginErrorMsg)
        setUserCredentials(newDto.userName, newDto.password)
        updateNetwork(
            newDto.deviceIp,
            newDto.deviceSubnetMask,
            newDto.deviceGateway,
            newDto.isDhcpEnable
        )
        setChannelCount(newDto.deviceChannelCount)
    }

    fun updateNetwork(deviceIp: String, deviceSubnetMask: String, deviceGateway: String, isDhcpEnable: Boolean) {
        this.deviceIp = deviceIp
        this.deviceSubnetMask = deviceSubnetMask
        this.deviceGateway = deviceGateway
        this.isDhcpEnable = isDhcpEnable
    }

    fun updateLoginInfo(loginHandle: Long?, loginErrorCode: Int?, loginErrorMsg: String?) {
        _loginHandle = loginHandle
        // A null error code is stored as 0, so a non-null handle then yields SUCCEED; the log
        // below prints the raw argument, which may still be null.
        _loginErrorCode = loginErrorCode ?: 0
        _loginErrorMsg = loginErrorMsg

        // 根据登录状态更新 itemState
        updateItemState()
        OsdLog.debug(
            TAG,
            "updateLoginInfo: $loginHandle, $loginErrorCode, $loginErrorMsg, $itemState"
        )
    }

    fun setChannelCount(channelCount: Int) {
        deviceChannelCount = if (channelCount > 2) 2 else channelCount
    }

    /**
     * 检查是否需要根据登录结果映射状态
     * @return loginHandle 为空，或 loginErrorCode 不为空且不为 0 时返回 true
     */
    fun hasValidLogin(): Boolean {
        return loginHandle == null || (loginErrorCode != null && loginErrorCode != 0)
    }

    /**
     * 设置用户名和密码
     */
    fun setUserCredentials(userName: String, password: String) {
        this.userName = userName
        this.password = password
    }

    companion object {
        private const val TAG = "DevicePreviewItemDTO"
    }
}
