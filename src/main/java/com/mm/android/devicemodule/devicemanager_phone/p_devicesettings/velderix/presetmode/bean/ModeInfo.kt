package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.bean

/** A row of the light strip's preset mode list: its title, description, mode key and selection. */
class ModeInfo {
    var title: String? = null
    var desc: String? = null
    var modeKey: String? = null
    var isSelected: Boolean = false
}
