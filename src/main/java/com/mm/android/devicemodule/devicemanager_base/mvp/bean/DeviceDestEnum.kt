/*
 * Fixed set of destination constants for device flows, where ForceUpgrade marks a forced upgrade.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.bean

enum class DeviceDestEnum {
    Preview,
    DeviceAboutDBConfig,
    AddAboutBell,
    Home,
    /**
     * 强制升级
     */
    ForceUpgrade
}
