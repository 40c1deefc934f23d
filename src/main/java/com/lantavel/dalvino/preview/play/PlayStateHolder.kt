/*
 * Holds the current device's session and play settings in one process-wide object, which the
 * preview screens write and read without any locking.
 */
package com.lantavel.dalvino.preview.play

import android.content.Context
import com.mm.android.mobilecommon.entity.db.Device
import webconfig.AdvancedConfigWebParamsDTO

object PlayStateHolder {
    var advancedConfigWebParams: AdvancedConfigWebParamsDTO? = null
    var loginHandle: Long = 0L
    var channelIndex: Int = 0
    var deviceName: String = ""
    var deviceId: String = ""
    var deviceVendor: String = ""
    var deviceMac: String = ""
    var deviceModel: String = ""
    var password: String = ""
    var sessionKey: String = ""
    var loggedIn: Boolean = false
    var deviceVersion: String = ""
    var device: Device? = null
    var streamType: Int = 0
    /**
     * LAN mode is on by default.
     */
    var lanPreview: Boolean = true
    /**
     * Set when a password change must be pushed to the player, and cleared by the preview fragment
     * on resume.
     */
    var pendingPasswordSync: Boolean = false
    var appContext: Context? = null
    var securityCodeActivated: Boolean = false
}
