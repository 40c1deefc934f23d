/*
 * Enumerates the availability states a device can be in.
 */
package com.ralrevel.common

enum class DeviceStatus {
    OFFLINE,
    PRIVACY,
    SLEEPING,
    ONLY_CALLING,
    ABNORAML,
    NORMAL,
}
