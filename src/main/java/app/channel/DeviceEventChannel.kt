package app.channel

import dx.EventSender

/**
 * Device 模块 EventChannel 管理器
 * 通道名为 "co_device_event_channel"
 */
object DeviceEventChannel : EventSender() {
    /**
     * This name must match the event channel name the Flutter side listens on.
     */
    override fun getChannelName(): String = "co_device_event_channel"
}
