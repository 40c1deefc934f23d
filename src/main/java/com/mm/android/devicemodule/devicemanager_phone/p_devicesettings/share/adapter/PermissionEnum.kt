package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter

/**
 * A permission a device or channel share grants, with the function name the share calls send.
 */
enum class PermissionEnum(val enumName: String) {
    VideoPlay("realtime"),
    VideoControl("videoControl"),
    PlayBack("localRecord"),
    AlarmMessage("message"),
    ParameterConfiguration("configure")
}
