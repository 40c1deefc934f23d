/*
 * Callback that receives device event messages as strings, split into received and failure cases.
 */
package app.netdevice.callback

/**
 * 设备事件侦听器
 */
interface DeviceEventListener {
    fun onReceive(message: String);
    fun onFailure(message: String);
}
