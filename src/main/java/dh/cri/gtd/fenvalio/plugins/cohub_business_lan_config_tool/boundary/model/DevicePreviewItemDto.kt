/*
 * Holds one device's discovery and login data for the preview list, and works out whether the
 * device needs a login and whether it can be previewed. Login results come in through
 * updateLoginInfo or updateFrom. Both store the handle and error and recompute itemState.
 * updateFrom also copies credentials, network settings and a channel count capped at 2. The item
 * owns mutable per-channel maps for snapshot handles, thumbnails and tripwire settings.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import android.util.Log

/**
 * As a data class, its equality, hashCode and copy use only the constructor properties, so
 * itemState and position are never compared.
 */
data class DevicePreviewItemDto(
    private var _loginHandle: Long?,

    private var _loginErrorCode: Int?,

    private var _loginErrorMsg: String?,

    var deviceIp: String,                   // IP

    var deviceSubnetMask: String,           // 子网掩码

    var deviceGateway: String,              // 网关

    var isDhcpEnable: Boolean,              // 启动DHCP

    val deviceMac: String,                  // MAC地址

    val deviceSn: String,                   // 序列号

    val devicePort: Int,                    // 端口

    var deviceName: String,                 // 设备名称

    val deviceType: String,                 // 设备型号

    val deviceDetailType: String,           // 设备详细型号

    var deviceChannelCount: Int,            // 设备可登录通道数

    var userName: String,                   // 登录用户名

    var password: String,                   // 登录密码

    var channel: Int = 0,                   // 通道号

    var thumbnailUrl: String? = null,       // 预览图

    val snapAttachHandles: MutableMap<Int, Long> = mutableMapOf(),              // 报警图图片订阅句柄

    val thumbnailsByChannel: MutableMap<Int, String> = mutableMapOf(),          // 预览图链接缓存

    val tripwireConfigByChannel: MutableMap<Int, TripwireItemDto> = mutableMapOf()    // 绊线配置缓存
) {
    companion object {
        private const val TAG = "Boundary.DevicePreviewItemDTO"
    }

    /**
     * [loginHandle] 登录句柄
     */
    val loginHandle: Long?
        get() { return this._loginHandle }

    /**
     * [loginErrorCode] 上次登录错误
     */
    val loginErrorCode: Int?
        get() { return this._loginErrorCode }

    /**
     * [loginErrorMsg] 登录错误描述
     */
    val loginErrorMsg: String?
        get() { return this._loginErrorMsg }

    /**
     * [isLoginRequired] 是否需要登录
     */
    val isLoginRequired: Boolean
        get() { return this.loginHandle == null || this.loginErrorCode != null && this.loginErrorCode != 0 }

    /**
     * [itemState] 页面项的处理结果状态
     */
    var itemState: BoundaryItemState = BoundaryItemState.SUCCEED

    /**
     * [channelZeroThumbnail] 视频通道为0的预览图
     */
    val channelZeroThumbnail: String?
        get() { return this.thumbnailsByChannel[0] }

    /**
     * [position] 本预览项在列表中的下标
     */
    var position:Int = -1

    /**
     * [isPreviewable]：是否可预览状态
     */
    val isPreviewable: Boolean
        get() { return !this.isLoginRequired && this.itemState != BoundaryItemState.DEVICE_OFFLINE }

    /**
     * 判定页面项的处理结果状态
     */
    private fun updateItemState() {
        // Login is required when the handle is null or the error code is nonzero, because && binds
        // before ||. For example, handle 7 with code 0 gives SUCCEED, while handle 7 with code 3,
        // or a null handle, goes to the helper for a failure state.
        this.itemState = if (this.isLoginRequired) {
            BoundaryItemStateHelper.netCodeToItemState(this.loginHandle, this.loginErrorCode)
        } else {
            BoundaryItemState.SUCCEED
        }
    }

    /**
     * [updateFrom] 按登录结果更新某些字段
     */
    fun updateFrom(loginHandle: Long?, newDto: BoundaryDeviceDto) {
        // Login info is applied first so itemState reflects the new result; the later steps only
        // copy values and leave itemState alone.
        this.updateLoginInfo(loginHandle, newDto.loginErrorCode, newDto.loginErrorMsg)
        this.setCredentials(newDto.userName, newDto.password)
        this.updateNetwork(newDto.deviceIp, newDto.deviceSubnetMask, newDto.deviceGateway, newDto.isDhcpEnable)
        // 通道数量按返回结果更新
        this.updateDeviceChannelCount(newDto.deviceChannelCount)
    }

    /**
     * [updateNetwork] 更新网络配置
     */
    fun updateNetwork(deviceIp: String, deviceSubnetMask: String, deviceGateway: String, isDhcpEnable: Boolean) {
        this.deviceIp = deviceIp
        this.deviceSubnetMask = deviceSubnetMask
        this.deviceGateway = deviceGateway
        this.isDhcpEnable = isDhcpEnable
    }

    /**
     * [updateLoginInfo] 登录结果
     *  @param loginHandleTmp    [Long?] 登录句柄
     *  @param loginError         [Int?] 错误码
     *  @param loginErrorMsg [String?] 错误信息
     */
    fun updateLoginInfo(loginHandleTmp: Long?, loginError: Int?, loginErrorMsg: String?) {
        this._loginHandle = loginHandleTmp
        // A null error is stored as 0, so a non-null handle with no error counts as logged in,
        // while a null handle still requires login.
        this._loginErrorCode = loginError ?: 0
        this._loginErrorMsg = loginErrorMsg
        // Recomputing here keeps itemState, and so isPreviewable, in step with the stored login
        // result.
        this.updateItemState()
        Log.i(TAG, "updateLoginInfo: $loginHandleTmp, $loginError, $loginErrorMsg, ${this.itemState}")
    }

    fun updateDeviceChannelCount(newChannelCount: Int) {
        // Applies the same limit of 2 as init: 4 becomes 2, and 1 stays 1. Any value of 2 or less,
        // including 0 or a negative, is kept as given.
        if (newChannelCount > 2) {
            this.deviceChannelCount = 2
        } else {
            this.deviceChannelCount = newChannelCount
        }
    }

    /**
     * [setCredentials] 设置登录凭证
     */
    fun setCredentials(userName: String, password: String) {
        this.userName = userName
        this.password = password
    }

    override fun toString(): String {
        // Lists the constructor properties only; itemState and position are left out.
        return "DevicePreviewItemDTO(_loginHandle=$_loginHandle, _loginErrorCode=$_loginErrorCode, _loginErrorMsg=$_loginErrorMsg, deviceIp=$deviceIp, deviceSubnetMask=$deviceSubnetMask, deviceGateway=$deviceGateway, isDhcpEnable=$isDhcpEnable, deviceMac=$deviceMac, deviceSn=$deviceSn, devicePort=$devicePort, deviceName=$deviceName, deviceType=$deviceType, deviceDetailType=$deviceDetailType, deviceChannelCount=$deviceChannelCount, userName=$userName, password=$password, channel=$channel, thumbnailUrl=$thumbnailUrl, snapAttachHandles=$snapAttachHandles, thumbnailsByChannel=$thumbnailsByChannel, tripwireConfigByChannel=$tripwireConfigByChannel)"
    }

    /**
     * Kotlin runs initializers in declaration order, so this block runs after itemState was set to
     * SUCCEED and then replaces it using the constructor's login values. If this block were moved
     * above that declaration, its result would be reset.
     */
    init {
        this.updateItemState()
        // 设备可登录通道数最多为2
        if (this.deviceChannelCount > 2) {
            // Constructor values skip updateDeviceChannelCount, so the cap is applied here as
            // well.
            this.deviceChannelCount = 2
        }
        Log.i(TAG, "init: ${this.loginHandle}, ${this.loginErrorCode}, ${this.isLoginRequired}, ${this.itemState}, ${this.deviceChannelCount}")
    }
}
