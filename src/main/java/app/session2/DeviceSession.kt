package app.session2

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/**
 * 设备会话管理对象
 */
object DeviceSession {

    /** 设备名称 */
    var name: String = ""

    /** 设备连接状态 */
    var isConnected: Boolean = false

    /**
     * Holds the session's activity binding; null until one is assigned.
     */
    var device: ActivityPluginBinding? = null
}
