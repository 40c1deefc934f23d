package devicecallback

/**
 * 设备事件回调接口
 */
interface DeviceEventCallback {

    /**
     * 设备上线
     * @param deviceSN 设备序列号
     * @param deviceName 设备名称
     */
    fun onDeviceLogin(deviceSN: String, deviceName: String)

    /**
     * 隐私模式变化
     * @param deviceSN 设备序列号
     * @param channelId 通道号
     * @param isPrivateMode 是否处于隐私模式
     */
    fun onPrivateModeChanged(deviceSN: String,channelId: Int?, isPrivateMode: Boolean)

    /**
     * 设备下线
     * @param deviceSN 设备序列号
     * @param deviceName 设备名称
     */
    fun onDeviceLogout(deviceSN: String, deviceName: String)

    /**
     * 收到告警
     * @param deviceSN 设备序列号
     * @param alarmTime 告警时间
     * @param deviceName 设备名称
     */
    fun onAlarmReceived(deviceSN: String, alarmTime: Long, deviceName: String)

    /**
     * 网络状态变化
     * @param isConnected true-网络连接，false-网络断开
     */
    fun onNetworkChanged(isConnected: Boolean)

    /**
     * 设备在线状态变化（带通道号）
     * @param deviceSN 设备序列号
     * @param channelId 通道号，可为null
     * @param isOnline true-在线，false-离线
     * @param offlineTime 离线时间
     * @param offlineTimeStr 离线时间字符串
     */
    fun onOnlineStatusChanged(
        deviceSN: String,
        channelId: Int?,
        isOnline: Boolean,
        offlineTime: Long,
        offlineTimeStr: String
    )

    /**
     * 设备重命名
     * @param deviceSN 设备序列号
     * @param oldName 旧名称
     * @param newName 新名称
     */
    fun onDeviceRenamed(deviceSN: String, oldName: String, newName: String)

    /**
     * 设备移除
     * @param deviceSN 设备序列号
     */
    fun onDeviceRemoved(deviceSN: String)
}
