/*
 * Holds one work mode's key, its display texts and a changeable selection flag.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter

class WorkModeItem(
    val workMode: String,
    val workNameString: String,
    val workDescString: String,
    val showSubSetting: Boolean,
) {
    var selected: Boolean = false
}
