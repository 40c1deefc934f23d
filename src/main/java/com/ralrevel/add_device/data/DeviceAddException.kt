/*
 * Defines the exception for device-adding failures, built from a message, a cause, both, or
 * neither.
 */
package com.ralrevel.add_device.data

/**
 * 添加设备业务异常。
 */
class DeviceAddException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
    constructor() : super()
}
