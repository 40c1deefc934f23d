/*
 * Lists where a device model image is shown: device-manager and message screens, small, middle and
 * large icons, and wired or SoftAP setup steps.
 */
package com.ralrevel.constant

/** 设备型号图片类型 */
enum class DeviceModelImageType {
    deviceManagerAddDevice,
    deviceManagerManualDetails,
    deviceManagerWork,
    messageList,
    commonList,
    v2CommonList,
    deviceIconSmall,
    deviceIconMiddle,
    deviceIconLarge,
    /** 有线接入第一步 */
    wiredSourceStepOneImage,
    /** SoftAP重置设备 */
    softAPModeResetImage,
    /** 有线接入添加设备图片 */
    deviceManagerWiredAddDevice,
    /** SoftAP接入添加设备图片*/
    deviceManagerAPAddDevice


}
